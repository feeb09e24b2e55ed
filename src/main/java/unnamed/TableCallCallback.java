package unnamed;

import com.ixnolia.yonetici.MasalarActivity;

/** Answers about the customers' waiter calls; 1: a call was closed, the tables are read again. */
public final class TableCallCallback implements ActionFunction {
    public final byte kind;
    public final Object owner;

    public TableCallCallback(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 1: {
                MasalarActivity activity = (MasalarActivity) this.owner;
                if (!activity.isFinishing()) activity.reload();
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
