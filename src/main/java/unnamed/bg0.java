/*
 * RangeIterator under a short name, built from first, last and step.
 */
package unnamed;

public class bg0 extends RangeIterator {
    public bg0(int first, int last, int step) {
        super(first, last, step);
    }
}
