/*
 * Forwards to AppUtils.concatFive to join five strings, and to Helpers.childPath to step four
 * names down from a store.
 */
package unnamed;

public abstract class PathUtils {
    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return AppUtils.concatFive(first, second, third, fourth, fifth);
    }

    public static DataStore child(DataStore ref, String first, String second, String third, String fourth) {
        return Helpers.childPath(ref, first, second, third, fourth);
    }
}
