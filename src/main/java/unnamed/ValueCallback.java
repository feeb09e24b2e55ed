package unnamed;

/**
 * Hands a read to a value listener: kinds 0 (connection state), 1 (listened value) and 2 (one
 * read) give it the value as a snapshot of the reference; kind 3 gives it the ApiError.
 */
public final class ValueCallback implements ActionFunction {
    public final EventListener listener;
    public final PathReference ref;
    public final byte kind;

    public ValueCallback(EventListener listener, PathReference ref, byte kind) {
        this.listener = listener;
        this.ref = ref;
        this.kind = kind;
    }

    @Override
    public Object apply2(Object value) {
        if (kind == 3) {
            listener.handle((ApiError) value);
        } else if (kind == 0) {
            // Connectivity changes arrive on the system's thread.
            ClientProvider.runOnMain(() -> listener.onResult(ref.toSnapshot(value)));
        } else {
            listener.onResult(ref.toSnapshot(value));
        }
        return UnitValue.INSTANCE;
    }
}
