// Stand-in for androidx.savedstate's SavedStateRegistryOwner as the copied lifecycle code sees it: its lifecycle and saved-state registry.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface SavedStateOwner {
    LifecycleRef getLifecycle();

    y4 getSavedStateRegistry();

    // The owner's lifecycle: its current state and its observers.
    final class LifecycleRef {
        public LifecycleState state = LifecycleState.INITIALIZED;
        public final List<Object> observers = new ArrayList<>();

        public void addObserver(Object observer) {
            observers.add(observer);
        }
    }
}
