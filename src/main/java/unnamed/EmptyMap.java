/*
 * An EmptyMaps subtype that declares no members of its own.
 */
package unnamed;

public final class EmptyMap extends EmptyMaps {
}
