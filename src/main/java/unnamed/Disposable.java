package unnamed;

/** Something shown for a step that goes away once the step is over. */
public interface Disposable {
    void dispose();
}
