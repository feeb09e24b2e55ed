/*
 * Message type whose method j answers numbered requests: reading or setting the memoized
 * initialization byte, building an hm2 from the default instance, creating a new instance or a
 * DelegatingWrapper, and returning the shared default instance that the static block registers.
 */
package unnamed;

public final class MessageSettings extends xk2 implements wl2 {
    private static final MessageSettings DEFAULT_INSTANCE = new MessageSettings();
    private int bitField0;
    private SubMessage subMessage_;
    private float enableVibration_ = 0.0f;
    /**
     * Starts at 2, neither 0 nor 1, until the default branch of j overwrites it.
     */
    private byte memoizedIsInitialized = 2;
    private int syntaxVersion = 2;

    @Override
    public final Object j(int i, xk2 generatedMessage) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new hm2(DEFAULT_INSTANCE, "", new Object[]{"", "", Constants.defaultText, "", ""});
            case 3:
                return new MessageSettings();
            case 4:
                return new DelegatingWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Unlisted codes, including i = 2, end here: a null argument stores 0, any other
                // stores 1.
                this.memoizedIsInitialized = generatedMessage == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        xk2.e(MessageSettings.class, DEFAULT_INSTANCE);
    }
}
