/*
 * Another short-named IntRange whose constructor forwards first, last and step.
 */
package unnamed;

public class cg0 extends IntRange {
    public cg0(int first, int last, int step) {
        super(first, last, step);
    }
}
