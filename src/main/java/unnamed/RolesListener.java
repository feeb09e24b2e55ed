package unnamed;

import com.ixnolia.kurye.ProfilActivity;

import java.util.List;
import java.util.Map;

/**
 * The management roles (yonetim_rollerim) for the profile's "+ İş türü ekle": the add dialog
 * opens with them, or without them when they could not be read.
 */
public final class RolesListener implements SuccessCallback, FailureConsumer {
    public final ProfilActivity activity;
    public final List savedTypes;
    public final List availableTypes;
    public final ProfileActionCallable onAdded;

    public RolesListener(ProfilActivity activity, List savedTypes, List availableTypes, ProfileActionCallable onAdded) {
        this.activity = activity;
        this.savedTypes = savedTypes;
        this.availableTypes = availableTypes;
        this.onAdded = onAdded;
    }

    @Override
    public final void onSuccess(Object result) {
        show(result instanceof Map ? (Map) result : null);
    }

    @Override
    public final void onFailure(Exception exception) {
        show(null);
    }

    private void show(Map panels) {
        if (!this.activity.isFinishing()) {
            JobTypeManager.showAddJobTypeDialog(this.activity, this.savedTypes, this.availableTypes, panels, this.onAdded);
        }
    }
}
