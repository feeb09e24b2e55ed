package unnamed;

/** A mutable boolean (Kotlin Ref.BooleanRef). */
public final class ke1 {
    public boolean c;
}
