package unnamed;

/** Gets a yes/no answer (a switch's stored state, a confirmation). */
public interface BooleanCallback {
    void accept(Boolean value);

    default void apply(Boolean value) {
        accept(value);
    }
}
