/*
 * The iterator IntRange.iterator returns; it only passes first, last and step on.
 */
package unnamed;

public final class IntSpanIterator extends IntRangeIterator {
    public IntSpanIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
