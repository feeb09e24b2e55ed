/*
 * A message class with two int fields. Its j method answers numbered requests using one shared
 * default instance, which the static block registers with xk2.e when the class loads.
 */
package unnamed;

public final class ProtoCounterMessage2 extends xk2 implements wl2
{
    private static final ProtoCounterMessage2 defaultInstance;
    // The message schema resolves these fields by their names, so the names must stay as generated.
    private int zbd;
    private int zbe;
    
    @Override
    public final Object j(final int n, final xk2 message) {
        Object value = null;
        final byte b = 1;
        // Dispatches on n - 1: 0 gives byte 1, 2 an hm2 over the default instance, 3 a new
        // instance, 4 a factory over the default, 5 the default itself, and any other number null.
        switch (n - 1) {
            default: {
                value = null;
                break;
            }
            case 5: {
                value = ProtoCounterMessage2.defaultInstance;
                break;
            }
            case 4: {
                value = new CounterMessageFactory(ProtoCounterMessage2.defaultInstance);
                break;
            }
            case 2: {
                final Object[] objects = { "", "" };
                final ProtoCounterMessage2 instance = ProtoCounterMessage2.defaultInstance;
                value = new hm2(instance, "", objects);
                break;
            }
            case 3: {
                value = new ProtoCounterMessage2();
                break;
            }
            case 0: {
                value = b;
                break;
            }
        }
        return value;
    }
    
    static {
        xk2.e(ProtoCounterMessage2.class, defaultInstance = new ProtoCounterMessage2());
    }
}
