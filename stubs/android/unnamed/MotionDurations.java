// Stand-in for Material's MotionUtils.resolveThemeDuration: a duration from the theme, or the default.
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class MotionDurations {
    public static int resolve(Context context, int attributeId, int defaultDuration) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeId, value, true) && value.type == TypedValue.TYPE_INT_DEC) {
            return value.data;
        }
        return defaultDuration;
    }
}
