/*
 * Reorders the arguments for the inherited putAndCall: key, value and function name come first,
 * and the body comes last.
 */
package unnamed;

import org.json.JSONObject;

public abstract class Utils extends Helpers {
    public static PendingTask callWith(String key, Object value, String function, JSONObject body) {
        return putAndCall(body, key, value, function);
    }
}
