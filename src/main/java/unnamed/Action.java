package unnamed;

/** A dialog button's step (see DialogButtonListener). */
public interface Action extends Task {
    // Run for a request (a list's reload): the step itself knows what to load.
    default Object invoke(Object request) {
        return execute();
    }
}
