// Stand-in for androidx.activity's ActivityResultRegistry.CallbackAndContract: the callback registered for a key.
package unnamed;

public final class CallbackInfo {
    public final ActivityResultListener listener;

    public CallbackInfo(ActivityResultListener listener) {
        this.listener = listener;
    }
}
