/*
 * Reacts to a successful courier request; kind chooses the activity type and the follow-up, and
 * flag tells which outcome was sent. Kind 0 posts an ActivityTask or shows a toast. Kind 1 reloads
 * MesailerActivity's offers and schedules. Any other kind refreshes PaketIlanlariActivity, closing
 * its drawer first when flag is false. The activity is cast to the type its kind expects, so a
 * mismatched pair throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixnolia.kurye.MesailerActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;

import org.json.JSONObject;

public final class CourierOfferCallback implements SuccessCallback {
    public final byte kind;
    public final Activity activity;
    public final boolean flag;

    /**
     * Always builds a kind 1 callback.
     */
    public CourierOfferCallback(MesailerActivity activity, boolean flag) {
        this.kind = 1;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                Activity activity = this.activity;
                boolean z = this.flag;
                if (!z) {
                    UiTasks.post(new ActivityTask(activity, (byte) 1));
                    return;
                } else {
                    // Skips the toast once the activity is finishing or destroyed.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    Toast.makeText(activity, "M\u00fcd\u00fcrl\u00fck kabul edildi; o i\u015fletmenin paneli bir sonraki giri\u015fte a\u00e7\u0131l\u0131r.", 1).show();
                    return;
                }
            case 1:
                MesailerActivity mesailerActivity = (MesailerActivity) this.activity;
                int i = MesailerActivity.initMarker;
                boolean z2 = this.flag;
                ToastUtil.show(mesailerActivity, z2 ? "Kabul edildi; mesailerinize eklendi" : "Reddedildi", 0);
                // Re-requests the offer list with an empty body and hands the reply to
                // ActivityResultHandler kind 3, then reloads schedules without waiting for that
                // reply.
                ApiClient2.call("kurye_mesai_teklifleri", new JSONObject()).addSuccessListener(new ActivityResultHandler(mesailerActivity, (byte) 3));
                mesailerActivity.loadSchedules();
                return;
            default:
                PaketIlanlariActivity paketIlanlariActivity = (PaketIlanlariActivity) this.activity;
                int i2 = PaketIlanlariActivity.initMarker;
                if (!this.flag) {
                    ToastUtil.show(paketIlanlariActivity, "Filtre kaydedildi", 0);
                    DrawerLayout drawerLayout = paketIlanlariActivity.drawer;
                    // If the drawer was never set, throwUninitialized fails before closeDrawers
                    // runs.
                    if (drawerLayout == null) {
                        Checks.throwUninitialized("cekmece");
                        throw null;
                    }
                    drawerLayout.closeDrawers();
                }
                // Runs for both flag values.
                paketIlanlariActivity.refresh();
                return;
        }
    }

    public CourierOfferCallback(boolean flag, Activity activity, byte kind) {
        this.kind = kind;
        this.flag = flag;
        this.activity = activity;
    }
}
