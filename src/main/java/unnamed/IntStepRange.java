/*
 * An IntRange subtype adding nothing; a zero step still throws IllegalArgumentException.
 */
package unnamed;

public class IntStepRange extends IntRange {
    public IntStepRange(int first, int last, int step) {
        super(first, last, step);
    }
}
