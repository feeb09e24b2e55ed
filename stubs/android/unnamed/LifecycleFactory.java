// Stand-in for a merged lambda of the copied lifecycle code (kind 10: the view model factory of SavedStateHandleSupport).
package unnamed;

public final class LifecycleFactory {
    public final byte kind;

    public LifecycleFactory(byte kind) {
        this.kind = kind;
    }
}
