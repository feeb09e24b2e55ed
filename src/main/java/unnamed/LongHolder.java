package unnamed;

/** A mutable long shared with lambdas (Kotlin Ref.LongRef). */
public final class LongHolder {
    public long value;
}
