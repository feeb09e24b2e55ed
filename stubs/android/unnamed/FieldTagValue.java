// Stand-in for firebase-encoders-proto's AtProtobuf.ProtobufImpl (a field's @Protobuf tag), under a name the copied encoders use.
package unnamed;

public final class FieldTagValue {
    public final int tag;

    public FieldTagValue(int tag) {
        this.tag = tag;
    }
}
