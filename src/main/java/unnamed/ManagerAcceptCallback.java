package unnamed;

import android.app.Activity;

/**
 * A manager assignment was accepted (mudur_atamasi_kabul, 0): this account now also has the
 * business side, as manager unless it is the owner already, and the profile shows it.
 */
public final class ManagerAcceptCallback implements SuccessCallback {
    public final boolean owner;
    public final Activity activity;
    public final byte kind;

    public ManagerAcceptCallback(boolean owner, Activity activity, byte kind) {
        this.owner = owner;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        android.content.SharedPreferences.Editor session = this.activity.getSharedPreferences("oturum", 0).edit().putBoolean("ikiRol", true);
        if (!this.owner) session.putString("yonetimRolu", "mudur");
        session.apply();
        ToastUtil.show(this.activity, "Müdür ataması kabul edildi", 0);
        if (this.activity instanceof com.ixnolia.kurye.ProfilActivity && !this.activity.isFinishing()) {
            ((com.ixnolia.kurye.ProfilActivity) this.activity).render();
        }
    }
}
