/*
 * An IntRange subtype adding nothing; it keeps the non-zero step rule.
 */
package unnamed;

public class IntegerRange extends IntRange {
    public IntegerRange(int first, int last, int step) {
        super(first, last, step);
    }
}
