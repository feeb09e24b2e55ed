package unnamed;

import com.ixnolia.yonetici.FirmaKuryeActivity;

/** A proposal to the partner firm went through (4: the payment calendar): the sharing is read again. */
public final class FirmaKuryeCallback implements ActionFunction {
    public final byte kind;
    public final FirmaKuryeActivity activity;

    public FirmaKuryeCallback(FirmaKuryeActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 4:
                activity.reload();
                return UnitValue.INSTANCE;
        }
        return UnitValue.INSTANCE;
    }
}
