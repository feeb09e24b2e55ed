package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.GirisActivity;

/**
 * The end of the manager's sign-in: kind 5 the account is signed in and saved, so the panel
 * opens; kind 4 the management roles could not be read, so the form comes back.
 */
public final class ActionListener2 implements Task {
    public final byte kind;
    public final GirisActivity activity;

    public ActionListener2(GirisActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object execute() {
        GirisActivity activity = this.activity;
        switch (this.kind) {
            case 4:
                Toast.makeText(activity, "Hesap bilgisi alınamadı, tekrar deneyin", Toast.LENGTH_LONG).show();
                activity.resetForm();
                break;
            case 5:
                if (!activity.isFinishing()) {
                    activity.onLoginVerified();
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
