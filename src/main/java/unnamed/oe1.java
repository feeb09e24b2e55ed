package unnamed;

/** A mutable long (Kotlin Ref.LongRef). */
public final class oe1 {
    public long c;
}
