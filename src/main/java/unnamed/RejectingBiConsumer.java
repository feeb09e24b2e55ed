/*
 * A shared b21 whose a method always throws the exception that FormHelpers.castFailure builds from
 * its first argument, ignoring the second.
 */
package unnamed;

public final class RejectingBiConsumer implements b21 {
    public static final RejectingBiConsumer INSTANCE;
    
    @Override
    public final void a(final Object first, final Object second) {
        throw FormHelpers.castFailure(first);
    }
    
    static {
        INSTANCE = new RejectingBiConsumer();
        final Class<LoggedEvent> targetType = LoggedEvent.class;
        final Class<LoggedEvent> proxyClass = LoggedEvent.class;
        // Registers LoggedEvent under three nested creates, with ArityGenerator(1) innermost and
        // indices 2 and then 3 applied outward.
        ExceptionRegistry.register(ExceptionRegistry.create(proxyClass, ExceptionRegistry.withIndex(ExceptionRegistry.create(targetType, ExceptionRegistry.withIndex(ExceptionRegistry.create(LoggedEvent.class, new ArityGenerator(1)), 2)), 3)));
    }
}
