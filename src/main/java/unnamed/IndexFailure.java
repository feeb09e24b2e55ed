package unnamed;

/** Kind 0: an index outside a collection (Kotlin's elementAt). */
public final class IndexFailure {
    public final int index;
    public final byte kind;

    public IndexFailure(int index, byte kind) {
        this.index = index;
        this.kind = kind;
    }

    public final void fail(int index) {
        throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + index + '.');
    }
}
