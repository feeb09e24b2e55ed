/*
 * Defers an approval step for the assistant screen. b() asks the activity to set the status to
 * onaylandi for params, passing an AsistanCallback built from options. Kinds differ only in the
 * callback kind: kind 0 passes 1, kind 1 passes 0, and any other kind passes 6. That callback kind
 * decides how the AsistanCallback behaves.
 */
package unnamed;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

public final class ApprovalTask implements y50 {
    public final byte kind;
    public final AsistanActivity activity;
    public final Map params;
    public final Map options;

    public ApprovalTask(AsistanActivity activity, Map params, Map options, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.params = params;
        this.options = options;
    }

    @Override
    public Object b() {
        switch (this.kind) {
            case 0: {
                AsistanActivity activity = this.activity;
                Map params = this.params;
                Map options = this.options;

                activity.updateStatus(params, "onaylandi", new AsistanCallback(activity, options, (byte) 1));
                return sz0.f;
            }
            case 1: {
                AsistanActivity activity = this.activity;
                Map params = this.params;
                Map options = this.options;

                activity.updateStatus(params, "onaylandi", new AsistanCallback(activity, options, (byte) 0));
                return sz0.f;
            }
            default: {
                AsistanActivity activity = this.activity;
                Map params = this.params;
                Map options = this.options;

                activity.updateStatus(params, "onaylandi", new AsistanCallback(activity, options, (byte) 6));
                return sz0.f;
            }
        }
    }
}
