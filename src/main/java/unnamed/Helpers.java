/*
 * Static shortcuts used across screens: building a one-key JSON object, passing a body on to an
 * RPC call, walking three or four child levels of a data reference, and reading trimmed field
 * text.
 */
package unnamed;

import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/** Shared one-line helpers: one-key JSON bodies, RPC calls, nested data references, field text. */
public class Helpers extends StringUtils {
    public static JSONObject jsonOf(String key, Object value) {
        // JSONObject.put throws a checked exception for a null key or a non-finite number. It is
        // rethrown unchecked so callers need no try block.
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * objectWith and jsonWith do the same as jsonOf under other names.
     */
    public static JSONObject objectWith(String key, Object value) {
        return jsonOf(key, value);
    }

    public static JSONObject jsonWith(String key, Object value) {
        return jsonOf(key, value);
    }

    /** Puts key/value into body and calls the RPC function with it. */
    public static Task2 putAndCall(JSONObject body, String key, Object value, String function) {
        return AppUtils.jsonResultFromObject(body, key, value, function);
    }

    public static DataStore childPath(DataStore ref, String first, String second, String third, String fourth) {
        return ref.child(first).child(second).child(third).child(fourth);
    }

    public static DataStore childPathOf(DataStore ref, String first, String second, String third) {
        return ref.child(first).child(second).child(third);
    }

    /**
     * Uses the trim helper inherited from StringUtils.
     */
    public static String textOf(EditText field) {
        return trim(field.getText().toString());
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }
}
