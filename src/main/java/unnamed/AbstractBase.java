/*
 * Abstract base that keeps no state; both constructors do nothing, and the int argument is
 * ignored.
 */
package unnamed;

public abstract class AbstractBase {
    public AbstractBase() {
    }

    public AbstractBase(int designatorIndex) {
    }
}
