// Stand-in for protobuf-lite's ByteString under its obfuscated name in the copied code.
package unnamed;

public final class fk2 extends ByteString {
    public static final fk2 d = new fk2();

    private fk2() {
        super(new byte[0]);
    }
}
