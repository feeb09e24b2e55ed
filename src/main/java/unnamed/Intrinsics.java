/*
 * Adds no members to Checks and, being abstract, cannot be instantiated itself.
 */
package unnamed;

public abstract class Intrinsics extends Checks {
}
