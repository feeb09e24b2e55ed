// Stand-in for Kotlin's copyOfRange index check under its obfuscated name.
package unnamed;

public final class wu2 {
    public static void a(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
