/*
 * Adds no members; its constructor only hands first, last and step to its superclass.
 */
package unnamed;

public class IntRangeIterator extends bg0 {
    public IntRangeIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
