/*
 * Reports a refused request to close the register's session. Kind 0 turns the button back on and
 * shows the error's text in the error view. Any other kind ignores the failure.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ixnolia.yonetici.BaseActivity;

/** Closing the register's session was refused; 0: the reason is shown and the button works again. */
public final class CloseCashFailure implements FailureConsumer {
    public final byte kind;
    public final CashRegisterPanel panel;
    public final View button;
    public final TextView errorView;

    public CloseCashFailure(CashRegisterPanel panel, View button, TextView errorView, byte kind) {
        this.kind = kind;
        this.panel = panel;
        this.button = button;
        this.errorView = errorView;
    }

    @Override
    public final void onFailure(Exception error) {
        // Only kind 0 is handled, so a failure built with any other kind changes nothing on
        // screen.
        switch (this.kind) {
            case 0:
                // Turning the button back on lets the user try closing again once the reason is
                // shown.
                this.button.setEnabled(true);
                this.errorView.setText(BaseActivity.errorText(error));
                return;
        }
    }
}
