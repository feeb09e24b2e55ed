/*
 * Passes appendMapValue straight to StringUtils.appendValue, which appends the map's value and the
 * suffix, then returns the builder's text.
 */
package unnamed;

import java.util.Map;

public abstract class StringBuilders extends StringUtils {
    public static String appendMapValue(Map map, String key, StringBuilder builder, String suffix) {
        return appendValue(map, key, builder, suffix);
    }
}
