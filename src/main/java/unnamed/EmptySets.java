/*
 * An EmptySet subtype that declares no members of its own.
 */
package unnamed;

public final class EmptySets extends EmptySet {
}
