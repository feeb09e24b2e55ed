package unnamed;

/** Listener of a data tree value: the snapshot on each read or change, or the error. */
public interface EventListener extends ListenerHandle {
    void onResult(Assignment snapshot);

    void handle(ApiError error);
}
