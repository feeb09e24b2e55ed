package unnamed;

/** A colour picked from a key's hash, changing with the time slot (one a minute) it is picked in. */
public final class ColorHashes {
    private ColorHashes() {
    }

    public static long timeSlot(long uptimeMillis) {
        return uptimeMillis / 60000L;
    }

    public static int colorFor(long slot, String key) {
        int hash = key.hashCode() * 31 + Long.hashCode(slot);
        hash ^= hash >>> 16;
        return 0xFF000000 | (hash & 0xFFFFFF);
    }
}
