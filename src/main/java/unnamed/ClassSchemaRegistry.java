/*
 * Keeps one shared instance and, when the class loads, registers with ExceptionRegistry a nested
 * description built on LoggedEvent: field and oneof calls wrapped around an ArityGenerator of 1,
 * numbered 2 through 5 from the inside out.
 */
package unnamed;

public final class ClassSchemaRegistry implements Consumer {
    public static final ClassSchemaRegistry INSTANCE;

    static {
        ClassSchemaRegistry classSchemaRegistry = new ClassSchemaRegistry();
        INSTANCE = classSchemaRegistry;
        Class<LoggedEvent> cls = LoggedEvent.class;
        ExceptionRegistry.register(ExceptionRegistry.field(LoggedEvent.class, ExceptionRegistry.oneof(ExceptionRegistry.field(cls, ExceptionRegistry.oneof(ExceptionRegistry.field(cls, ExceptionRegistry.oneof(ExceptionRegistry.field(cls, ExceptionRegistry.oneof(ExceptionRegistry.field(cls, new ArityGenerator(1)), 2)), 3)), 4)), 5)));
    }

    @Override // unnamed.Consumer
    public final void accept(Object obj, Object obj2) {
        // Every call throws whatever FormHelpers.castFailure builds from the first argument.
        throw FormHelpers.castFailure(obj);
    }
}
