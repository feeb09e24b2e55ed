package unnamed;

/**
 * A data class representing an integer Point with long x and y fields.
 *
 */
public final class PointL {
    public long x;
    public long y;

    /**
     * Compares two PointL objects.
     *
     * @param other The other object to compare with
     * @return True iff other is a PointL with the same x and y fields.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PointL) {
            PointL point = (PointL) other;
            return x == point.x
                    && y == point.y;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(x) + Long.hashCode(y);
    }

    /**
     * @return a String representation of the PointL.
     */
    @Override
    public String toString() {
        return "PointL(" + x + ", " + y + ")";
    }
}
