// Stand-in for firebase-encoders-proto's built-in encoders; kind 1 writes a map entry as its key and value fields.
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class NoopEncoder implements b21 {
    private final byte kind;

    public NoopEncoder(byte kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        if (kind == 1) {
            Map.Entry entry = (Map.Entry) value;
            ProtoWriter writer = (ProtoWriter) context;
            writer.add(ProtoBufferWriter.KEY_FIELD, entry.getKey());
            writer.add(ProtoBufferWriter.VALUE_FIELD, entry.getValue());
        }
    }
}
