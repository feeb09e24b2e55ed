/*
 * Shows a failed manager-login action as a long toast prefixed with "Hata: ", but only for kind 1;
 * any other kind shows nothing. Both paths return UnitValue.INSTANCE.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.GirisActivity;

/** The manager login screen's failures; kind 1: the password-reset link could not be sent. */
public final class YoneticiGirisErrorCallback implements ActionFunction {
    public final byte kind;
    public final GirisActivity activity;

    public YoneticiGirisErrorCallback(GirisActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 1:
                // The value is joined by string concatenation, so a null value shows as "null".
                Toast.makeText(this.activity, "Hata: " + value, Toast.LENGTH_LONG).show();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
