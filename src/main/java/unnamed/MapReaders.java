/*
 * Forwards its four arguments in order to FormHelpers.appendAndGetDouble and returns that double.
 */
package unnamed;

import java.util.Map;

public abstract class MapReaders {
    public static double appendAndGet(StringBuilder builder, String text, Map map, String key) {
        return FormHelpers.appendAndGetDouble(builder, text, map, key);
    }
}
