/*
 * An IndexIterator built from first, last and step, all passed on unchanged.
 */
package unnamed;

public class RangeIterator extends IndexIterator {
    public RangeIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
