/*
 * Adds no members to Checks; it only gives it another name.
 */
package unnamed;

public abstract class KotlinChecks extends Checks {
}
