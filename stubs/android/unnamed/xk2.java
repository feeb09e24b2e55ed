// Stand-in for protobuf-lite's GeneratedMessageLite under its obfuscated name in the copied code (see GeneratedMessage).
package unnamed;

public class xk2 extends GeneratedMessageBase {
    public static void e(Class<?> type, xk2 instance) {
        registerDefaultInstance(type, instance);
    }

    public Object j(int operation, xk2 other) {
        return null;
    }

    public Object dispatchMethod(int operation, xk2 other) {
        return null;
    }

    // Hooks of the messages that extend the generated message ProtoMessage.
    public Object dynamicMethod(int operation, ProtoMessage other) {
        return null;
    }

    public Object dispatch(int operation, ProtoMessage other) {
        return null;
    }
}
