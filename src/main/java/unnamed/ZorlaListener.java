/*
 * Signs the courier out of a firm when a boolean in the data tree turns true and the phone's
 * stored firm code still equals firma. It stops any active shift, stops KuryeService, clears three
 * preference files, shows a toast and reopens the login screen in a cleared task.
 */
package unnamed;

import android.content.Intent;

import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.KuryeService;

/**
 * The firm took the courier off its list (kuryeler/<tel>/zorlaCikar): any shift ends, the firm is
 * forgotten on this phone and the courier is told so on the login screen.
 */
public final class ZorlaListener implements EventListener {
    public final String firma;
    public final MainActivity activity;

    public ZorlaListener(String firma, MainActivity activity) {
        this.firma = firma;
        this.activity = activity;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        Boolean removed = (Boolean) snapshot.getValue(Boolean.class);
        // A missing or false value is ignored, so only a true flag acts.
        if (removed == null || !removed) return;
        String current = activity.getSharedPreferences("kurye", 0).getString("firmaKodu", null);
        // Does nothing if another firm is stored now or the screen is already finishing.
        if (!Checks.areEqual(current, firma) || activity.isFinishing()) return;
        // Read before the mesai preferences are cleared below, which would reset aktif to false.
        if (activity.getSharedPreferences("mesai", 0).getBoolean("aktif", false)) {
            ShiftManagerKt.stopShift(activity, "yonetici");
        }
        activity.stopService(new Intent(activity, KuryeService.class));
        activity.getSharedPreferences("kurye", 0).edit().clear().apply();
        activity.getSharedPreferences("mesai", 0).edit().clear().apply();
        activity.getSharedPreferences("mesai_programi", 0).edit().clear().apply();
        ToastUtil.show(activity, "Firmadan çıkarıldınız", 1);
        activity.startActivity(new Intent(activity, GirisActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    /**
     * Read errors are ignored, so nothing changes.
     */
    @Override
    public final void handle(ApiError error) {
    }
}
