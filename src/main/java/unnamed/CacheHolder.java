/*
 * Holds one static, mutable, untyped HashMap shared through the class, with no locking.
 */
package unnamed;

import java.util.HashMap;

public abstract class CacheHolder {
   public static final HashMap cache = new HashMap();
}
