package unnamed;

import com.ixnolia.yonetici.OdemePlatformlariActivity;

/** After a firm's platform list was written as a whole; 1: the defaults were seeded, shown now. */
public final class PlatformsCallback implements ActionFunction {
    public final byte kind;
    public final Object owner;

    public PlatformsCallback(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 1: {
                OdemePlatformlariActivity activity = (OdemePlatformlariActivity) this.owner;
                if (!activity.isFinishing()) activity.reload();
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
