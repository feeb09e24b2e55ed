/*
 * Receives a picker's result as a Uri and, when one was chosen, passes it to
 * displayAndCompressImage with true for kind 0 and false for kind 1.
 */
package unnamed;

import android.net.Uri;

import com.ixnolia.kurye.KimlikTamamlaActivity;

/** The picked image (none when the picker was left) for the ID (0) or the licence (1). */
public final class PickResultListener implements ActivityResultListener {
    public final byte kind;
    public final KimlikTamamlaActivity activity;

    public PickResultListener(KimlikTamamlaActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        // A null Uri means nothing was picked, so nothing is called on the activity.
        if (uri == null) {
            return;
        }
        // Kinds other than 0 and 1 drop the Uri without any effect.
        switch (this.kind) {
            case 0:
                this.activity.displayAndCompressImage(uri, true);
                return;
            case 1:
                this.activity.displayAndCompressImage(uri, false);
                return;
        }
    }
}
