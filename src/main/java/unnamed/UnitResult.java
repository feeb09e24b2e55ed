/*
 * A UnitValue subtype with no members of its own.
 */
package unnamed;

public final class UnitResult extends UnitValue {
}
