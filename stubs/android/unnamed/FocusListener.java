// Stand-in for Material's end icon focus listeners (kind 0: the clear-text icon shows while the field has focus and text).
package unnamed;

import android.view.View;

public final class FocusListener implements View.OnFocusChangeListener {
    private final Object target;
    private final byte kind;

    public FocusListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 0) {
            ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) target;
            delegate.animateEndIcon(delegate.shouldBeVisible());
        }
    }
}
