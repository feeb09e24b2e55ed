/*
 * An int progression from first to last by a step that may be negative. isEmpty, contains and
 * toString read only the three fields, and iteration goes through IntSpanIterator.
 */
package unnamed;

import java.util.Iterator;

/** The ints from first to last (inclusive) by step (Kotlin IntRange / IntProgression). */
public class IntRange implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntRange(int first, int last, int step) {
        // A zero step could never move from first toward last.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        // Example: 5 downTo 1 (step -1) is not empty, but 3..1 with step 1 is.
        return step > 0 ? first > last : first < last;
    }

    public boolean contains(int value) {
        if (isEmpty()) {
            return false;
        }
        int low = Math.min(first, last);
        int high = Math.max(first, last);
        // The step is measured from first: in 1..9 step 3, 7 gives (7-1)%3 == 0 and is in, while 9
        // gives 8%3 == 2 and is out.
        return value >= low && value <= high && (value - first) % step == 0;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntSpanIterator(first, last, step);
    }

    @Override
    public String toString() {
        // A negative step prints as downTo with its magnitude, as in 5 downTo 1 step 2.
        return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + -step;
    }
}
