package unnamed;

import java.io.Serializable;

/**
 * A mutable int shared with lambdas (Kotlin Ref.IntRef). The code names it IntValueRef, IntHolder
 * and Counter and passes one reference between those names, so each is a supertype of the next
 * and every reference is made as a Counter.
 */
public class IntValueRef implements Serializable {
    public int value;
}
