package unnamed;

import android.content.Intent;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PerformansActivity;

/** What a tap on a banner line does on the home screen: 7 opens the menu, 8 the performance screen, 9 the ads screen. */
public final class BannerAction implements ActionFunction {
    public final byte kind;

    public BannerAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object value) {
        MainActivity activity = (MainActivity) value;
        switch (kind) {
            case 7:
                activity.getAltMenu().show();
                break;
            case 8:
                activity.startActivity(new Intent(activity, PerformansActivity.class));
                break;
            case 9:
                activity.startActivity(new Intent(activity, com.ixnolia.kurye.ReklamActivity.class));
                break;
            default:
        }
        return UnitValue.INSTANCE;
    }
}
