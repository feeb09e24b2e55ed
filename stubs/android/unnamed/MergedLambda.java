// Stand-in for a merged lambda of the copied lifecycle code; kind 4 gives the owner's saved-state handles view model.
package unnamed;

public final class MergedLambda implements y50 {
    private final Object target;
    private final byte kind;

    public MergedLambda(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object b() {
        if (kind == 4) {
            return ((SavedStateRegistryOwnerRef) target).getSavedHandles();
        }
        throw new IllegalStateException("kind " + kind);
    }
}
