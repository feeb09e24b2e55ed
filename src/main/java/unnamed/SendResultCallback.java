package unnamed;

import com.ixnolia.yonetici.FirmaKuryeActivity;

/** Couriers were sent to (or offered to) a partner firm (18): the send window closes, the choice is cleared and the sharing read again. */
public final class SendResultCallback implements ActionFunction {
    public final byte kind;
    public final Task close;
    public final FirmaKuryeActivity activity;

    public SendResultCallback(Task close, FirmaKuryeActivity activity, byte kind) {
        this.kind = kind;
        this.close = close;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 18:
                close.complete();
                activity.selectedKuryeler.clear();
                activity.reload();
                return UnitValue.INSTANCE;
        }
        return UnitValue.INSTANCE;
    }
}
