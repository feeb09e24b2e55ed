package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The app's colour themes: their keys and names, and the one chosen for each side (pref "tema",
 * in "ayarlar" for the courier's screens and in "patron" for the manager's).
 */
public final class ThemeRegistry {
    public static final List entries = ListFactory.listOf(new KeyValue[]{
            new KeyValue("yesil", "Yeşil"), new KeyValue("mavi", "Mavi"), new KeyValue("mor", "Mor"),
            new KeyValue("turuncu", "Turuncu"), new KeyValue("kirmizi", "Kırmızı"), new KeyValue("pembe", "Pembe"),
            new KeyValue("turkuaz", "Turkuaz"), new KeyValue("lacivert", "Lacivert"), new KeyValue("antrasit", "Antrasit")});
    // Filled by the application with every key that has a theme; "yesil" is the fallback.
    public static Set themeKeys = Collections.singleton("yesil");
    public static boolean initialized;

    private static String prefs(boolean manager) {
        return manager ? "patron" : "ayarlar";
    }

    public static String selected(Context context, boolean manager) {
        String key = context.getSharedPreferences(prefs(manager), 0).getString("tema", "yesil");
        return themeKeys.contains(key) ? key : "yesil";
    }

    public static void select(Context context, boolean manager, String key) {
        context.getSharedPreferences(prefs(manager), 0).edit().putString("tema", key).apply();
    }
}
