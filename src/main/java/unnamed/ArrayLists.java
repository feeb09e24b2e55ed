/*
 * CollectionUtils plus three small array helpers: a linear search and two range copies.
 */
package unnamed;

public abstract class ArrayLists extends CollectionUtils {
    public static int indexOf(Object[] array, Object element) {
        for (int i = 0; i < array.length; i++) {
            // Compares with Checks.areEqual, so the first matching index is returned and -1 means
            // the element is absent.
            if (Checks.areEqual(array[i], element)) {
                return i;
            }
        }
        return -1;
    }

    /** Copies source[startIndex, endIndex) into destination at destinationOffset. */
    public static void copyInts(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        // For example, (0, 2, 5, src, dst) copies src[2..4] into dst[0..2]. An endIndex below
        // startIndex, or a range past either array, throws.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyObjects(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
