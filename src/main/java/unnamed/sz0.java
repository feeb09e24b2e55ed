/*
 * Shares one sz0 instance of UnitValue through the static field f.
 */
package unnamed;

public final class sz0 extends UnitValue {
    public static final sz0 f = new sz0();
}
