package unnamed;

import com.ixnolia.yonetici.MasaPlaniActivity;

/** The area's size was saved (masa_alan_boyutu); 0: the dialog closes and the plan is read again. */
public final class MasaAlanCallback implements ActionFunction {
    public final byte kind;
    public final Task done;
    public final Object owner;

    public MasaAlanCallback(Task done, Object owner, byte kind) {
        this.kind = kind;
        this.done = done;
        this.owner = owner;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 0: {
                MasaPlaniActivity activity = (MasaPlaniActivity) this.owner;
                this.done.run();
                activity.reload();
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
