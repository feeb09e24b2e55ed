/*
 * An abstract subtype of Helpers that declares no members.
 */
package unnamed;

public abstract class CallHelpers extends Helpers {
}
