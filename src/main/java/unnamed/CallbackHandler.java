package unnamed;

import android.content.Intent;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketlerimActivity;

/**
 * The banner's action for a package-assignment message (kind 14): opens the courier's packages
 * from the home screen.
 */
public final class CallbackHandler implements ActionFunction {
    public final byte kind;

    public CallbackHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object obj) {
        MainActivity activity = (MainActivity) obj;
        activity.startActivity(new Intent(activity, PaketlerimActivity.class));
        return UnitValue.INSTANCE;
    }
}
