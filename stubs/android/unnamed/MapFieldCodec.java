// Stand-in for protobuf-lite's FieldSet statics: the shared empty field set and a field's encoded size.
package unnamed;

public final class MapFieldCodec {
    public static final ExtensionFields EMPTY = new ExtensionFields();

    static {
        EMPTY.makeImmutable();
    }

    public static int computeSize(WireFieldType type, int number, Object value) {
        int tagSize = OutputWriter.varintSize(number << 3);
        switch (type.wireType) {
            case 1:
                return tagSize + 8;
            case 5:
                return tagSize + 4;
            // Varint values are sized from their plain 64-bit value, with no zigzag step for sint
            // fields, where protobuf's FieldSet zigzags them first.
            case 0:
                long n = value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : ((Number) value).longValue();
                return tagSize + OutputWriter.varint64Size(n);
            default:
                int length;
                if (value instanceof ByteString) {
                    length = ((ByteString) value).size();
                } else if (value instanceof String) {
                    length = ((String) value).getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
                } else {
                    length = ((GeneratedMessage) value).getSerializedSize();
                }
                return tagSize + OutputWriter.varintSize(length) + length;
        }
    }
}
