/*
 * Preconditions under another name; it declares no members of its own.
 */
package unnamed;

public abstract class ArgChecks extends Preconditions {
}
