/*
 * An ObjectHolder subclass that adds no members of its own.
 */
package unnamed;

public class ValueHolder extends ObjectHolder {
}
