/*
 * An EmptyMaps subtype that declares no members of its own.
 */
package unnamed;

public final class EmptyEntries extends EmptyMaps {
}
