package unnamed;

/** A mutable reference to one value (Kotlin Ref.ObjectRef). */
public final class pe1 {
    public Object c;
}
