/*
 * A final KeyValue that passes both values straight to its parent.
 */
package unnamed;

public final class ValuePair extends KeyValue {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
