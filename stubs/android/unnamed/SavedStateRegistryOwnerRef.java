// Stand-in for androidx.lifecycle's ViewModelStoreOwner as the saved-state handles provider uses it: where the handles view model is kept.
package unnamed;

public interface SavedStateRegistryOwnerRef {
    SavedHandles getSavedHandles();
}
