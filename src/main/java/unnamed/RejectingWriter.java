/*
 * Singleton b21 whose a method always throws the exception FormHelpers.castFailure builds from the
 * value and ignores context. Its static block passes registerAll nested ExceptionRegistry.bind
 * calls on LoggedEvent, with counts 2, 4, 5 and 6 around an ArityGenerator(1).
 */
package unnamed;

public final class RejectingWriter implements b21 {
   public static final RejectingWriter INSTANCE = new RejectingWriter();

   static {
      ExceptionRegistry.registerAll(ExceptionRegistry.bind(LoggedEvent.class,
            ExceptionRegistry.withCount(ExceptionRegistry.bind(LoggedEvent.class,
                  ExceptionRegistry.withCount(ExceptionRegistry.bind(LoggedEvent.class,
                        ExceptionRegistry.withCount(ExceptionRegistry.bind(LoggedEvent.class,
                              ExceptionRegistry.withCount(ExceptionRegistry.bind(LoggedEvent.class,
                                    new ArityGenerator(1)), 2)), 4)), 5)), 6)));
   }

   @Override
   public final void a(Object value, Object context) {
      throw FormHelpers.castFailure(value);
   }
}
