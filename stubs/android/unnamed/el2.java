// Stand-in for protobuf-lite's Internal.ProtobufList under another name in the copied code.
package unnamed;

public interface el2 extends ProtoList {
}
