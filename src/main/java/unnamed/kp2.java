/*
 * Makes sure a saved-state owner has one handles provider registered, and may only do so while its
 * lifecycle is still INITIALIZED or CREATED. It walks the registry's entries looking for the fixed
 * provider key. If none is found, it builds a new provider from the registry and the owner, hands
 * it to the registry under that key and adds a lifecycle observer wrapping it, so repeated calls
 * register it once.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandleAttacher;

import java.util.Iterator;
import java.util.Map;

public abstract class kp2 {

    public static final LifecycleFactory lifecycleFactory = new LifecycleFactory((byte) 10);
    public static final UnitValue stateFactory = new UnitValue((byte) 10);
    public static final AppUtils2 providerFactory = new AppUtils2((byte) 10);

    public static final void attachSavedStateHandles(SavedStateOwner $this$attachHandlesIfNeeded) {
        LifecycleState currentState = $this$attachHandlesIfNeeded.getLifecycle().state;
        // Any later lifecycle state reports a failed requirement and returns without touching the
        // registry.
        if (currentState != LifecycleState.INITIALIZED && currentState != LifecycleState.CREATED) {
            ErrorReporter.fail("Failed requirement.");
            return;
        }

        y4 savedStateRegistry = $this$attachHandlesIfNeeded.getSavedStateRegistry();
        savedStateRegistry.getClass();
        Iterator it = ((LinkedEntryMap) savedStateRegistry.f).iterator();
        ProviderEntry providerEntry = null;
        // Look for an already registered handles provider
        while (true) {
            EntryIterator it2 = (EntryIterator) it;
            if (!it2.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it2.next();
            entry.getClass();
            String key = (String) entry.getKey();
            ProviderEntry providerEntry2 = (ProviderEntry) entry.getValue();
            if (Checks.areEqual(key, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                providerEntry = providerEntry2;
                break;
            }
        }

        if (providerEntry == null) {
            // The owner is cast to SavedStateRegistryOwnerRef, so owners that are not one fail
            // here.
            StateBundleProvider statePlugin = new StateBundleProvider($this$attachHandlesIfNeeded.getSavedStateRegistry(), (SavedStateRegistryOwnerRef) $this$attachHandlesIfNeeded);
            $this$attachHandlesIfNeeded.getSavedStateRegistry().e("androidx.lifecycle.internal.SavedStateHandlesProvider", statePlugin);
            $this$attachHandlesIfNeeded.getLifecycle().addObserver(new SavedStateHandleAttacher(statePlugin));
        }
    }
}
