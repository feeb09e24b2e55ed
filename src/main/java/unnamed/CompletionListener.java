package unnamed;

import android.content.SharedPreferences;

import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.PaketlerimActivity;

import java.util.List;
import java.util.Map;

/**
 * Results that a screen waits for, by tag: 2 the firm's ratings and the listing terms that the
 * listing dialog shows (completion); 0 the courier's listings read again after a listing package
 * was delivered (success); 1 the server's answer whether the courier is on shift (mesaide_miyim):
 * a shift that ended elsewhere after the request ends here too, and the check is planned again.
 * As a completion listener, 0 and 1: a write finished; when it went through, the step given
 * (first) runs, otherwise the user is told it was not saved.
 */
public final class CompletionListener implements FailureListener, SuccessCallback {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long id;

    public CompletionListener(byte kind, long listingId, PaketIlanlariActivity activity, Map listing) {
        this.kind = kind;
        this.id = listingId;
        this.first = activity;
        this.second = listing;
        this.third = null;
    }

    public CompletionListener(ActionFunction onSaved, byte kind) {
        this.kind = kind;
        this.first = onSaved;
        this.second = null;
        this.third = null;
        this.id = 0L;
    }

    public CompletionListener(ShiftRunnable check, com.ixnolia.kurye.MainActivity activity, long requestedAt, byte kind) {
        this.kind = kind;
        this.first = check;
        this.second = activity;
        this.third = null;
        this.id = requestedAt;
    }

    public CompletionListener(PaketlerimActivity activity, Task refresh, long listingId, byte kind) {
        this.kind = kind;
        this.first = activity;
        this.second = refresh;
        this.third = null;
        this.id = listingId;
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        switch (this.kind) {
            case 0:
            case 1:
                if (task.isSuccessful()) {
                    ((ActionFunction) this.first).apply2(null);
                } else if (AppContextHolder.context != null) {
                    ToastUtil.show(AppContextHolder.context, "Kaydedilemedi: " + ErrorMessages.describe(task.getException()), 1);
                }
                return;
            case 2: {
                PaketIlanlariActivity activity = (PaketIlanlariActivity) this.first;
                if (!task.isSuccessful() || activity.isFinishing()) {
                    return;
                }
                Object result = task.getResult();
                // The terms are read after the ratings: wait for that step too.
                if (result instanceof Task2) {
                    ((Task2) result).addOnCompleteListener(MainExecutor.INSTANCE, this);
                    return;
                }
                KeyValue found = result instanceof KeyValue ? (KeyValue) result : null;
                Map ratings = found != null && found.key instanceof Map ? (Map) found.key : null;
                Map terms = found != null && found.value instanceof Map ? (Map) found.value : null;
                activity.showListingDialog(this.id, (Map) this.second, ratings, terms);
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1: {
                com.ixnolia.kurye.MainActivity activity = (com.ixnolia.kurye.MainActivity) this.second;
                if (activity.isFinishing()) {
                    return;
                }
                SharedPreferences shift = activity.getSharedPreferences("mesai", 0);
                boolean onShift = result instanceof Map && Boolean.TRUE.equals(((Map) result).get("mesaide"));
                // Only a local state older than the question is corrected; a change made here since
                // then is newer than the answer.
                if (!onShift && shift.getBoolean("aktif", false) && shift.getLong("sonYerelDegisim", 0L) < this.id) {
                    ShiftManagerKt.stopShift(activity, "yonetici");
                }
                ShiftMessages.refresh(activity);
                AppState.handler.postDelayed((ShiftRunnable) this.first, 300000L);
                return;
            }
            case 0: {
                PaketlerimActivity activity = (PaketlerimActivity) this.first;
                // The delivered listing's state as the server now has it.
                if (result instanceof List) {
                    SharedPreferences prefs = activity.getSharedPreferences("ilan_resimleri", 0);
                    for (Object item : (List) result) {
                        Map listing = item instanceof Map ? (Map) item : null;
                        Object listingId = listing != null ? listing.get("id") : null;
                        if (!(listingId instanceof Number) || ((Number) listingId).longValue() != this.id) {
                            continue;
                        }
                        Object state = listing.get("ilanDurumu");
                        prefs.edit().putString("durum_" + this.id, state instanceof String ? (String) state : "")
                                .putBoolean("birakma_" + this.id, Checks.areEqual(listing.get("birakmaTalebi"), Boolean.TRUE))
                                .apply();
                    }
                }
                if (!activity.isFinishing()) {
                    ((Task) this.second).execute();
                }
                return;
            }
        }
    }
}
