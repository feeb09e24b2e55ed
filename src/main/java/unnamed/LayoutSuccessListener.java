package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;

/** A worker screen was added to this device: the list of them is drawn again. */
public final class LayoutSuccessListener implements SuccessCallback {
    public final LinearLayout layout;
    public final AyarlarActivity activity;

    public LayoutSuccessListener(LinearLayout layout, AyarlarActivity activity) {
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        if (!activity.isFinishing()) {
            activity.showMessage("Çalışan ekranı eklendi.");
            activity.drawWorkTypes(layout);
        }
    }
}
