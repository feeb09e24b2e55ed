/*
 * Message type with an embedded address, an int duration, a float distance, an int order count and
 * an active flag. The static block registers the single shared DEFAULT_INSTANCE with xk2 when the
 * class loads. All field metadata reaches the base class through the table returned by
 * dispatchMethod.
 */
package unnamed;

public final class DeliveryProtoMessage extends xk2 implements wl2 {
    private static final DeliveryProtoMessage DEFAULT_INSTANCE = new DeliveryProtoMessage();
    private EmbeddedMessage address;
    private int durationMinutes;
    private float distance;
    private int orderCount;
    private boolean active;

    static {
        xk2.registerDefault(DeliveryProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int i, xk2 message) {
        // The selector is shifted down by one. A selector of 1 returns the byte 1, 3 returns the
        // field table, 4 a fresh message, 5 a factory around the default, and 6 the default
        // itself. A selector of 2, or any other value, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = new Object[6];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                objArr[4] = ProtoFieldInfo.deliveryVerifier;
                objArr[5] = "";
                return new hm2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new DeliveryProtoMessage();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
