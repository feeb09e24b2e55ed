package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** The courier chosen for a package from the list: it is set aside for that courier when the courier has room. */
public final class CourierCallback implements ActionFunction {
    public final PaketYonetimActivity activity;
    public final String packageId;
    public final ItemRecord order;

    public CourierCallback(PaketYonetimActivity activity, String packageId, ItemRecord order) {
        this.activity = activity;
        this.packageId = packageId;
        this.order = order;
    }

    @Override
    public final Object apply2(Object which) {
        new MultiActionClickListener(activity.couriers, activity, activity.firmCode, order, (byte) 13).onClick(null, (Integer) which);
        return UnitValue.INSTANCE;
    }
}
