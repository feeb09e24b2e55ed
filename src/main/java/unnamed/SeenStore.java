/*
 * Keeps one timestamp per message key in the "bildirim_gorulen" preferences. shouldNotify is
 * synchronized on the single INSTANCE, so concurrent callers cannot both pass for the same key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

// Remembers which messages were already shown, so a repeat within a day stays silent.
public final class SeenStore {
    public static final SeenStore INSTANCE = new SeenStore();
    private static final long DAY = 86400000L;

    public final synchronized boolean shouldNotify(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("bildirim_gorulen", 0);
        long now = System.currentTimeMillis();
        // A missing key reads as 0, so it passes. A key stored 10 hours ago gives a gap under
        // 86400000, so it returns false without updating.
        if (now - prefs.getLong(key, 0L) < DAY) return false;
        SharedPreferences.Editor editor = prefs.edit();
        // Each passing call also drops every stored key older than a day, so the file keeps only
        // recent keys.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Long && now - (Long) entry.getValue() >= DAY) editor.remove(entry.getKey());
        }
        editor.putLong(key, now).apply();
        return true;
    }
}
