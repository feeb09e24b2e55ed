/*
 * Clamps x to min..max: below min gives min, above max gives max.
 */
package unnamed;

public abstract class IntMath
{
    public static int clamp(final int x, final int min, final int max) {
        return (x < min) ? min : ((x > max) ? max : x);
    }
}
