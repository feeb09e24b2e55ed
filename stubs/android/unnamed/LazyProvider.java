// Stand-in for firebase-components' Lazy: a value made by its supplier on first use.
package unnamed;

public final class LazyProvider {
    private TransportSupplier supplier;
    private volatile Object value;

    public LazyProvider(TransportSupplier supplier) {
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
