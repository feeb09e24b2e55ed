package unnamed;

import com.ixnolia.yonetici.SiparislerActivity;

/** Server answers on the orders screen; 9: an order was marked ready, the orders are read again. */
public final class SiparislerResultHandler implements ActionFunction {
    public final byte kind;
    public final SiparislerActivity activity;

    public SiparislerResultHandler(SiparislerActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 9:
                if (!activity.isFinishing()) activity.reload();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
