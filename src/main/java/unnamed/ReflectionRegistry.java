/*
 * Singleton Consumer whose class initialisation registers a nested descriptor with
 * ExceptionRegistry and whose accept always throws.
 */
package unnamed;

public final class ReflectionRegistry implements Consumer {
    public static final ReflectionRegistry INSTANCE;

    static {
        ReflectionRegistry registry = new ReflectionRegistry();
        INSTANCE = registry;
        Class<SerializedType> typeClass = SerializedType.class;
        Class<SerializedType> typeClass1 = SerializedType.class;
        Class<SerializedType> typeClass2 = SerializedType.class;
        Class<SerializedType> typeClass3 = SerializedType.class;

        // Built inside out: FieldTag(1) is wrapped with SerializedType and chained with 2, and
        // each further wrap and chain adds 4, 5 and then 6, ending in an outer wrap. All four
        // class locals hold SerializedType.class. The registration runs once, when the class
        // initialises, such as on first use of INSTANCE.
        ExceptionRegistry.register(ExceptionRegistry.wrap(SerializedType.class,
                ExceptionRegistry.chain(
                        ExceptionRegistry.wrap(typeClass3,
                                ExceptionRegistry.chain(
                                        ExceptionRegistry.wrap(typeClass2,
                                                ExceptionRegistry.chain(
                                                        ExceptionRegistry.wrap(typeClass1,
                                                                ExceptionRegistry.chain(
                                                                        ExceptionRegistry.wrap(typeClass,
                                                                                new FieldTag(1)),
                                                                        2)),
                                                        4)),
                                        5)),
                        6)));
    }

    @Override
    public final void accept(Object value, Object context) {
        // Throws whatever FormHelpers.castFailure builds for value; context is ignored.
        throw FormHelpers.castFailure(value);
    }
}
