/*
 * Single shared consumer; accept always throws whatever FormHelpers.castFailure returns for the
 * first argument.
 */
package unnamed;

/** Çağrılırsa hata fırlatan kodlayıcı. */
public final class UnsupportedCallback implements PairConsumer {
    public static final UnsupportedCallback INSTANCE = new UnsupportedCallback();

    static {
        EncoderField.of("clientMetrics");
    }

    @Override
    public final void accept(Object obj1, Object obj2) {
        throw FormHelpers.castFailure(obj1);
    }
}
