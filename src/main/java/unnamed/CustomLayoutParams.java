/*
 * Item layout parameters carrying a span index and span size, with constructors that forward their
 * arguments to the superclass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams extends ItemLayoutParams {
    public int spanIndex;
    public int spanSize;

    public CustomLayoutParams(int i, int i2) {
        super(i, i2);
        // Only this constructor sets the unset markers, index -1 and size 0; the other three leave
        // both fields at Java's default of 0.
        this.spanIndex = -1;
        this.spanSize = 0;
    }

    public CustomLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public CustomLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
