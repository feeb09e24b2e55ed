// Stand-in for firebase-encoders' ObjectEncoderContext: adds a field's value to the message being written.
package unnamed;

import java.io.IOException;

public interface ProtoWriter {
    ProtoWriter add(FieldDescriptor field, Object value) throws IOException;

    ProtoWriter add(FieldDescriptor field, int value) throws IOException;

    ProtoWriter add(FieldDescriptor field, long value) throws IOException;
}
