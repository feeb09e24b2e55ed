/*
 * Removes elements of any iterable in place through its own iterator, so that iterator has to
 * support remove.
 */
package unnamed;

import java.util.Iterator;

public abstract class MutableCollections {
    /** Removes, in place, the elements the predicate accepts. */
    public static boolean removeMatching(Iterable iterable, ActionFunction predicate) {
        // Only a result equal to Boolean.TRUE removes an element, so null or any other value keeps
        // it; the result is true once anything went.
        boolean removed = false;
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            if (Boolean.TRUE.equals(predicate.apply2(iterator.next()))) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }
}
