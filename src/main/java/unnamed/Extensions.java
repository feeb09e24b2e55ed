/*
 * Forwarders: each method passes its arguments unchanged to AppUtils, StringUtils or Helpers and
 * returns the result.
 */
package unnamed;

import java.util.Map;

public abstract class Extensions {
    public static String appendValue(Map map, String key, StringBuilder builder) {
        return AppUtils.appendMapValue(map, key, builder);
    }

    public static String replaceFirst(String regex, String input, String replacement) {
        return StringUtils.replaceRegex(regex, input, replacement);
    }

    /**
     * The three segments reach Helpers.childPathOf in the order given.
     */
    public static DataStore child(DataStore ref, String first, String second, String third) {
        return Helpers.childPathOf(ref, first, second, third);
    }
}
