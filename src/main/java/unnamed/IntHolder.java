package unnamed;

/** A mutable int shared with lambdas (Kotlin Ref.IntRef). */
public class IntHolder {
    public int value;
}
