/*
 * Declares a generated message type whose single default instance is built and registered when the
 * class loads; dynamicMethod answers numbered requests with that instance, a fresh instance, a
 * builder or its RawMessageInfo.
 */
package unnamed;

public final class GeneratedProtoMessage extends GeneratedMessage implements MessageOrBuilder {
    private static final GeneratedProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private SharedListener unknownFields = UnknownFieldSets.EMPTY;

    static {
        GeneratedProtoMessage instance = new GeneratedProtoMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(GeneratedProtoMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage argument) {
        // Cases are shifted by one: method 4 reaches case 3 and returns a fresh instance, while
        // method 2, 0 or 7 returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new GeneratedProtoMessage();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
