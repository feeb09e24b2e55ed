/*
 * A final class that adds no members of its own to EmptySet.
 */
package unnamed;

public final class Sets extends EmptySet {
}
