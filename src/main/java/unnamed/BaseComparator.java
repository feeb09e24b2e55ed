package unnamed;

import java.util.Comparator;

/** The first ordering of a list, which the list's tie-breakers follow (see SortComparator2). */
public interface BaseComparator extends Comparator {
}
