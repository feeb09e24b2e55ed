// Stand-in for appcompat's spinner drop-down layout listener (kind 1): hides the popup when the spinner is not shown, else lays it out again.
package unnamed;

import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Object target;
    private final byte kind;

    public LayoutListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (kind != 1) {
            return;
        }
        DropDownSpinnerPopup popup = (DropDownSpinnerPopup) target;
        if (!popup.anchorSpinner.isAttachedToWindow() || !popup.anchorSpinner.getGlobalVisibleRect(popup.backgroundPadding)) {
            popup.dismiss();
        } else {
            popup.updatePopupLayout();
            popup.show();
        }
    }
}
