package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** The courier picked for a pool package (CourierPicker): the package is set aside for the courier when the courier has room. */
public final class CourierAssignCallback implements ActionFunction {
    public final String firm;
    public final PaketYonetimActivity activity;
    public final PackageItem item;

    public CourierAssignCallback(String firm, PaketYonetimActivity activity, PackageItem item) {
        this.firm = firm;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object apply2(Object which) {
        for (Object value : activity.poolItems()) {
            ListItem pkg = (ListItem) value;
            if (pkg.id.equals(item.id)) {
                new MultiActionClickListener(activity.couriers, activity, firm, pkg, (byte) 13).onClick(null, (Integer) which);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
