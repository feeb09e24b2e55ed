// Stand-in for firebase-encoders-proto's @Protobuf annotation, under a name the copied encoders use both as a property key and as a tag value.
package unnamed;

public final class FieldTag {
    public final int tag;

    public FieldTag(int tag) {
        this.tag = tag;
    }
}
