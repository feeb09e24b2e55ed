/*
 * No members of its own; inherits whatever Checks declares.
 */
package unnamed;

public abstract class ObjectUtil extends Checks {
}
