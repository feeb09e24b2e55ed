// Stand-in for recyclerview's RecyclerView.LayoutParams under the name the copied code extends; hands on to it.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ItemLayoutParams extends RecyclerView.LayoutParams {
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }

    public ItemLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ItemLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
