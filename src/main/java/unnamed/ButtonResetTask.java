/*
 * Takes a sign-in form out of its loading state by calling setFormLoading with false. Kind 0
 * targets the courier's login screen and kind 1 the manager's. The task carries the form's button,
 * fields, container and progress bar, so it can be posted and run later.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.ixnolia.kurye.GirisActivity;

/** Gives the login form back to the user when a sign-in has not ended the screen in time. */
public final class ButtonResetTask implements Runnable {
    public final byte kind;
    public final Button button;
    public final EditText login;
    public final EditText password;
    public final ViewGroup form;
    public final ProgressBar progress;

    public ButtonResetTask(Button button, EditText login, EditText password, ViewGroup form, ProgressBar progress, byte kind) {
        this.kind = kind;
        this.button = button;
        this.login = login;
        this.password = password;
        this.form = form;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 leaves the form as it is.
        switch (this.kind) {
            case 0:
                GirisActivity.setFormLoading(this.button, this.login, this.password, this.form, this.progress, false);
                return;
            case 1:
                com.ixnolia.yonetici.GirisActivity.setFormLoading(this.button, this.login, this.password, this.form, this.progress, false);
                return;
        }
    }
}
