package unnamed;

import java.util.Iterator;

/** A sequence from a first value and a function giving each next value, ending at null (Kotlin generateSequence). */
public final class b80 implements Iterable {
    public final Object b;
    public final j60 c;

    public b80(y50 first, j60 next) {
        this.b = first;
        this.c = next;
    }

    @Override
    public Iterator iterator() {
        return new LazySequenceIterator(this);
    }
}
