/*
 * Message type with a single repeated field, roleState. Its single default instance is registered
 * with xk2 when the class loads.
 */
package unnamed;

public final class RoleProtoMessage extends xk2 implements wl2 {
    private static final RoleProtoMessage DEFAULT_INSTANCE = new RoleProtoMessage();
    /**
     * Every new instance starts with the shared EmptyFieldSet.EMPTY list, not null.
     */
    private ProtoList roleState = EmptyFieldSet.EMPTY;

    static {
        xk2.registerDefault(RoleProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int i, xk2 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = new Object[2];
                objArr[0] = "";
                objArr[1] = SettingsMessage3.class;
                // The two-entry table lists the field together with SettingsMessage3.class.
                return new hm2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new RoleProtoMessage();
            case 4:
                // Unlike the other message types shown, selector 5 returns a ProtoBuilder here
                // rather than a DefaultInstanceFactory.
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
