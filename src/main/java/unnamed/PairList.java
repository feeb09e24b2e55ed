/*
 * Single-element list view over an array: the one element is elements[0], or elements[1] when
 * oddFlag is non-zero.
 */
package unnamed;

import java.util.Objects;

public final class PairList extends BaseList {
    public final transient Object[] elements;
    public final transient boolean oddIndexed;

    public PairList(int oddFlag, Object[] es) {
        super((byte) 3);
        elements = es;
        oddIndexed = (oddFlag != 0);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkIndex(index, 1);
        // With index checked to be 0, this reads slot 0 or slot 1; a null element throws
        // NullPointerException.
        Object element = elements[index + index + (oddIndexed ? 1 : 0)];
        Objects.requireNonNull(element);
        return element;
    }
}
