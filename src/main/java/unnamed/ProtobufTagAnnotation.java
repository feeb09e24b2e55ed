/*
 * Runtime implementation of ProtobufAnnotation that holds a tag and always reports the default
 * integer encoding. It is value-equal to any ProtobufAnnotation with the same tag and encoding.
 */
package unnamed;

public final class ProtobufTagAnnotation implements ProtobufAnnotation {
    public final byte tag;

    public ProtobufTagAnnotation(int i) {
        // The tag is narrowed to a byte, so only -128 to 127 come back unchanged; for example, 200
        // is read back as -56.
        this.tag = (byte) i;
    }

    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        return ProtobufAnnotation.class;
    }

    @Override // java.lang.annotation.Annotation
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ProtobufAnnotation) {
            ProtobufAnnotation protobufAnnotation = (ProtobufAnnotation) o;
            // Equality is checked through the interface methods, so it holds against any
            // implementation, not just this class.
            if (this.tag == protobufAnnotation.tag() && ProtobufIntEncoding.DEFAULT.equals(protobufAnnotation.intEncoding())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.annotation.Annotation
    public final int hashCode() {
        // The hash XORs the tag and the encoding's hash each with a fixed constant, then adds the
        // two results.
        return (this.tag ^ 0xde0d66) + (ProtobufIntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final ProtobufIntEncoding intEncoding() {
        return ProtobufIntEncoding.DEFAULT;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override // java.lang.annotation.Annotation
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + ((int) this.tag) + "intEncoding=" + ProtobufIntEncoding.DEFAULT + ")";
    }
}
