// Stand-in for protobuf-lite's FieldSet: the extension fields of a message, sorted by field number.
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ExtensionFields implements Cloneable {
    public SortedFieldMap fields = new SortedFieldMap();
    public boolean immutable;

    public static int entrySize(Map.Entry entry) {
        ExtensionKey key = (ExtensionKey) entry.getKey();
        return MapFieldCodec.computeSize(key.type, key.number, entry.getValue());
    }

    public void put(ExtensionKey descriptor, Object value) {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
        fields.put(descriptor, value);
    }

    public boolean isInitialized() {
        // Always true in this stub, while protobuf-lite's field set checks that every
        // message-typed extension is itself initialized.
        return true;
    }

    public void makeImmutable() {
        immutable = true;
    }

    public void freeze() {
        makeImmutable();
    }

    public Iterator<Object> iterator() {
        return new ExtensionIterator(fields.entryList.iterator());
    }

    @Override
    public ExtensionFields clone() {
        ExtensionFields copy = new ExtensionFields();
        for (Map.Entry<ExtensionKey, Object> entry : fields.entryList) {
            copy.fields.put(entry.getKey(), entry.getValue());
        }
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ExtensionFields && fields.equals(((ExtensionFields) other).fields);
    }

    @Override
    public int hashCode() {
        return fields.hashCode();
    }
}
