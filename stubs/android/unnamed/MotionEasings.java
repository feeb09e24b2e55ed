// Stand-in for Material's MotionUtils.resolveThemeInterpolator: an interpolator resource from the theme, or the default.
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

public final class MotionEasings {
    public static TimeInterpolator resolve(Context context, int attributeId, TimeInterpolator defaultInterpolator) {
        TypedValue value = new TypedValue();
        // Only a reference value is loaded here, where Material's MotionUtils also reads
        // cubic-bezier and path easing strings.
        if (context.getTheme().resolveAttribute(attributeId, value, true) && value.type == TypedValue.TYPE_REFERENCE) {
            return AnimationUtils.loadInterpolator(context, value.resourceId);
        }
        return defaultInterpolator;
    }
}
