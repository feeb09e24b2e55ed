/*
 * Resolves theme colours for views, blends colours, and forwards the app palette queries to
 * ColorUtils.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeColors {
  public static int resolveThemeColor(View view, int attrId) {
    Context context = view.getContext();
    TypedValue typedValue = ThemeAttributes.resolveTypedValue(attrId, view.getContext(), view.getClass().getCanonicalName());
    int resourceId = typedValue.resourceId;
    // A nonzero resourceId means the attribute points at a colour resource, which is looked up;
    // otherwise the attribute's raw data is used as the colour.
    return resourceId != 0 ? context.getColor(resourceId) : typedValue.data;
  }

  public static int withAlphaFactor(int baseColor, int alphaColor, float alphaFactor) {
    // Scales alphaColor's alpha by alphaFactor, rounded, and composites it over baseColor; alpha
    // 200 with factor 0.5 becomes 100.
    return ColorUtils2.compositeColors(ColorUtils2.setAlphaComponent(alphaColor, Math.round(Color.alpha(alphaColor) * alphaFactor)), baseColor);
  }

  // The app theme's colours (ColorUtils) under the names the home screen's helpers use.
  public static int primaryColor(Context context) {
    return ColorUtils.primaryColor(context);
  }

  public static int accentColor(Context context) {
    return ColorUtils.accentColor(context);
  }

  public static boolean isDarkMode(Context context) {
    return ColorUtils.isDarkTheme(context);
  }

  public static ColorUtils.Palette themeOf(Context context) {
    return ColorUtils.themeFor(context);
  }
}
