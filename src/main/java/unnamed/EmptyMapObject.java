/*
 * Another EmptyMaps subtype, adding no fields or methods at all.
 */
package unnamed;

public final class EmptyMapObject extends EmptyMaps {
}
