package unnamed;

/** The child listener under its short method names: a error, b changed, c removed, d added. */
public interface zl extends ChildEventListener {
    void a(ct error);

    void b(at child);

    void c(at child);

    void d(at child);

    @Override
    default void onError(ApiError error) {
        a(error);
    }

    @Override
    default void onAdded(Assignment child) {
        d(child);
    }

    @Override
    default void onChanged(Assignment child) {
        b(child);
    }

    @Override
    default void onRemoved(Assignment child) {
        c(child);
    }
}
