// Stand-in for appcompat's AppCompatSpinner as its copied popup code sees it: the popup, drop-down width and content measuring.
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

public class SpinnerView extends Spinner {
    public final Rect tempRect = new Rect();
    public ShowableMenu popup;
    public int dropDownWidth = -2;

    public SpinnerView(Context context) {
        super(context);
    }

    public ShowableMenu getInternalPopup() {
        return popup;
    }

    // The widest of the first items, plus the background's padding.
    public int measureContentWidth(SpinnerAdapter adapter, Drawable background) {
        if (adapter == null) {
            return 0;
        }
        int width = 0;
        View itemView = null;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);
        int end = Math.min(adapter.getCount(), Math.max(0, getSelectedItemPosition()) + 15);
        for (int i = Math.max(0, end - 15); i < end; i++) {
            // Reuses the previous view whatever its item type, unlike AppCompatSpinner, which
            // drops it when the adapter's item view type changes.
            itemView = adapter.getView(i, itemView, this);
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            }
            itemView.measure(widthSpec, heightSpec);
            width = Math.max(width, itemView.getMeasuredWidth());
        }
        if (background != null) {
            background.getPadding(tempRect);
            width += tempRect.left + tempRect.right;
        }
        return width;
    }
}
