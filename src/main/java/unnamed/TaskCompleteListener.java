package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.ixnolia.yonetici.PatronActivity;

import java.util.Map;

/**
 * Kind 1: the owner's onboarding state (ogretici_durumum). The welcome is shown until it is seen
 * ("ogretici".karsilama, else the server's "karsilama"); while the AI works on its own ("otomatik") its actions are followed
 * from now on ("ogretici".yzSonBakis, read by the AI report of the home).
 */
public final class TaskCompleteListener implements SuccessCallback, FailureConsumer, FailureListener {
    public final byte kind;
    public final Object owner;

    public TaskCompleteListener(PatronActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
    }

    public TaskCompleteListener(android.app.Activity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
    }

    // 0: the answer to a firm's location request was sent, or the manager is told it was not.
    @Override
    public final void onTaskComplete(Task2 task) {
        switch (this.kind) {
            case 0:
                android.app.Activity activity = (android.app.Activity) this.owner;
                if (!task.isSuccessful() && !activity.isFinishing()) {
                    ToastUtil.show(activity, "Konum gönderilemedi: " + ErrorMessages.messageOf(task.getException()), 1);
                }
                return;
        }
    }

    // 4: the courier's phone number change request was not sent.
    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 4:
                ToastUtil.show((android.app.Activity) this.owner, "Talep gönderilemedi: " + ErrorMessages.messageOf(exception), 1);
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1: {
                PatronActivity activity = (PatronActivity) this.owner;
                Map state = result instanceof Map ? (Map) result : null;
                if (state == null || activity.isFinishing()) {
                    return;
                }
                SharedPreferences prefs = activity.getSharedPreferences("ogretici", 0);
                if (Boolean.TRUE.equals(state.get("otomatik")) && prefs.getLong("yzSonBakis", 0L) == 0L) {
                    prefs.edit().putLong("yzSonBakis", System.currentTimeMillis()).apply();
                }
                // What this phone remembers wins (the guide can ask for the welcome again);
                // otherwise the server tells whether it was seen.
                boolean seen = prefs.contains("karsilama") ? prefs.getBoolean("karsilama", false) : Boolean.TRUE.equals(state.get("karsilama"));
                if (!seen) {
                    prefs.edit().putBoolean("karsilama", true).apply();
                    new AlertDialog.Builder(activity)
                            .setTitle("İşletme paneline hoş geldiniz")
                            .setMessage("Soldaki menüden (☰ Menü) bölümlerinize geçebilirsiniz. Ana sayfada günün özeti, ödemeler, "
                                    + "azalan stoklar ve notlarınız durur. Bölümleri Ayarlar'dan açıp kapatabilirsiniz.")
                            .setPositiveButton("Tamam", null)
                            .show();
                }
                return;
            }
        }
    }
}
