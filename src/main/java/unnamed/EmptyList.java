/*
 * A read-only list that is always empty: size is 0, get throws for every index, and toString gives
 * "[]". Its seven static fields all hold one shared instance. The package-private constructor
 * limits new instances and subclasses to this package.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** The shared empty, read-only list (Kotlin EmptyList); also the root of a data path. */
public class EmptyList extends AbstractList implements RandomAccess, Serializable {
    public static final EmptyList INSTANCE = new EmptyList();
    public static final EmptyList EMPTY = INSTANCE;
    public static final EmptyList c = INSTANCE;
    public static final EmptyList LIST = INSTANCE;
    public static final EmptyList VALUE = INSTANCE;
    public static final EmptyList EMPTY_LIST = INSTANCE;
    public static final EmptyList ROOT = INSTANCE;

    EmptyList() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + '.');
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}
