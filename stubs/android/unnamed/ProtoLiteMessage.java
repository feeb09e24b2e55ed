// Stand-in for protobuf-lite's GeneratedMessageLite under another of its names in the copied code (see GeneratedMessage).
package unnamed;

public class ProtoLiteMessage extends MessageBase {
    public Object handleMethod(int operation, ProtoLiteMessage other) {
        return null;
    }

    // Hooks of the messages that extend the generated message LiteMessage.
    public Object dynamicMethod(int operation, LiteMessage other) {
        return null;
    }

    public Object dispatch(int operation, LiteMessage other) {
        return null;
    }
}
