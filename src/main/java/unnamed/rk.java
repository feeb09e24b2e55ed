/*
 * Holds e, which always throws NoSuchElementException and never returns normally.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class rk {
    public static void e() {
        throw new NoSuchElementException();
    }
}
