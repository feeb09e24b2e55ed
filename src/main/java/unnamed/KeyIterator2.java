/*
 * Walks a map's entries but yields only their keys. remove drops the current entry through the
 * delegate and also empties that entry's value collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class KeyIterator2 implements Iterator {
   public final Iterator delegate;

   public Map.Entry current;

   public KeyIterator2(KeySetView keySet, Iterator delegate) {
      this.delegate = delegate;
   }

   /**
    * Requires a next() since the last remove, and resetting current makes a second remove in a row
    * fail with an illegal-state message. The collection is taken before the entry is removed, so
    * it can still be cleared afterwards.
    */
   public final void remove() {
      if (this.current != null) {
         Collection values = (Collection)this.current.getValue();
         this.delegate.remove();
         values.size();
         values.clear();
         this.current = null;
      } else {
         MiscHelper.throwIllegalStateMessage("no calls to next() since the last call to remove()");
      }

   }

   public final boolean hasNext() {
      return this.delegate.hasNext();
   }

   public final Object next() {
      this.current = (Map.Entry)this.delegate.next();
      return this.current.getKey();
   }
}
