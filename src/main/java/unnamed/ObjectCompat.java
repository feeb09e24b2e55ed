/*
 * No members of its own; inherits whatever Checks declares.
 */
package unnamed;

public abstract class ObjectCompat extends Checks {
}
