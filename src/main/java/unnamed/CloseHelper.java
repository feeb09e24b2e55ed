/*
 * Adds nothing to ResourceCloser; every method is inherited unchanged.
 */
package unnamed;

public final class CloseHelper extends ResourceCloser {
}
