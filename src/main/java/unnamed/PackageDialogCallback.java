package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** A courier chosen for a pool package from the list; 3: it is set aside for that courier when the courier has room. */
public final class PackageDialogCallback implements ActionFunction {
    public final byte kind;
    public final PaketYonetimActivity activity;
    public final String firm;
    public final ItemRecord item;

    public PackageDialogCallback(PaketYonetimActivity activity, String firm, ItemRecord item, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.firm = firm;
        this.item = item;
    }

    @Override
    public final Object apply2(Object which) {
        switch (this.kind) {
            case 3:
                new MultiActionClickListener(activity.couriers, activity, firm, item, (byte) 13).onClick(null, (Integer) which);
                return UnitValue.INSTANCE;
        }
        return UnitValue.INSTANCE;
    }
}
