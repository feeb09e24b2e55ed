package unnamed;

import com.ixnolia.yonetici.StokActivity;

/** Answers for the stock screen; the tag picks which. 8: the latest stock movements. */
public final class StockHandler implements ActionFunction {
    public final byte kind;
    public final StokActivity activity;

    public StockHandler(StokActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 8:
                activity.movements = com.ixnolia.yonetici.BaseActivity.toMapList(result);
                activity.refresh();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
