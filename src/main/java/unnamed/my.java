package unnamed;

/** The shared empty set (EmptySet) under its short name. */
public final class my extends EmptySet {
    public static final EmptySet c = EmptySet.INSTANCE;

    private my() {
    }
}
