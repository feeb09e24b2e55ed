// Stand-in for a protobuf-lite generated message that the copied messages hold as a field.
package unnamed;

public final class SubMessage extends GeneratedMessage {
    private static final SubMessage DEFAULT_INSTANCE = new SubMessage();

    static {
        registerDefaultInstance(SubMessage.class, DEFAULT_INSTANCE);
    }

    public static SubMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
