/*
 * For any kind except 0, sizes and shifts a SearchView's AutoCompleteTextView dropdown to match an
 * anchor view on each layout change.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;


import com.esnavia.calisan.R;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {
    public final byte kind;
    public final Object target;

    public SearchViewLayoutListener(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                SearchView searchView = (SearchView) this.target;
                AutoCompleteTextView autoCompleteTextView = searchView.r;
                View view2 = searchView.z;
                // Skips widths of 1 or less, leaving the dropdown unchanged until a real layout
                // arrives.
                if (view2.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.t.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean isRtl = ViewLayoutUtils.isLayoutRtl(searchView);
                    // Adds extra space from two dropdown dimensions only when searchView.O is set.
                    int dimensionPixelSize = searchView.O ? resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) : 0;
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    autoCompleteTextView.setDropDownHorizontalOffset(isRtl ? -rect.left : paddingLeft - (rect.left + dimensionPixelSize));
                    // Example: anchor width 400, background padding 8 on each side, no extra and
                    // left padding 16. Width is 400 + 8 + 8 - 16 = 400, and the left-to-right
                    // offset is 16 - 8 = 8. Right-to-left, the offset is just -8.
                    autoCompleteTextView.setDropDownWidth(view2.getWidth() + rect.left + rect.right + dimensionPixelSize - paddingLeft);
                    return;
                }
                return;
        }
    }
}
