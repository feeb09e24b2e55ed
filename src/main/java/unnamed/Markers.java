/*
 * Holds one shared Marker, created when Markers is first loaded.
 */
package unnamed;

public abstract class Markers {
    public static final Marker DEFAULT = new Marker();
}
