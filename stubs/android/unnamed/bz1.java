// Stand-in for androidx.core's ViewCompat statics under their obfuscated name (the view property animator map).
package unnamed;

import java.util.WeakHashMap;

public final class bz1 {
    public static final WeakHashMap a = new WeakHashMap();
}
