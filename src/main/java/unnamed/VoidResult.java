/*
 * A final UnitValue subclass that adds no members of its own.
 */
package unnamed;

public final class VoidResult extends UnitValue {
}
