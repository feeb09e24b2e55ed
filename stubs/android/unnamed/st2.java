// Stand-in for firebase-encoders-proto's AtProtobuf.ProtobufImpl (a field's @Protobuf tag), under a name the copied encoders use.
package unnamed;

public final class st2 {
    public final int tag;

    public st2(int tag) {
        this.tag = tag;
    }
}
