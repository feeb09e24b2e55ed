/*
 * Shared consumer whose accept always throws the failure built from its first argument; loading
 * the class registers a nested LoggedEvent pair.
 */
package unnamed;

public final class ExceptionThrower implements Consumer {
   public static final ExceptionThrower INSTANCE = new ExceptionThrower();

   public final void accept(Object value, Object other) {
      throw FormHelpers.castFailure(value);
   }

   static {
      ExceptionRegistry.register(ExceptionRegistry.pair(LoggedEvent.class, ExceptionRegistry.nest(ExceptionRegistry.pair(LoggedEvent.class, new ArityGenerator(1)), 2)));
   }
}
