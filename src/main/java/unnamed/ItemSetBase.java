/*
 * Gives each FragmentState subclass instance its own insertion-ordered LinkedHashSet of items.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ItemSetBase extends FragmentState {
    public final LinkedHashSet items = new LinkedHashSet<>();
}
