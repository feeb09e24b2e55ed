package unnamed;

import java.util.Iterator;

/** Elements grouped by a key (Kotlin Grouping): the elements, and the key of each. */
public interface ContainerSource {
    Iterator iterator();

    Object keyOf(Object element);
}
