// Stand-in for protobuf-lite's GeneratedMessageLite under another of its names in the copied code (see GeneratedMessage).
package unnamed;

public class ProtoMessageBase extends GeneratedMessageBase {
    public Object dispatch(int operation, ProtoMessageBase other) {
        return null;
    }

    public Object dynamicMethod(int operation, ProtoMessageBase other) {
        return null;
    }
}
