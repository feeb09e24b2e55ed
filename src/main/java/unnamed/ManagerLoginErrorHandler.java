package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.GirisActivity;

/**
 * The manager's sign-in failed: kind 0 with a phone number, 2 with a company code, 3 with an
 * e-mail address. The form is given back with the reason.
 */
public final class ManagerLoginErrorHandler implements FailureConsumer {
    public final byte kind;
    public final GirisActivity activity;

    public ManagerLoginErrorHandler(GirisActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        GirisActivity activity = this.activity;
        String message;
        switch (this.kind) {
            case 0:
                message = "Telefon veya şifre hatalı";
                break;
            case 2:
                message = "Firma kodu veya şifre hatalı";
                break;
            default:
                message = "E-posta veya şifre hatalı";
                break;
        }
        String detail = ErrorMessages.describe(exception);
        Toast.makeText(activity, detail == null || detail.length() == 0 ? message : message + " (" + detail + ")", Toast.LENGTH_LONG).show();
        activity.resetForm();
    }
}
