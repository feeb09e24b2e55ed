/*
 * Static helpers that mostly pass through to other calls: an outlined background for a view,
 * trimmed field text, string joining, a one-parameter server call through AppUtils.jsonResult and
 * a form-row step through FormHelpers.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

// Small view and call helpers.
public class ViewUtils {
    // A rounded outline in the theme colour, for a small action button.
    public static void decorate(View view) {
        Context context = view.getContext();
        GradientDrawable shape = new GradientDrawable();
        // Sizes are in dp scaled by density, so at density 2 the corner radius is 24 px.
        shape.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        // The stroke is one dp rounded to whole pixels: density 1.5 gives 2 px, 0.75 gives 1.
        shape.setStroke(Math.round(context.getResources().getDisplayMetrics().density), ColorUtils.primaryColor(context));
        view.setBackground(shape);
    }

    public static String trimmedText(EditText field) {
        // A field holding only spaces yields an empty string.
        return field.getText().toString().trim();
    }

    public static String concat(String first, String second) {
        // Java string concatenation writes a null argument as "null".
        return first + second;
    }

    // Calls the server function with one parameter.
    public static Task2 callWithParam(String key, String value, String function) {
        return AppUtils.jsonResult(key, value, function);
    }

    public static String addViewAndGetString(LinearLayout layout, TextView view, Map map, String key) {
        return FormHelpers.addViewAndGetString(layout, view, map, key);
    }
}
