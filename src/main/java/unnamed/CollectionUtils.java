/*
 * Static helpers for lists, sets and iteration. Most public methods are aliases that forward to
 * one core method such as sizeOrDefault, mapCapacity, listOf, single, listOfNotNull, plus,
 * joinToString or toList. The copying helpers all go through addAll. listOf, asList and single
 * return fixed-size or immutable lists, while the other builders return fresh lists or sets the
 * caller may change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/** Kotlin CollectionsKt-style list helpers. New lists are ArrayLists, new sets LinkedHashSets. */
public class CollectionUtils {
    /** The size of a collection, or 10 for any other iterable: a capacity hint for a new list. */
    public static int sizeOrDefault(Iterable iterable) {
        // A non-Collection iterable cannot report its size without being walked, so 10 is used as
        // a guess. A 3-element list gives 3; a plain Iterable gives 10.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    public static int collectionSizeOrDefault(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    public static int sizeOf(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    public static int capacityOf(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    public static int capacityFor(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    public static int sizeHint(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    public static int collectionSize(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    /**
     * Returns the same int size hint as sizeOrDefault; no list is built.
     */
    public static int copyOf(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    /**
     * Returns the same int size hint as sizeOrDefault; no list is built.
     */
    public static int toMutableList(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    public static int h(Iterable iterable) {
        return sizeOrDefault(iterable);
    }

    /** Initial capacity of a hash map or set that is to hold the given number of entries. */
    public static int mapCapacity(int expectedSize) {
        // A negative size is passed back unchanged rather than rejected.
        if (expectedSize < 0) {
            return expectedSize;
        }
        // Small sizes get one spare slot: 0 gives 1, 1 gives 2, 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        // Sizes the table so the entries stay within a 0.75 load factor. For example, 12 gives
        // (int)(16 + 1) = 17, and 100 gives (int)(133.33 + 1) = 134. From 2^30 upward the result
        // is Integer.MAX_VALUE.
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static int capacityFor(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    public static int capacity(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    /**
     * Always throws an ArithmeticException and never returns normally. indexOverflow and fail end
     * up here too.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void indexOverflow() {
        throwIndexOverflow();
    }

    public static void fail() {
        throwIndexOverflow();
    }

    /**
     * Always throws an ArithmeticException for a count that passed the int range, and never
     * returns.
     */
    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // With no items, the shared immutable empty list is returned. Otherwise the result is a
        // fixed-size view backed by the array: set works, but add and remove throw, and later
        // writes to the array show through.
        return items.length == 0 ? Collections.emptyList() : Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> List<T> of(T... items) {
        return listOf(items);
    }

    public static <T> List<T> ofArray(T[] items) {
        return listOf(items);
    }

    public static <T> List<T> asList(T[] items) {
        return Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        // Copies the items into a new ArrayList, so unlike listOf the result can grow and does not
        // follow the array.
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> ArrayList<T> newList(T[] items) {
        return arrayListOf(items);
    }

    public static <T> List<T> single(T item) {
        // Returns an immutable one-element list; a null item is allowed.
        return Collections.singletonList(item);
    }

    public static <T> List<T> singleList(T item) {
        return single(item);
    }

    public static <T> List<T> listOfOne(T item) {
        return single(item);
    }

    public static <T> List<T> ofOne(T item) {
        return single(item);
    }

    public static <T> List<T> createList(T item) {
        return single(item);
    }

    public static <T> List<T> listOfNotNull(T[] items) {
        ArrayList<T> list = new ArrayList<>();
        // Null elements are skipped and order is kept, so an empty or all-null array gives an
        // empty ArrayList. The array itself must not be null.
        for (T item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public static <T> List<T> filterNotNull(T[] items) {
        return listOfNotNull(items);
    }

    public static <T> List<T> nonNullList(T[] items) {
        return listOfNotNull(items);
    }

    public static <T> List<T> withoutNulls(T[] items) {
        return listOfNotNull(items);
    }

    public static IntRange indices(Collection collection) {
        // The range runs from 0 to size - 1 in steps of 1; for an empty collection its end is -1.
        return new IntRange(0, collection.size() - 1, 1);
    }

    public static ArrayList plus(Iterable first, Iterable second) {
        ArrayList list = new ArrayList();
        // The elements of first come before those of second, all copied into a new list; both
        // inputs stay as they were.
        addAll(first, list);
        addAll(second, list);
        return list;
    }

    public static ArrayList plus(Iterable first, Object element) {
        ArrayList list = new ArrayList();
        addAll(first, list);
        // This overload is chosen when the second argument's static type is not Iterable, and the
        // value is added as one element.
        list.add(element);
        return list;
    }

    public static <T> T[] plus(T[] array, T element) {
        // Arrays.copyOf keeps the array's runtime component type and leaves the extra last slot
        // null until it is filled here. For example, [a, b] plus c gives [a, b, c].
        T[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = element;
        return result;
    }

    public static ArrayList concat(Iterable first, Iterable second) {
        return plus(first, second);
    }

    public static ArrayList append(Iterable first, Iterable second) {
        return plus(first, second);
    }

    public static ArrayList concatLists(Iterable first, Iterable second) {
        return plus(first, second);
    }

    public static ArrayList plusAll(Iterable first, Iterable second) {
        return plus(first, second);
    }

    public static ArrayList plusElement(Iterable first, Object element) {
        return plus(first, element);
    }

    /** Adds every element of source to target. */
    public static void addAll(Iterable source, Collection target) {
        // A Collection source is copied with one bulk target.addAll call; any other iterable is
        // walked element by element. Duplicates follow the target's own rules, so a set target
        // keeps one of each.
        if (source instanceof Collection) {
            target.addAll((Collection) source);
            return;
        }
        for (Object item : source) {
            target.add(item);
        }
    }

    public static void appendAll(Iterable source, Collection target) {
        addAll(source, target);
    }

    public static void addAllTo(Iterable source, Collection target) {
        addAll(source, target);
    }

    /** Removes, in place, the elements for which predicate answers predicateResultToRemove. */
    public static boolean removeIf(List list, ActionFunction predicate, boolean predicateResultToRemove) {
        boolean removed = false;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // Comparing through Boolean.valueOf(...).equals means a null or non-Boolean answer
            // never removes anything. For example, with predicateResultToRemove false, only
            // elements the predicate maps to FALSE are removed. Removal goes through the iterator,
            // so a list from listOf throws UnsupportedOperationException here once an element
            // matches. The result is true if at least one element was removed.
            if (Boolean.valueOf(predicateResultToRemove).equals(predicate.apply2(iterator.next()))) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Kotlin joinToString: the transform (or the element itself) is appended for each element. */
    public static String joinToString(Iterable iterable, CharSequence separator, ActionFunction transform, int mask) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (Object element : iterable) {
            // The separator goes before every element except the first. So [a, b, c] with ", "
            // gives "a, b, c", and an empty iterable gives "".
            if (++count > 1) {
                sb.append(separator);
            }
            Object value = transform != null ? transform.apply2(element) : element;
            // CharSequence and Character values are appended directly. Anything else goes through
            // append(Object), so null becomes "null".
            if (value instanceof CharSequence) {
                sb.append((CharSequence) value);
            } else if (value instanceof Character) {
                sb.append(((Character) value).charValue());
            } else {
                sb.append(value);
            }
        }
        return sb.toString();
    }

    public static String join(Iterable iterable, CharSequence separator, ActionFunction transform, int mask) {
        return joinToString(iterable, separator, transform, mask);
    }

    public static String joinWithLimit(Iterable iterable, CharSequence separator, ActionFunction transform, int mask) {
        return joinToString(iterable, separator, transform, mask);
    }

    public static List toList(Iterable iterable) {
        ArrayList list = new ArrayList();
        addAll(iterable, list);
        return list;
    }

    public static List copyList(Iterable iterable) {
        return toList(iterable);
    }

    public static Set toSet(Iterable iterable) {
        return toMutableSet(iterable);
    }

    /**
     * A LinkedHashSet keeps first-seen order and drops later duplicates by equals.
     */
    public static LinkedHashSet toMutableSet(Iterable iterable) {
        LinkedHashSet set = new LinkedHashSet();
        addAll(iterable, set);
        return set;
    }

    public static Collection toCollection(Iterable iterable) {
        return toMutableSet(iterable);
    }

    public static List distinct(Iterable iterable) {
        // Passing through the set removes duplicates but keeps first occurrences in order: [b, a,
        // b, c] gives [b, a, c].
        return toList(toMutableSet(iterable));
    }

    public static List unique(Iterable iterable) {
        return distinct(iterable);
    }

    public static List sorted(Iterable iterable) {
        return sortedWith(iterable, null);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        List list = toList(iterable);
        // A null comparator makes List.sort use natural ordering, so the elements must be mutually
        // Comparable or a ClassCastException follows. The sort is stable and runs on a copy,
        // leaving the input untouched.
        list.sort(comparator);
        return list;
    }

    public static Object first(Iterable iterable) {
        Iterator iterator = iterable.iterator();
        // Throws NoSuchElementException on empty input. firstOrNull returns null instead, which
        // cannot be told apart from a null first element.
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    public static Object firstOrNull(Iterable iterable) {
        Iterator iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static Object lastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static Object getOrNull(int index, List list) {
        // Any out-of-range index, including a negative one, gives null instead of an exception.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Object itemAt(int index, List list) {
        return list.get(index);
    }

    public static int indexOf(Iterable iterable, Object element) {
        int index = 0;
        for (Object item : iterable) {
            // Equality is decided by Checks.areEqual. The position of the first match is returned,
            // or -1 if nothing matches.
            if (Checks.areEqual(item, element)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public static boolean contains(Iterable iterable, Object element) {
        return indexOf(iterable, element) >= 0;
    }

    public static List take(Iterable iterable, int count) {
        ArrayList list = new ArrayList();
        for (Object item : iterable) {
            // Stops once count elements are collected, so a count of 0 or less gives an empty
            // list.
            if (list.size() >= count) {
                break;
            }
            list.add(item);
        }
        return list;
    }

    public static List take(int count, Iterable iterable) {
        return take(iterable, count);
    }

    public static Object maxOrNull(Iterable iterable) {
        Comparable max = null;
        for (Object item : iterable) {
            // Only a strictly greater item replaces the current maximum, so the first of several
            // equal maxima is kept. Empty input gives null. The items must be Comparable with one
            // another.
            if (max == null || max.compareTo(item) < 0) {
                max = (Comparable) item;
            }
        }
        return max;
    }

    public static List flatten(Iterable iterables) {
        ArrayList list = new ArrayList();
        for (Object item : iterables) {
            // Each element must itself be an Iterable, or the cast throws ClassCastException.
            // Their elements are joined in order into one new list.
            addAll((Iterable) item, list);
        }
        return list;
    }
}
