/*
 * PairConsumer whose accept always throws FormHelpers.castFailure of its first argument; loading
 * the class hands a wrapped ArityGenerator(1) to AppUtils.consume.
 */
package unnamed;

public final class ThrowingListener implements PairConsumer {

    public static final ThrowingListener INSTANCE = new ThrowingListener();

    static {
        AppUtils.consume(AppUtils.wrap(LoggedEvent.class, new ArityGenerator(1)));
    }

    @Override
    public final void accept(Object first, Object second) {
        throw FormHelpers.castFailure(first);
    }
}
