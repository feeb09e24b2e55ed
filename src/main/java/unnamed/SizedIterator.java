/*
 * Index-based iterator over either a ByteString (kind 0) or an IndexedSource (kind 1). The element
 * count is read once at construction, so items added to the source later are not reached.
 */
package unnamed;

import java.util.Iterator;

public final class SizedIterator implements Iterator {
    public final byte kind;
    public final Object source;
    public int cursor;
    public final int size;

    public SizedIterator(ByteString ss) {
        kind = 0;
        source = ss;
        cursor = 0;
        size = ss.length();
    }

    public SizedIterator(IndexedSource ss) {
        kind = 1;
        source = ss;
        cursor = 0;
        size = ss.count();
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            // Example: a size of 3 yields indices 0, 1 and 2, and hasNext is false once the cursor
            // reaches 3.
            case 0: return cursor < size;
            default: return cursor < size;
        }
    }

    @Override
    public final Object next() {
        Byte b = null;
        switch (kind) {
            case 0: {
                int index = cursor;
                // Past the end, ErrorReporter.reportNoSuchElement is called and, if it returns,
                // null is returned; the cursor does not move.
                if (index < size) {
                    cursor = index + 1;
                    b = ((ByteString) source).byteAt(index);
                } else {
                    ErrorReporter.reportNoSuchElement();
                }
                return b;
            }
            default: {
                int index = cursor;
                if (index < size) {
                    cursor = index + 1;
                    b = ((IndexedSource) source).itemAt(index);
                } else {
                    ErrorReporter.reportNoSuchElement();
                }
                return b;
            }
        }
    }

    @Override
    public final void remove() {
        // Neither kind supports removal; remove throws in every case.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
