/*
 * A singleton consumer whose accept always throws. Its static block also runs a chain of
 * EncoderChain calls for LoggedEvent when the class loads.
 */
package unnamed;

public final class ThrowingHandler4 implements Consumer {
    public static final ThrowingHandler4 INSTANCE;

    static {
        ThrowingHandler4 throwingHandler4 = new ThrowingHandler4();
        INSTANCE = throwingHandler4;
        // The innermost call runs first: attach with ArityGenerator(1), then tags 2 to 6 are
        // applied in turn, each followed by another attach, before build.
        EncoderChain.build(EncoderChain.attach(LoggedEvent.class,
                EncoderChain.withTag(EncoderChain.attach(LoggedEvent.class,
                EncoderChain.withTag(EncoderChain.attach(LoggedEvent.class,
                EncoderChain.withTag(EncoderChain.attach(LoggedEvent.class,
                EncoderChain.withTag(EncoderChain.attach(LoggedEvent.class,
                EncoderChain.withTag(EncoderChain.attach(LoggedEvent.class, new ArityGenerator(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Throws whatever exception castFailure returns for the first argument; the second
        // argument is never read.
        throw FormHelpers.castFailure(obj);
    }
}
