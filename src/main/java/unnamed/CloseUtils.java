/*
 * Adds nothing to ResourceCloser; every method is inherited unchanged.
 */
package unnamed;

public final class CloseUtils extends ResourceCloser {
}
