// Stand-in for protobuf-lite's GeneratedMessageLite under another of its names in the copied code (see GeneratedMessage).
package unnamed;

public class MessageBase extends GeneratedMessageBase {
    public Object handleMethod(int operation, MessageBase other) {
        return null;
    }

    public Object dispatchMethod(int operation, MessageBase other) {
        return null;
    }
}
