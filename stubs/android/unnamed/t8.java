// Stand-in for androidx.collection's ArraySet iterator under its obfuscated name.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class t8 implements Iterator<Object> {
    private final HashArraySet set;
    private int index;
    private boolean canRemove;

    public t8(HashArraySet set) {
        this.set = set;
    }

    @Override
    public boolean hasNext() {
        return index < set.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        canRemove = true;
        return set.values[index++];
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        canRemove = false;
        set.removeAt(--index);
    }
}
