/*
 * Provides one shared consumer whose accept throws the exception built by FormHelpers.castFailure,
 * and registers LoggedEvent with ExceptionRegistry at class load.
 */
package unnamed;

public final class ThrowingConsumer implements Consumer {

  public static final ThrowingConsumer INSTANCE;

  static {
    INSTANCE = new ThrowingConsumer();
    Class eventClass = LoggedEvent.class;
    ExceptionRegistry.register(ExceptionRegistry.bind(eventClass, ExceptionRegistry.withIndex(ExceptionRegistry.bind(eventClass, new ArityGenerator(1)), 2)));
  }

  @Override
  public final void accept(Object obj, Object obj2) {
    // Always fails for the given value.
    throw FormHelpers.castFailure(obj);
  }
}
