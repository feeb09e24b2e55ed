package unnamed;

/** A callback with one argument that returns a value (Kotlin Function1). */
public interface j60 {
    Object a(Object value);
}
