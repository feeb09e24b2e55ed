package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Writes one change into a screen's preferences and saves them. The holder keeps the preferences
 * (or, before the first edit, the name of their file).
 */
public final class SiteEditor {
    private SiteEditor() {
    }

    public static void edit(Activity activity, ObjectHolder prefs, ActionFunction change) {
        SharedPreferences target = prefs.value instanceof SharedPreferences ? (SharedPreferences) prefs.value
                : activity.getSharedPreferences(String.valueOf(prefs.value), 0);
        prefs.value = target;
        SharedPreferences.Editor editor = target.edit();
        change.apply2(editor);
        editor.apply();
    }
}
