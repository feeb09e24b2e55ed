/*
 * An IntRange with a public constructor taking first, last and step.
 */
package unnamed;

public class NumberRange extends IntRange {
    public NumberRange(int first, int last, int step) {
        super(first, last, step);
    }
}
