package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** Receives what a launched activity or picker returns. */
public interface ActivityResultListener extends ActivityResultCallback<Object> {
}
