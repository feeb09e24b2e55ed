/*
 * Builds a StringBuilder from three strings through StringUtils.builderOf.
 */
package unnamed;

public abstract class Concat extends StringUtils {
    public static StringBuilder builder(String first, String second, String third) {
        return builderOf(first, second, third);
    }
}
