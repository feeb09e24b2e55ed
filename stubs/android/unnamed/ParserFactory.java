// Stand-in for a protobuf-lite generated enum verifier (Internal.EnumVerifier).
package unnamed;

public final class ParserFactory implements EnumVerifier {
    public static final ParserFactory instance = new ParserFactory();
}
