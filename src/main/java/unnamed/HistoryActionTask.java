package unnamed;

import com.ixnolia.yonetici.GecmisActivity;

public final class HistoryActionTask implements Task {
	public final byte kind;
	public final GecmisActivity activity;
	public final String tag;

	@Override
	public final Object execute() {
		byte kind = this.kind;
		String courierPhone = tag;
		GecmisActivity activity = this.activity;
		switch (kind) {
            case 0:
            int requestCode = GecmisActivity.requestCode;
            activity.showCourier(courierPhone);
            return UnitValue.INSTANCE;
			default:
            activity.selectedCourier = courierPhone;
            activity.listContainer().removeAllViews();
            activity.reload();
			return UnitValue.INSTANCE;
        }
	}

	public HistoryActionTask(GecmisActivity gecmisActivity, String str, byte b) {
		this.kind = b;
		this.activity = gecmisActivity;
		this.tag = str;
	}
}
