// Stand-in for the copy of androidx.core's ColorUtils that Material uses; hands on to androidx.core.graphics.ColorUtils.
package unnamed;

import androidx.core.graphics.ColorUtils;

public final class ColorUtils2 {
    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
