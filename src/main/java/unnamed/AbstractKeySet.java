package unnamed;

import java.util.AbstractSet;

/** A mutable set whose size comes from getSize() (Kotlin AbstractMutableSet). */
public abstract class AbstractKeySet extends AbstractSet {
    protected AbstractKeySet(int unused) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
