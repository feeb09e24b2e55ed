// Stand-in for appcompat's spinner drop-down dismiss listener: stops following the spinner's layout.
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final DropDownSpinnerPopup popup;
    private final LayoutListener layoutListener;

    public PopupDismissListener(DropDownSpinnerPopup popup, LayoutListener layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public void onDismiss() {
        ViewTreeObserver observer = popup.anchorSpinner.getViewTreeObserver();
        if (observer != null) {
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
