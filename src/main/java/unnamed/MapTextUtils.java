/*
 * Forwards its five arguments in the same order to StringUtils.appendAndGet and returns that
 * result unchanged.
 */
package unnamed;

import java.util.Map;

public abstract class MapTextUtils {
    public static Object appendEntry(Map map, String firstKey, StringBuilder builder, String separator, String secondKey) {
        return StringUtils.appendAndGet(map, firstKey, builder, separator, secondKey);
    }
}
