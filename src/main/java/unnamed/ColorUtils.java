package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

import com.esnavia.calisan.R;

import java.util.List;

/** Colours of the chosen theme (its colorPrimary and vurguRengi attributes) and the theme chooser. */
public abstract class ColorUtils {
    /** The two colours of a theme. */
    public static final class Palette {
        public final int primary;
        public final int accent;
        /** The theme's main colour (primary) under the name some callers read. */
        public final int color;

        Palette(int primary, int accent) {
            this.primary = primary;
            this.accent = accent;
            this.color = primary;
        }
    }

    static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId, context.getTheme()) : value.data;
    }

    public static int primaryColor(Context context) {
        return resolveColor(context, R.attr.colorPrimary);
    }

    public static int accentColor(Context context) {
        return resolveColor(context, R.attr.vurguRengi);
    }

    public static Integer themeColor(Context context) {
        return primaryColor(context);
    }

    public static Palette palette(Context context) {
        return new Palette(primaryColor(context), accentColor(context));
    }

    public static Palette themeFor(Context context) {
        return palette(context);
    }

    public static int[] gradientColors(Context context) {
        return new int[]{primaryColor(context), accentColor(context)};
    }

    /** Whether the device is in night mode. */
    public static boolean isDarkTheme(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Lets the user pick the colour theme of this side of the app (manager screens live in
     * com.ixnolia.yonetici); the screen is recreated in the new theme.
     */
    public static void showDialog(Activity activity) {
        boolean manager = activity.getClass().getName().startsWith("com.ixnolia.yonetici.");
        List entries = ThemeRegistry.entries;
        String selected = ThemeRegistry.selected(activity, manager);
        CharSequence[] labels = new CharSequence[entries.size()];
        int checked = -1;
        for (int i = 0; i < labels.length; i++) {
            KeyValue entry = (KeyValue) entries.get(i);
            labels[i] = (CharSequence) entry.value;
            if (entry.key.equals(selected)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity).setTitle("Renk Teması").setSingleChoiceItems(labels, checked, (dialog, which) -> {
            dialog.dismiss();
            String key = (String) ((KeyValue) entries.get(which)).key;
            if (!key.equals(selected)) {
                ThemeRegistry.select(activity, manager, key);
                activity.recreate();
            }
        }).setNegativeButton("Vazgeç", null).show();
    }

    public static void apply(Activity activity) {
        showDialog(activity);
    }
}
