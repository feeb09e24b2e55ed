/*
 * Abstract and empty: MapFactory's static helpers, reached through this name.
 */
package unnamed;

public abstract class MapHelper extends MapFactory {
}
