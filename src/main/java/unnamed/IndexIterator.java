/*
 * An IntIterator under another name that only passes first, last and step on.
 */
package unnamed;

public class IndexIterator extends IntIterator {
    public IndexIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
