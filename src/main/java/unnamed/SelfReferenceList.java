package unnamed;

import java.util.AbstractCollection;

/** A read-only collection whose text form is "[a, b]", showing itself as "(this Collection)" (Kotlin AbstractCollection). */
public abstract class SelfReferenceList extends AbstractCollection {
    @Override
    public String toString() {
        return "[" + CollectionUtils.joinToString(this, ", ", new ActionDispatcher(this, (byte) 2), 0) + "]";
    }
}
