/*
 * Static helpers for form text, one-entry maps and database paths, alongside the members inherited
 * from Helpers. Each one is a single call.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public abstract class MapStringHelper extends Helpers {
    public static String textOf(android.widget.EditText editText) {
        // Trims leading and trailing whitespace, so a field holding only spaces gives an empty
        // string.
        return editText.getText().toString().trim();
    }

    public static Map mapOf(String key, Object value) {
        // Collections.singletonMap is immutable, so a put on the result throws.
        return Collections.singletonMap(key, value);
    }

    public static String join(String first, String second, String third, String fourth, String fifth) {
        return PathUtils.concat(first, second, third, fourth, fifth);
    }

    public static DbReference childPath(DbReference ref, String first, String second, String third, String fourth) {
        return ref.child(first).child(second).child(third).child(fourth);
    }
}
