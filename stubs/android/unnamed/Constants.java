// Stand-in for the shared constants the copied Play services and protobuf-lite code reads (an enum verifier its schemas list, a class-init marker).
package unnamed;

public final class Constants {
    public static final int CLASS_INIT = 0;
    public static final EnumVerifier verifier = new EnumVerifier() { };
    public static final EnumVerifier defaultText = new EnumVerifier() { };
}
