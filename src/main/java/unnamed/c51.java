package unnamed;

/** An immutable pair (Kotlin Pair): c is the first value, d the second. */
public final class c51 {
    public final Object c;
    public final Object d;

    public c51(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c51 && Checks.areEqual(c, ((c51) other).c) && Checks.areEqual(d, ((c51) other).d);
    }

    @Override
    public int hashCode() {
        return (c == null ? 0 : c.hashCode()) * 31 + (d == null ? 0 : d.hashCode());
    }

    @Override
    public String toString() {
        return "(" + c + ", " + d + ')';
    }
}
