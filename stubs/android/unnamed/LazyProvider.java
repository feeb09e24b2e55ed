// Stand-in for firebase-components' Lazy: a value made by its supplier on first use (LazyInstance).
package unnamed;

public final class LazyProvider extends LazyInstance {
    public LazyProvider(TransportSupplier supplier) {
        super(supplier::get);
    }
}
