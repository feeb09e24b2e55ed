package unnamed;

/**
 * Like ErrorThrowingHandler, its a method always throws what FormHelpers.castFailure builds from
 * the value. Its static block nests the to1.m and to1.o calls four levels deep around st2(1),
 * passing the numbers 2 to 5, and runs once at class load.
 */
public final class NestedErrorHandler implements b21 {
    public static final NestedErrorHandler INSTANCE;

    static {
        NestedErrorHandler nestedErrorHandler = new NestedErrorHandler();
        INSTANCE = nestedErrorHandler;
        Class<hu2> firstType = hu2.class;
        Class<hu2> secondType = hu2.class;
        Class<hu2> thirdType = hu2.class;
        Class<hu2> fourthType = hu2.class;
        to1.q(to1.m(hu2.class,
                to1.o(to1.m(fourthType, to1.o(to1.m(thirdType, to1.o(to1.m(secondType, to1.o(to1.m(firstType, new st2(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void a(Object value, Object target) {
        throw FormHelpers.castFailure(value);
    }
}
