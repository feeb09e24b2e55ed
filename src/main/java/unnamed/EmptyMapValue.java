/*
 * An EmptyMaps subtype, empty like its parent, with nothing added.
 */
package unnamed;

public final class EmptyMapValue extends EmptyMaps {
}
