package unnamed;

/** A callback without arguments that returns a value (Kotlin Function0). */
public interface y50 {
    Object b();
}
