package unnamed;

/** A mutable float shared with lambdas (Kotlin Ref.FloatRef). */
public final class FloatHolder {
    public float value;
}
