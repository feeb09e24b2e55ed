// Stand-in for protobuf-lite's ByteString under another name in the copied code.
package unnamed;

public final class ProtoBytes extends ByteString {
    public static final ProtoBytes EMPTY = new ProtoBytes();

    private ProtoBytes() {
        super(new byte[0]);
    }
}
