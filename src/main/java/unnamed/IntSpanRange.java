/*
 * An IntSpan, and so an IntRange, with no members of its own.
 */
package unnamed;

public final class IntSpanRange extends IntSpan {
    public IntSpanRange(int first, int last, int step) {
        super(first, last, step);
    }
}
