package unnamed;

import com.ixnolia.yonetici.PatronActivity;

import java.util.List;

/**
 * The firm's business profiles (isletme_profillerim), of which this device may open those allowed
 * (null allows all). The profile in use is kept under a key the code left blank, so none is made
 * current here.
 */
public final class ProfileListListener implements SuccessCallback {
    public final PatronActivity activity;
    public final List allowed;

    public ProfileListListener(PatronActivity activity, List allowed) {
        this.activity = activity;
        this.allowed = allowed;
    }

    @Override
    public final void onSuccess(Object result) {
    }
}
