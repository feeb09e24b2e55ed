// Stand-in for androidx.core's WindowInsetsCompat.Type.indexOf: the slot of one type bit (1 to 256).
package unnamed;

public final class InsetTypes {
    public static int indexOf(int type) {
        if (type <= 0 || type > 256 || Integer.bitCount(type) != 1) {
            throw new IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + type);
        }
        return Integer.numberOfTrailingZeros(type);
    }
}
