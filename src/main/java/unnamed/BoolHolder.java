package unnamed;

import java.io.Serializable;

/**
 * A mutable boolean shared with lambdas (Kotlin Ref.BooleanRef). The code names it BoolHolder,
 * FlagHolder and BooleanHolder and passes one reference between those names, so each is a
 * supertype of the next and every reference is made as a BooleanHolder.
 */
public class BoolHolder implements Serializable {
    public boolean value;
}
