package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.GirisActivity;

/** The manager login screen's answers; kind 2: the password-reset link went out (the text says where). */
public final class YoneticiGirisCallback implements ActionFunction {
    public final byte kind;
    public final GirisActivity activity;

    public YoneticiGirisCallback(GirisActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 2:
                Toast.makeText(this.activity, (String) value, Toast.LENGTH_LONG).show();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
