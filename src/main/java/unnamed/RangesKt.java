/*
 * Declares nothing of its own; IntRanges' members are reachable under this name.
 */
package unnamed;

public final class RangesKt extends IntRanges {
}
