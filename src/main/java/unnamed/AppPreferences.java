package unnamed;

import android.content.Context;

/** How often the user did what (preferences "olaylar": each event's count and last time). */
public final class AppPreferences {
    public static final AppPreferences INSTANCE = new AppPreferences();

    /** The answers a yes/no question of a form offers: the stored value and its label. */
    public static final java.util.List items = java.util.Arrays.asList(new c51(Boolean.TRUE, "Evet"), new c51(Boolean.FALSE, "Hayır"));

    private AppPreferences() {
    }

    public final void track(Context context, String event) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("olaylar", 0);
        prefs.edit().putInt(event, prefs.getInt(event, 0) + 1).putLong(event + "_son", System.currentTimeMillis()).apply();
    }
}
