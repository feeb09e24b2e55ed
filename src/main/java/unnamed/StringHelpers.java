/*
 * Static shortcuts that pass their arguments on to StringUtils, FormHelpers and BaseActivity,
 * several with the argument order changed; two of them act on Android views or a JSONObject first.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixnolia.yonetici.BaseActivity;

import java.util.Iterator;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StringHelpers extends StringUtils {
    /**
     * The view is added before the map is read, so it is added even when the key is missing; the
     * value is converted by BaseActivity.asString.
     */
    public static String addViewAndGet(ViewGroup layout, View view, Map map, String key) {
        layout.addView(view);
        return BaseActivity.asString(map.get(key));
    }

    /**
     * Stores the field's text with leading and trailing whitespace removed, no-break spaces
     * included; JSONObject.put returns the same object, so calls can chain.
     */
    public static JSONObject putTrimmed(EditText field, JSONObject object, String key) throws JSONException {
        return object.put(key, trim(field.getText().toString()));
    }

    public static String appendPathAndBuild(StringBuilder builder, String first, String second, String third) {
        return appendAll(builder, first, second, third);
    }

    public static String concatPath(String first, String second, String third, String fourth) {
        return concat(first, second, third, fourth);
    }

    /**
     * Takes exactly one element; Iterator.next throws NoSuchElementException when none is left.
     */
    public static void addNext(Iterator iterator, Collection target) {
        addNextAsString(iterator, target);
    }

    public static void appendFormatted(Object[] args, int count, Locale locale, String format, StringBuilder builder) {
        FormHelpers.appendFormatted(args, count, locale, format, builder);
    }

    public static String appendAndGet(StringBuilder builder, String text, Map map, String key) {
        return FormHelpers.appendAndGetString(builder, text, map, key);
    }

    public static String enclose(char last, String first, String second) {
        return FormHelpers.concatWithChar(last, first, second);
    }
}
