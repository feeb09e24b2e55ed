package unnamed;

import android.view.View;

import com.ixnolia.yonetici.PaketYonetimActivity;

public final class PaketClickListener implements View.OnClickListener {
	public final byte kind;
	public final PaketYonetimActivity activity;
	public final String tag;

	@Override
	public final void onClick(View view) {
		byte kind = this.kind;
		String courierPhone = this.tag;
		PaketYonetimActivity activity = this.activity;
		switch (kind) {
            case 0:
            CourierSection.show(activity, courierPhone, !activity.compact);
			break;
            case 1:
            CourierSection.show(activity, courierPhone, !activity.compact);
			break;
			default:
            activity.expanded = !activity.expanded;
            activity.courierContainer().removeAllViews();
            CourierSection.rebuild(activity, courierPhone);
			break;
        }
	}

	public PaketClickListener(PaketYonetimActivity activity, String str, byte b) {
		this.kind = b;
		this.activity = activity;
		this.tag = str;
	}
}
