package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;

// The view and call helpers under another name, with a few more.
public final class UiHelpers extends ViewUtils {
    public static Intent intentWith(Context context, Class screen, String key, String value) {
        return new Intent(context, screen).putExtra(key, value);
    }

    // The field's whole number, or null.
    public static Integer intOf(EditText field) {
        try {
            return Integer.valueOf(trimmedText(field));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Calls the server function with body plus one more field.
    public static Task2 callWithField(JSONObject body, String key, Object value, String function) {
        return AppUtils.jsonResultFromObject(body, key, value, function);
    }
}
