/*
 * Another abstract Checks subtype, with no fields or methods added.
 */
package unnamed;

public abstract class EqualityUtils extends Checks {
}
