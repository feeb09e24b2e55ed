// Stand-in for the protobuf DataEncoder ML Kit's logging builds: encodes a value with the object encoder registered for its class.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public final class MessageEncoders {
    public static final HashMap OBJECT_ENCODERS = new HashMap();
    public static final HashMap VALUE_ENCODERS = new HashMap();

    public static final StreamEncoder DEFAULT = (value, output) -> {
        Object encoder = OBJECT_ENCODERS.get(value.getClass());
        if (encoder == null) {
            throw new MissingConfigException("No encoder for " + value.getClass());
        }
        ((b21) encoder).encode(value, new ProtoBufferWriter((ByteArrayOutputStream) output, OBJECT_ENCODERS, VALUE_ENCODERS));
    };
}
