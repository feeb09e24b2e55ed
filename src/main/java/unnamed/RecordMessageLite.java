/*
 * A message class with one dl2 field, set to pl2.f in each new instance. Its j method answers
 * numbered requests using a default instance that is registered with xk2.e when the class loads.
 */
package unnamed;

public final class RecordMessageLite extends xk2 implements wl2
{
    private static final RecordMessageLite defaultInstance;
    // The message schema resolves this field by its name, so the name must stay as generated.
    private dl2 zbd;
    
    public RecordMessageLite() {
        this.zbd = pl2.f;
    }
    
    @Override
    public final Object j(final int n, final xk2 message) {
        Object value = null;
        final byte b = 1;
        // n - 1 of 0 returns byte 1, 2 an hm2 over the default instance, 3 a new instance, 4 a
        // MessageDefaultFactory and 5 the default instance; anything else returns null.
        switch (n - 1) {
            default: {
                value = null;
                break;
            }
            case 5: {
                value = RecordMessageLite.defaultInstance;
                break;
            }
            case 4: {
                value = new MessageDefaultFactory(RecordMessageLite.defaultInstance);
                break;
            }
            case 2: {
                final Object o = "";
                final RecordMessageLite instance = RecordMessageLite.defaultInstance;
                value = new hm2(instance, (String)o, new Object[] { o });
                break;
            }
            case 3: {
                value = new RecordMessageLite();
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
        // The default must exist before j runs, since cases 2, 4 and 5 read it.
        xk2.e(RecordMessageLite.class, defaultInstance = new RecordMessageLite());
    }
}
