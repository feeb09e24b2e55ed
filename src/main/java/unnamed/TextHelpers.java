/*
 * Forwards key, value, function and body, reordered, to the inherited putAndCall.
 */
package unnamed;

import org.json.JSONObject;

public abstract class TextHelpers extends Helpers {
    public static ApiRequest callWithField(String key, Object value, String function, JSONObject body) {
        return putAndCall(body, key, value, function);
    }
}
