package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
   public final ObfuscatedMap map;

   public MapKeySet(ObfuscatedMap map) {
      this.map = map;
   }

   @Override
   public final boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      this.map.clear();
   }

   @Override
   public final boolean contains(Object element) {
      return this.map.containsKey(element);
   }

   @Override
   public final boolean containsAll(Collection collection) {
      return this.map.containsAllKeys(collection);
   }

   @Override
   public final boolean equals(Object other) {
      ObfuscatedMap map = this.map;
      if (this != other) {
         if (other instanceof Set) {
            Set set = (Set) other;
            try {
               // The sets are equal when the sizes match and the map holds every element of the
               // other set; a NullPointerException or ClassCastException from the lookup makes the
               // result false.
               if (map.e == set.size() && map.containsAllKeys(set)) {
                  return true;
               }
            } catch (NullPointerException | ClassCastException ignored) {
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      xk1 map = this.map;
      int hash = 0;

      // Element hashes are summed with null counting as 0, so equal sets hash alike whatever their
      // order.
      for (int i = map.e - 1; i >= 0; --i) {
         Object key = map.g(i);
         hash += key == null ? 0 : key.hashCode();
      }

      return hash;
   }

   @Override
   public final boolean isEmpty() {
      return this.map.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      return new MapIterator(this.map, (byte) 0);
   }

   @Override
   public final boolean remove(Object element) {
      xk1 map = this.map;
      int index = map.e(element);
      // A negative index from map.e(element) means no match, so nothing is removed and the result
      // is false.
      if (index >= 0) {
         map.h(index);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean removeAll(Collection collection) {
      return this.map.removeAllKeys(collection);
   }

   @Override
   public final boolean retainAll(Collection collection) {
      xk1 map = this.map;
      int oldSize = map.e;

      // The loop walks from the last index down. The result compares map.e before and after: for
      // example, 4 keys with 2 missing from the collection leave 2 and return true.
      for (int i = oldSize - 1; i >= 0; --i) {
         if (!collection.contains(map.g(i))) {
            map.h(i);
         }
      }

      return oldSize != map.e;
   }

   @Override
   public final int size() {
      return this.map.e;
   }

   @Override
   public final Object[] toArray(Object[] array) {
      xk1 map = this.map;
      int size = map.e;
      // A too-small array is replaced by a new one of the same component type. A larger array gets
      // null just after the last element: length 5 with size 3 sets index 3 only.
      if (array.length < size) {
         array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
      }

      for (int i = 0; i < size; ++i) {
         array[i] = map.g(i);
      }

      if (array.length > size) {
         array[size] = null;
      }

      return array;
   }

   @Override
   public final Object[] toArray() {
      xk1 map = this.map;
      int size = map.e;
      Object[] array = new Object[size];

      for (int i = 0; i < size; ++i) {
         array[i] = map.g(i);
      }

      return array;
   }
}
