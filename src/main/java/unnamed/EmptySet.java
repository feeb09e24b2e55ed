/*
 * A read-only set that is always empty: its size is 0 and its iterator has no elements. Its three
 * static fields share one instance, and only this package can subclass it.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** The shared empty, read-only set (Kotlin EmptySet). */
public class EmptySet extends AbstractSet implements Serializable {
    public static final EmptySet INSTANCE = new EmptySet();
    public static final EmptySet c = INSTANCE;
    public static final EmptySet EMPTY = INSTANCE;

    EmptySet() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
