// Stand-in for the holder of protobuf-lite generated enum verifiers that the copied schemas list.
package unnamed;

public final class ProtoFieldInfo {
    public static final EnumVerifier VERIFIER = new EnumVerifier() { };
    public static final EnumVerifier deliveryVerifier = new EnumVerifier() { };
    public static final EnumVerifier profileVerifier = new EnumVerifier() { };
    public static final EnumVerifier profileSecondaryVerifier = new EnumVerifier() { };
}
