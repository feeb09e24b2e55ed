/*
 * NoItems adds nothing to EmptyList and, being final, cannot be subclassed.
 */
package unnamed;

public final class NoItems extends EmptyList {
}
