package unnamed;

import java.io.Serializable;

/**
 * A mutable reference to one value, shared with lambdas (Kotlin Ref.ObjectRef). The code names it
 * pe1, ObjectHolder, ValueHolder, ValueRef, MutableRef, StringHolder and Adapter and passes one
 * reference between those names, so each is a supertype of the next and every reference is made
 * as an Adapter.
 */
public class pe1 implements Serializable {
    public Object value;
}
