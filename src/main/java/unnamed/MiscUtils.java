/*
 * Static forwarders: two pass a key, value, function name and body on to Helpers.putAndCall, and
 * the others build strings or copy an iterator's next element through members inherited from
 * ExceptionRegistry.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class MiscUtils extends ExceptionRegistry {
    /**
     * This and putAndCreateRequest make the same call, with the body moved to the first argument;
     * only the declared return type differs.
     */
    public static ApiRequest callWith(String key, Object value, String function, JSONObject body) {
        return Helpers.putAndCall(body, key, value, function);
    }

    public static CallResult putAndCreateRequest(String key, Object value, String function, JSONObject body) {
        return Helpers.putAndCall(body, key, value, function);
    }

    /**
     * Example: concat(3, " km") gives "3 km", and a negative value keeps its minus sign.
     */
    public static String concat(int value, String suffix) {
        return value + suffix;
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return appendAll(builder, first, second);
    }

    public static void addNextString(Iterator iterator, Collection target) {
        addNextAsString(iterator, target);
    }
}
