/*
 * Picks a bright color for a key. With no key, the hue comes from the activity theme's primary
 * color; otherwise it comes from a color hashed from the key and the current uptime slot.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;

public abstract class ColorPicker {
    public static int pickColor(Activity activity, String key) {
        if (key == null) {
            float[] hsv = new float[3];
            Color.colorToHSV(ColorUtils.themeFor(activity).primary, hsv);
            return Color.HSVToColor(new float[]{hsv[0], IntRanges.clampFloat(hsv[1], 0.2f, 0.85f), 1.0f});
        }
        float[] hsv = new float[3];
        Color.colorToHSV(ColorHashes.colorFor(ColorHashes.timeSlot(SystemClock.uptimeMillis()), key), hsv);
        // Keeps the hue, clamps saturation into 0.2–0.85 and sets value to 1, so a saturation of
        // 0.95 becomes 0.85 at full brightness.
        return Color.HSVToColor(new float[]{hsv[0], IntRanges.clampFloat(hsv[1], 0.2f, 0.85f), 1.0f});
    }
}
