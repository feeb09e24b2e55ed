// Stand-in for protobuf-lite's FieldSet entry iterator.
package unnamed;

import java.util.Iterator;

/**
 * remove is unsupported here; protobuf's lazy iterator passes it on to the entries.
 */
public final class ExtensionIterator implements Iterator<Object> {
    private final Iterator<?> entries;

    public ExtensionIterator(Iterator<?> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }
}
