package unnamed;

import java.io.Serializable;

/**
 * A mutable int shared with lambdas (Kotlin Ref.IntRef). The code names it ne1, IntValueRef,
 * IntHolder and Counter and passes one reference between those names, so each is a supertype of
 * the next and every reference is made as a Counter.
 */
public class ne1 implements Serializable {
    public int value;
}
