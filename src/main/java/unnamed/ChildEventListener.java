package unnamed;

/** Listener of a node's child events, and of the error that ends them. */
public interface ChildEventListener extends ChildChangeListener, ListenerHandle {
    void onError(ApiError error);
}
