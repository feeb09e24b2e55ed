package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** Receives what a launched activity or picker returns. */
public interface ActivityResultListener extends ActivityResultCallback<Object> {
    default void onResult(Object result) {
        onActivityResult(result);
    }
}
