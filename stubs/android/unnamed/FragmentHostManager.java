// Stand-in for androidx.fragment's FragmentManager as the copied FragmentStore uses it: its store, and its log switch.
package unnamed;

import android.util.Log;

public class FragmentHostManager {
    public final FragmentRegistry fragmentStore = new FragmentRegistry((byte) 2);

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
