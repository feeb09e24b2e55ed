// Stand-in for firebase-encoders-proto's AtProtobuf.ProtobufImpl (a field's @Protobuf tag), under a name the copied encoders use.
package unnamed;

public final class ArityGenerator {
    public final int tag;

    public ArityGenerator(int tag) {
        this.tag = tag;
    }
}
