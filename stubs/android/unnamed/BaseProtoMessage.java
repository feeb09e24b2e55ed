// Stand-in for protobuf-lite's GeneratedMessageLite under another of its names in the copied code (see GeneratedMessage).
package unnamed;

public class BaseProtoMessage extends GeneratedMessageBase {
    public Object dynamicMethod(int operation, BaseProtoMessage other) {
        return null;
    }

    public MessageBuilder4 createBuilder() {
        return (MessageBuilder4) dynamicMethod(5, (BaseProtoMessage) null);
    }
}
