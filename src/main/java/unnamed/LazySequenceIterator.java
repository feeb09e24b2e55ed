package unnamed;

import java.util.Iterator;

/**
 * Read-only iterator over a lazily built sequence. The first value comes from calling b on the y50
 * held in source.b, and each later value comes from applying source.c to the one before it. A null
 * value ends the sequence, and no value is computed until hasNext or next asks for it.
 */
public final class LazySequenceIterator implements Iterator, kh0 {
    public Object current;
    public final b80 source;
    // -2: not started, -1: next value still to compute, 0: finished, 1: value ready
    public int state;

    public LazySequenceIterator(b80 source) {
        this.source = source;
        this.state = -2;
    }

    public final void advance() {
        int state = this.state;
        b80 source = this.source;
        Object next;
        if (state == -2) {
            next = ((y50) source.b).b();
        } else {
            j60 nextFunction = source.c;
            Object current = this.current;
            next = nextFunction.a(current);
        }
        this.current = next;
        // A null result moves to the finished state, so the null itself is never handed out.
        this.state = next == null ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.state < 0) {
            advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state < 0) {
            advance();
        }
        if (this.state != 0) {
            Object value = this.current;
            // Going back to -1 makes the next call compute the following value from the one just
            // returned.
            this.state = -1;
            return value;
        }
        // On a finished sequence, rk.e is called, and null is returned only if that call comes
        // back.
        rk.e();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
