/*
 * Builds a saved-state Bundle. It first copies savedState, if present, and then reads the handles
 * of the SavedHandles created on first access through LazyValue. With no handles, it clears dirty
 * and returns the copy.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

/**
 * Builds a {@code Bundle} from the saved state and the lazily loaded entries.
 */
public final class StateBundleProvider implements ProviderEntry {
    public boolean dirty;
    public Bundle savedState;
    public final y4 owner;
    public final LazyValue lazyState;

    public StateBundleProvider(y4 savedStateRegistry, SavedStateRegistryOwnerRef savedStateRegistryOwner) {
        // Calling getClass on the argument throws NullPointerException at once if the registry is
        // null.
        savedStateRegistry.getClass();
        owner = savedStateRegistry;
        MergedLambda function0 = new MergedLambda(savedStateRegistryOwner, (byte) 4);
        lazyState = new LazyValue(function0);
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle1 = new Bundle();
        Bundle bundle = savedState;
        if (bundle != null) {
            // The saved bundle is copied into a new one, so callers never receive the stored
            // savedState object itself.
            bundle1.putAll(bundle);
        }
        Iterator it = ((SavedHandles) lazyState.getValue()).handles.entrySet().iterator();
        if (!it.hasNext()) {
            // dirty is reset only on this path, when the handle map is empty.
            dirty = false;
            return bundle1;
        }
        Map.Entry entry = (Map.Entry) it.next();
        String key = (String) entry.getKey();
        entry.getValue().getClass();
        MiscHelper.throwClassCast();
        return null;
    }

}
