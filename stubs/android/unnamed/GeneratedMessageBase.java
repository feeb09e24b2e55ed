// Stand-in for protobuf-lite's GeneratedMessageLite under another of its names in the copied code (see GeneratedMessage).
package unnamed;

public class GeneratedMessageBase extends GeneratedMessage {
    public Object dispatch(int operation, GeneratedMessageBase other) {
        return null;
    }

    public Object dynamicMethod(int operation, GeneratedMessageBase other) {
        return null;
    }
}
