/*
 * Pair consumer that rejects every call by throwing the exception built from its first argument.
 */
package unnamed;

public final class ThrowingConsumer3 implements PairConsumer {
	public static final ThrowingConsumer3 INSTANCE = new ThrowingConsumer3();

	static {
		Class<RegisteredType> type = RegisteredType.class;
		Class<RegisteredType> type1 = RegisteredType.class;
		// Runs once when the class initializes, right after INSTANCE is created, and registers the
		// nested type binding.
		MiscUtils.register(MiscUtils.bind(RegisteredType.class,
				MiscUtils.withIndex(MiscUtils.bind(type1, MiscUtils.withIndex(MiscUtils.bind(type, new TypeFactory(1)), 2)), 3)));
	}

	@Override
	public final void accept(Object first, Object second) {
		throw FormHelpers.unsupported(first);
	}
}
