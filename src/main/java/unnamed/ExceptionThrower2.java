/*
 * Shared consumer whose accept always throws the failure built from its first argument; loading it
 * registers one unnested pair.
 */
package unnamed;

public final class ExceptionThrower2 implements Consumer {
   public static final ExceptionThrower2 INSTANCE = new ExceptionThrower2();

   public final void accept(Object value, Object other) {
      throw FormHelpers.castFailure(value);
   }

   static {
      ExceptionRegistry.register(ExceptionRegistry.pair(LoggedEvent.class, new ArityGenerator(1)));
   }
}
