package unnamed;

/** A mutable int shared with lambdas (Kotlin Ref.IntRef). */
public class Counter {
    public int count;
}
