package unnamed;

/** A mutable reference to one value, shared with lambdas (Kotlin Ref.ObjectRef). */
public class Adapter {
    public Object value;
}
