/*
 * An abstract Checks subtype that declares no members of its own.
 */
package unnamed;

public abstract class Equality extends Checks {
}
