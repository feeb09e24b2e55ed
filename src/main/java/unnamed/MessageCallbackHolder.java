package unnamed;

/** A function that is handed a delivery's proof (null when delivered without one). */
public interface MessageCallbackHolder extends ActionFunction {
    default void deliver(Object proof) {
        apply2(proof);
    }
}
