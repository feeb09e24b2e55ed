// Stand-in for androidx.collection's SparseArrayCompat DELETED marker.
package unnamed;

public final class SparseMarkers {
    public static final Object DELETED = new Object();
}
