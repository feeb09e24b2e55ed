/*
 * Mutable rectangle with long edges, with value-based equals, hashCode and toString, plus static
 * helpers that rotate a point about a center given the angle's cosine and sine.
 */
package unnamed;

public final class RectL {

    public long left;

    public long top;

    public long right;

    public long bottom;

    public RectL(long left, long top, long right, long bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static long rotatePointX(long x, long y, long centerX, long centerY, double cos, double sin) {
        // Applies the 2D rotation to the offset from the center, rounds, and adds the center back;
        // e.g. the point (2, 0) about (0, 0) with cos 0 and sin 1 gives x 0, and rotatePointY
        // gives y 2.
        return Math.round(((x - centerX) * cos) - ((y - centerY) * sin)) + centerX;
    }

    public static long rotatePointY(long x, long y, long centerX, long centerY, double cos, double sin) {
        return Math.round(((y - centerY) * cos) + ((x - centerX) * sin)) + centerY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class and all four edges equal.
        if (obj != null && RectL.class == obj.getClass()) {
            RectL rectL = (RectL) obj;
            if (this.left == rectL.left && this.top == rectL.top && this.right == rectL.right && this.bottom == rectL.bottom) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the edges with the multiplier 31 in long arithmetic, then takes the remainder
        // modulo 2^31 - 1 before narrowing to int; the remainder keeps the sign of the sum, so the
        // hash can be negative.
        return (int) (((((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom) % 2147483647L);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RectL(");
        sb.append(this.left);
        sb.append(", ");
        sb.append(this.top);
        sb.append(" - ");
        sb.append(this.right);
        sb.append(", ");
        return ExceptionRegistry.appendAndBuild(sb, this.bottom, ")");
    }

    public RectL() {
    }
}
