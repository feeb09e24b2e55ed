package unnamed;

import com.ixnolia.yonetici.FirmaKuryeActivity;

/** A screen's save went through; the kind picks what follows. */
public final class SaveCallback implements ActionFunction {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SaveCallback(Object first, byte kind) {
        this(first, null, null, kind);
    }

    public SaveCallback(Object first, Object second, byte kind) {
        this(first, second, null, kind);
    }

    public SaveCallback(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply2(Object result) {
        switch (kind) {
            case 15:
                // A stock item (stock screen): the same step as ActionHandler3's.
                return new ActionHandler3(first, second, third, kind).apply2(result);
            case 14:
                // The share of a partner firm's packages was saved: the courier sharing is read again.
                ((FirmaKuryeActivity) first).reload();
                return UnitValue.INSTANCE;
            case 16:
                // "Kurye gönder": the chosen couriers are offered to the partner firm.
                ((FirmaKuryeActivity) first).showSendDialog();
                return UnitValue.INSTANCE;
            case 19:
                // An employee's wage (accounting): the form closes and the employees are shown again.
                return new ActivityCallback2(first, second, (byte) 19).apply2(result);
        }
        return UnitValue.INSTANCE;
    }
}
