// Stand-in for firebase-encoders-proto's ProtobufValueEncoderContext: the field a value encoder writes to.
package unnamed;

public final class ProtoContext {
    public final ProtoBufferWriter writer;
    public boolean nested;
    public FieldDescriptor field;
    public boolean skipDefault;

    public ProtoContext(ProtoBufferWriter writer, byte kind) {
        this.writer = writer;
    }
}
