/*
 * Stores key/value Node entries in a doubly linked list with head and tail pointers, found by a
 * linear key scan. Each iterator() call registers its EntryIterator in a WeakHashMap, so remove
 * can notify live iterators before unlinking a node. Iterators that callers drop leave that map
 * once they are garbage collected. equals, hashCode and toString all walk the entries through
 * iterator(), so they register iterators too.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {
   public Node head;
   public final WeakHashMap observers = new WeakHashMap<>();
   public int size = 0;
   public Node tail;

   /**
    * Scans from head, taking O(n) time, and returns the first node whose key equals the argument,
    * or null; a node with a null key would throw here.
    */
   public Node findEntry(Object key) {
      Node node = this.head;

      while(node != null) {
         if (node.key.equals(key)) {
            break;
         }

         node = node.next;
      }

      return node;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof LinkedEntryMap)) {
         return false;
      } else {
         LinkedEntryMap otherMap = (LinkedEntryMap)other;
         int ownSize = this.size;
         int otherSize = otherMap.size;
         if (ownSize != otherSize) {
            return false;
         } else {
            Iterator ownIterator = this.iterator();
            Iterator otherIterator = otherMap.iterator();

            // Entries are compared pairwise in list order, so the same entries in a different
            // order make the maps unequal.
            while(true) {
               if (ownIterator.hasNext()) {
                  EntryIterator entries = (EntryIterator)ownIterator;
                  if (otherIterator.hasNext()) {
                     Map.Entry entry = (Map.Entry)entries.next();
                     Object otherEntry = ((EntryIterator)otherIterator).next();
                     if (entry == null && otherEntry == null) {
                        continue;
                     }

                     if (entry != null && entry.equals(otherEntry)) {
                        continue;
                     }

                     return false;
                  }
               }

               // Reached when either side runs out; the result is true only if both ran out
               // together.
               return !ownIterator.hasNext() && !otherIterator.hasNext();
            }
         }
      }
   }

   public Object remove(Object key) {
      Node node = this.findEntry(key);
      if (node == null) {
         return null;
      } else {
         --this.size;
         WeakHashMap observers = this.observers;
         // Live iterators are told before unlinking, while the node still has its prev and next
         // links.
         if (!observers.isEmpty()) {
            Iterator iterator = observers.keySet().iterator();

            while(iterator.hasNext()) {
               ((ListEntry)iterator.next()).onNodeRemoved(node);
            }
         }

         Node previous = node.prev;
         Node following = node.next;
         if (previous != null) {
            previous.next = following;
         } else {
            this.head = following;
         }

         // node.next is still the same as following, because nothing above changed it.
         Node after = node.next;
         if (after != null) {
            after.prev = previous;
         } else {
            this.tail = previous;
         }

         node.next = null;
         node.prev = null;
         return node.value;
      }
   }

   @Override
   public final int hashCode() {
      Iterator iterator = this.iterator();
      int hash = 0;

      while(true) {
         EntryIterator entries = (EntryIterator)iterator;
         if (!entries.hasNext()) {
            return hash;
         }

         // Sums entry hashes, so the result ignores order, unlike equals.
         hash += ((Map.Entry)entries.next()).hashCode();
      }
   }

   @Override
   public final Iterator iterator() {
      EntryIterator entries = new EntryIterator(this.head, this.tail, (byte) 0);
      this.observers.put(entries, Boolean.FALSE);
      return entries;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("[");
      Iterator iterator = this.iterator();

      while(true) {
         EntryIterator entries = (EntryIterator)iterator;
         if (!entries.hasNext()) {
            builder.append("]");
            return builder.toString();
         }

         builder.append(((Map.Entry)entries.next()).toString());
         if (entries.hasNext()) {
            builder.append(", ");
         }
      }
   }
}
