package unnamed;

public final class CastFailureHandler implements Consumer {
    public static final CastFailureHandler INSTANCE = new CastFailureHandler();

    @Override
    public final void handle(Object arg1, Object arg2) {
        throw ApiClient.castFailure(arg1);
    }

    static {
        TypeRegistry.register(TypeRegistry.adapterFor(RegisteredType.class, new TypeEntryFactory(1)));
    }
}
