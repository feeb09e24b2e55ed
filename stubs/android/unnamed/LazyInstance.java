// Stand-in for firebase-components' Lazy: a value made once, on first use.
package unnamed;

import java.util.function.Supplier;

public class LazyInstance {
    private Supplier<Object> supplier;
    private volatile Object value;

    public LazyInstance(Supplier<Object> supplier) {
        this.supplier = supplier;
    }

    public Object get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = supplier.get();
                    supplier = null;
                }
            }
        }
        return value;
    }
}
