/*
 * Returns index when it lies in 0..size-1; otherwise throws IndexOutOfBoundsException giving both
 * values.
 */
package unnamed;

public abstract class IndexChecks {
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return index;
    }
}
