/*
 * PairConsumer whose accept always throws what FormHelpers.castFailure builds from its first
 * argument. Loading the class passes a LoggedEvent wrapper with arity 2 to AppUtils.consume.
 */
package unnamed;

public final class ThrowingCallback implements PairConsumer {

    public static final ThrowingCallback INSTANCE = new ThrowingCallback();

    static {
        Class<LoggedEvent> eventClass = LoggedEvent.class;
        AppUtils.consume(AppUtils.wrap(LoggedEvent.class, AppUtils.withArity(AppUtils.wrap(eventClass, new ArityGenerator(1)), 2)));
    }

    @Override
    public final void accept(Object first, Object second) {
        throw FormHelpers.castFailure(first);
    }
}
