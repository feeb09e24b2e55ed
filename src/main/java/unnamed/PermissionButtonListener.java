package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.ixnolia.kurye.AyarlarActivity;

/** "Alarm iznini ver" of the shift alarm settings: the system's exact-alarm permission page opens. */
public final class PermissionButtonListener implements View.OnClickListener {
    public final Button button;
    public final AyarlarActivity activity;

    public PermissionButtonListener(Button button, AyarlarActivity activity) {
        this.button = button;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.activity.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM")
                    .setData(Uri.parse("package:" + this.activity.getPackageName())));
            // Once asked, the button goes; the dialog reads the permission again next time.
            this.button.setVisibility(View.GONE);
        } catch (Exception noSettingsPage) {
            ToastHelper.show(this.activity, "Alarm izni ayarı bu telefonda açılamadı", 1);
        }
    }
}
