package unnamed;

/** A callback without arguments that returns a value (Kotlin Function0), under its short name. */
public interface y50 extends Task {
    Object b();

    @Override
    default Object execute() {
        return b();
    }
}
