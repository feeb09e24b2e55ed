// Stand-in for a protobuf-lite generated enum verifier (Internal.EnumVerifier).
package unnamed;

public final class ValueVerifier implements EnumVerifier {
    public static final ValueVerifier INSTANCE = new ValueVerifier();
}
