/*
 * A settings button that opens another screen on each click. It opens FirmalarimActivity when
 * courier is true and IsletmelerimActivity otherwise, and that flag is fixed when the listener is
 * built. The intent carries no extras, and the current screen is not finished.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.IsletmelerimActivity;

/** The settings' first button: a courier's firms ("Firmalarım"), or another worker's workplaces ("İşletmelerim"). */
public final class RoleSwitchListener implements View.OnClickListener {
    public final Activity activity;
    public final boolean courier;

    public RoleSwitchListener(Activity activity, boolean courier) {
        this.activity = activity;
        this.courier = courier;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, this.courier ? FirmalarimActivity.class : IsletmelerimActivity.class));
    }
}
