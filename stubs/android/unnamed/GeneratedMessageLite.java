// Stand-in for protobuf-lite's GeneratedMessageLite under its own name in the copied code (see GeneratedMessage).
package unnamed;

public class GeneratedMessageLite extends GeneratedMessageBase {
    public Object j(int operation, GeneratedMessageLite other) {
        return null;
    }
}
