/*
 * Exposes the shared default random source, which is the same object as Markers.DEFAULT.
 */
package unnamed;

public abstract class Randoms {
    public static final RandomSource DEFAULT = Markers.DEFAULT;
}
