/*
 * Callback that takes two values together in one accept call and returns nothing.
 */
package unnamed;

public interface PairConsumer {
    void accept(Object first, Object second);
}
