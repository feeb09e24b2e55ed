package unnamed;

/** After a write the server has taken, the live searches read again so they show it. */
public final class CacheInvalidator {
    private CacheInvalidator() {
    }

    public static void invalidate() {
        SearchCache.reset();
    }
}
