// Stand-in for protobuf-lite's UnknownFieldSetLite: fields read but not known to the message, as tags and values.
package unnamed;

import java.util.Arrays;

public final class UnknownFields {
    public static final UnknownFields EMPTY = new UnknownFields();

    public int count;
    public int[] tags = new int[0];
    public Object[] objects = new Object[0];
    public int cachedSize = -1;
    public boolean mutable;

    static {
        EMPTY.mutable = false;
    }

    public static UnknownFields create() {
        UnknownFields fields = new UnknownFields();
        fields.mutable = true;
        return fields;
    }

    public void store(int tag, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        if (count == tags.length) {
            // Capacity doubles here, with at least eight slots; protobuf-lite's
            // UnknownFieldSetLite instead grows by eight while it holds fewer than four entries,
            // and by half otherwise.
            int size = Math.max(8, count * 2);
            tags = Arrays.copyOf(tags, size);
            objects = Arrays.copyOf(objects, size);
        }
        tags[count] = tag;
        objects[count] = value;
        count++;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UnknownFields)) {
            return false;
        }
        UnknownFields fields = (UnknownFields) other;
        return count == fields.count
                && Arrays.equals(Arrays.copyOf(tags, count), Arrays.copyOf(fields.tags, count))
                && Arrays.deepEquals(Arrays.copyOf(objects, count), Arrays.copyOf(fields.objects, count));
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(Arrays.copyOf(tags, count)) + Arrays.deepHashCode(Arrays.copyOf(objects, count));
    }
}
