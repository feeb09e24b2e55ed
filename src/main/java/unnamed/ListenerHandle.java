package unnamed;

/** A listener of the data tree, which ListenerRegistry detaches again. */
public interface ListenerHandle {
}
