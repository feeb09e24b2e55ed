/*
 * A two-value holder that adds nothing to KeyValue except its name.
 */
package unnamed;

public final class Pair extends KeyValue {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
