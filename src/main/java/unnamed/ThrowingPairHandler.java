/*
 * A shared b21 whose a method always throws FormHelpers.castFailure(first); the second argument is
 * ignored.
 */
package unnamed;

public final class ThrowingPairHandler implements b21 {
   public static final ThrowingPairHandler INSTANCE;

   @Override
   public final void a(Object first, Object second) {
      throw FormHelpers.castFailure(first);
   }

   static {
      INSTANCE = new ThrowingPairHandler();
      Class<LoggedEvent> targetType = LoggedEvent.class;
      // Two nested creates for LoggedEvent, with ArityGenerator(1) inside index 2.
      ExceptionRegistry.register(ExceptionRegistry.create(LoggedEvent.class, ExceptionRegistry.withIndex(ExceptionRegistry.create(targetType, new ArityGenerator(1)), 2)));
   }
}
