/*
 * An IntRange under another name; a zero step still throws.
 */
package unnamed;

public class IntSpan extends IntRange {
    public IntSpan(int first, int last, int step) {
        super(first, last, step);
    }
}
