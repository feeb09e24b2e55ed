/*
 * Abstract and empty: it reaches MapFactory's static map helpers under this name.
 */
package unnamed;

public abstract class MapBuilder extends MapFactory {
}
