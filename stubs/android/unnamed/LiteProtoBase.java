// Stand-in for protobuf-lite's GeneratedMessageLite under another of its names in the copied code (see GeneratedMessage).
package unnamed;

public class LiteProtoBase extends GeneratedMessageBase {
    public Object invokeMethod(int operation, LiteProtoBase other) {
        return null;
    }
}
