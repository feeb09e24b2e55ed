// Stand-in for protobuf-lite's GeneratedMessageLite, the base of the generated messages copied into unnamed; its other names extend this class.
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GeneratedMessage extends SerializableMessage {
    private static final Map<Class<?>, GeneratedMessage> DEFAULTS = new ConcurrentHashMap<>();

    public UnknownFields unknownFields = UnknownFields.EMPTY;

    public static void registerDefaultInstance(Class<?> type, GeneratedMessage instance) {
        DEFAULTS.put(type, instance);
    }

    public static void registerDefault(Class<?> type, GeneratedMessage instance) {
        registerDefaultInstance(type, instance);
    }

    public static void register(Class<?> type, GeneratedMessage instance) {
        registerDefaultInstance(type, instance);
    }

    // The generated-message hooks: a message answers the operations it knows; null means none.
    public Object dynamicMethod(int operation, GeneratedMessage other) {
        return null;
    }

    public Object dispatch(int operation, GeneratedMessage other) {
        return null;
    }

    @Override
    public int accept(Visitor schema) {
        if (memoizedSize <= 0) {
            memoizedSize = schema.getSerializedSize(this);
        }
        return memoizedSize;
    }

    public int getSerializedSize() {
        return accept(SchemaCache.INSTANCE.schemaFor(getClass()));
    }

    public void writeTo(OutputWriter output) throws IOException {
        SchemaCache.INSTANCE.schemaFor(getClass()).writeTo(this, new FieldWriter(output));
    }
}
