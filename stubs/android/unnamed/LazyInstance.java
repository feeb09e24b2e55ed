// Stand-in for firebase-components' Lazy as the copied Firebase code names it: a value made by its
// supplier on first use.
package unnamed;

import java.util.function.Supplier;

public final class LazyInstance {
    private Supplier supplier;
    private Object value;

    public LazyInstance(Supplier supplier) {
        this.supplier = supplier;
    }

    public synchronized Object get() {
        if (supplier != null) {
            value = supplier.get();
            supplier = null;
        }
        return value;
    }
}
