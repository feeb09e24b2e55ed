package unnamed;

/** A mutable int (Kotlin Ref.IntRef). */
public final class ne1 {
    public int c;
}
