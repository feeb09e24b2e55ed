/*
 * On a failed send of kind 0, passes the error's text to the accounting screen's showMessage; it
 * does nothing once that screen is finishing, or for any other kind.
 */
package unnamed;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.MuhasebeActivity;

/** Kind 0: an accounting document could not be sent; the server's reason is shown. */
public final class DocumentCallback implements FailureConsumer {
    public final byte kind;
    public final MuhasebeActivity activity;

    public DocumentCallback(MuhasebeActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        if (activity.isFinishing()) {
            return;
        }
        switch (kind) {
            case 0:
                activity.showMessage(BaseActivity.errorText(exception));
                return;
        }
    }
}
