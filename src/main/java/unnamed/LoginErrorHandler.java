/*
 * Callback that takes a String result and acts on it according to the type byte: 0 reloads the
 * user's applications and ignores the result, 1 shows the text as a toast, 2 stores it through
 * TokenStore, and 3, 4 and any other value show it behind an error prefix. Every branch returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;

import com.ixnolia.kurye.GirisActivity;

import java.util.Set;

public final class LoginErrorHandler implements ActionFunction {

    public final byte type;
    public final GirisActivity activity;

    public LoginErrorHandler(GirisActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        byte type = this.type;
        GirisActivity activity = this.activity;
        // The cast requires the result to be a String or null for every type, including type 0,
        // which does not use it.
        String message = (String) result;
        switch (type) {
            case 0: {
                Set permissions = GirisActivity.REQUIRED_PERMISSIONS;
                activity.loadApplicationsForUser("", false);
                break;
            }
            case 1: {
                Set permissions = GirisActivity.REQUIRED_PERMISSIONS;
                Toasts.show(activity, message, 1);
                break;
            }
            case 2: {
                Set permissions = GirisActivity.REQUIRED_PERMISSIONS;
                Context applicationContext = activity.getApplicationContext();
                // The value is saved under the application context rather than the activity
                // itself.
                TokenStore.save(applicationContext, message);
                break;
            }
            case 3: {
                Set permissions = GirisActivity.REQUIRED_PERMISSIONS;
                // Types 3 and default produce the same login-error toast, while type 4 uses a
                // general error prefix instead.
                Toasts.show(activity, "Giriş hatası: ".concat(message), 1);
                break;
            }
            case 4: {
                Set permissions = GirisActivity.REQUIRED_PERMISSIONS;
                Toasts.show(activity, "Hata: ".concat(message), 1);
                break;
            }
            default: {
                Set permissions = GirisActivity.REQUIRED_PERMISSIONS;
                Toasts.show(activity, "Giriş hatası: ".concat(message), 1);
            }
        }

        return UnitValue.INSTANCE;
    }
}
