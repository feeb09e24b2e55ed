// Stand-in for Play services' Preconditions.checkState under its obfuscated name.
package unnamed;

public final class rb3 {
    public static void i(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
