// Stand-in for firebase-components' OptionalProvider: a provider filled in once, later.
package unnamed;

public final class DeferredValueProvider implements ValueProvider {
    public static final ValueProvider NOT_PROVIDED = () -> null;

    public MiscHelper handler;
    public volatile ValueProvider delegate = NOT_PROVIDED;

    @Override
    public Object get() {
        return delegate.get();
    }
}
