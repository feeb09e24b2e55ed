/*
 * A NumberRange under another name, built from first, last and step unchanged.
 */
package unnamed;

public class IndexRange extends NumberRange {
    public IndexRange(int first, int last, int step) {
        super(first, last, step);
    }
}
