/*
 * Shared, stateless Rejecter whose reject call always throws the exception that Failures.forValue
 * builds from the first argument and ignores the second.
 */
package unnamed;

public final class ErrorConsumer implements Rejecter {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    static {
        Class<FieldKey> inner = FieldKey.class;
        Class<FieldKey> middle = FieldKey.class;
        // Registers FieldKey through ExceptionRegistry once, when the class loads, nesting the ids
        // 1, 2 and 3.
        ExceptionRegistry.track(ExceptionRegistry.attach(FieldKey.class,
                ExceptionRegistry.withId(ExceptionRegistry.attach(middle,
                        ExceptionRegistry.withId(ExceptionRegistry.attach(inner, new FieldId(1)), 2)), 3)));
    }

    @Override
    public final void reject(Object obj, Object obj2) {
        throw Failures.forValue(obj);
    }
}
