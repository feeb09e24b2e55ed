package unnamed;

/** A chosen position (or key) of a list, and what runs when it changes. */
public final class IndexHolder {
    public int value;
    public Runnable onChange;
}
