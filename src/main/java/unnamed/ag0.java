/*
 * IntRange under a short name that only forwards first, last and step.
 */
package unnamed;

public class ag0 extends IntRange {
    public ag0(int first, int last, int step) {
        super(first, last, step);
    }
}
