// Stand-in for protobuf-lite's MessageLiteOrBuilder interface under a name the copied code uses.
package unnamed;

public interface ProtoMessageMarker {
}
