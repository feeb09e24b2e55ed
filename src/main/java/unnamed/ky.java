/*
 * Shares one ky instance of EmptyList through the static field c.
 */
package unnamed;

public final class ky extends EmptyList {
    public static final ky c = new ky();
}
