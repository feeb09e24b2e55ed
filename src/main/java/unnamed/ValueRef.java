/*
 * A ValueHolder subclass with no members; it behaves as its parent.
 */
package unnamed;

public class ValueRef extends ValueHolder {
}
