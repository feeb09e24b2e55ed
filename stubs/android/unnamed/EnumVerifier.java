// Stand-in for protobuf-lite's Internal.EnumVerifier, which the copied schemas list for enum fields.
package unnamed;

public interface EnumVerifier {
}
