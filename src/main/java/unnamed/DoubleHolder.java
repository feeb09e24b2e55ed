package unnamed;

/** A mutable double shared with lambdas (Kotlin Ref.DoubleRef). */
public final class DoubleHolder {
    public double value;
}
