/*
 * Adds no members; a final subclass that gives IntRanges another name.
 */
package unnamed;

public final class Sizes extends IntRanges {
}
