/*
 * Defines a message type whose default instance is created and registered with xk2 in the static
 * block. The base class calls j with an operation number to get a fixed byte, the field
 * descriptor, a new instance, an s72 built on the default, or the shared default. All four el2
 * fields start as the same gm2.f value.
 */
package unnamed;

public class ProtoMessage extends xk2 implements wl2 {

    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        ProtoMessage instance = new ProtoMessage();
        DEFAULT_INSTANCE = instance;
        xk2.e(ProtoMessage.class, instance);
    }

    private el2 values = gm2.f;
    private el2 result = values;
    private el2 appdata = result;
    private el2 data = appdata;

    // Answers the base class's requests by number; unknown numbers yield null.
    @Override
    public final Object j(int opcode, xk2 other) {
        // Switching on opcode - 1 maps opcode 1 to the byte 1, 3 to the descriptor, 4 to a new
        // instance, 5 to an s72 and 6 to the default; opcode 2 returns null.
        switch (opcode - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Field entries are paired with the element classes e82, y72, n82 and k82, in that
                // order.
                Object[] objects = {"", e82.class, "", y72.class, "", n82.class, "", k82.class};
                return new hm2(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ProtoMessage();
            }
            case 4: {
                return new s72(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
