package unnamed;

import com.ixnolia.yonetici.HaftalikMesaiActivity;

/** A time picked for a program; the tag picks whose. 1: a day's start or end in the weekly shift editor. */
public final class ScheduleCallback implements ActionFunction {
    public final byte kind;
    public final Object owner;
    public final String label;
    public final String key;

    public ScheduleCallback(Object owner, String label, String key, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.label = label;
        this.key = key;
    }

    @Override
    public final Object apply2(Object time) {
        switch (this.kind) {
            case 1:
                ((HaftalikMesaiActivity) this.owner).saveTime(this.key, (String) time);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
