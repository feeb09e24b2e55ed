// Stand-in for Kotlin's ArraysKt.copyInto under its obfuscated name: (destination offset, start, end, source, destination).
package unnamed;

public final class b9 {
    public static void c(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void d(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
