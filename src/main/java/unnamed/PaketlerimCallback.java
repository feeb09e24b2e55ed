/*
 * Serves a PaketlerimActivity as its pull-to-refresh listener and as a failure handler. A swipe
 * reloads the packages, and switching_field, fixed at construction, picks how a failure is shown.
 */
package unnamed;

import android.app.Activity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnolia.kurye.PaketlerimActivity;

public final class PaketlerimCallback implements SwipeRefreshLayout.OnRefreshListener, FailureConsumer {
    public final PaketlerimActivity self;
    public final byte switching_field;

    public PaketlerimCallback(final PaketlerimActivity activity, final byte switching_field) {
        this.switching_field = switching_field;
        this.self = activity;
    }
    @Override
    public void onRefresh() {
        PaketlerimActivity markerCallback = this.self;
        int i = PaketlerimActivity.DEFAULT_MODE;
        markerCallback.refreshPackages(true);
    }


    @Override
    public void onFailure(Exception e) {
        byte b = this.switching_field;
        Activity activity = this.self;
        switch (b) {
            // Mode 1 shows the described error directly with a fixed secondary-error prefix. Every
            // other mode posts a TaskRunner3 with code 16 through runOnUiThread, so the failure
            // can also be reported from a background thread.
            case 1:
                PaketlerimActivity paketlerimActivity = (PaketlerimActivity) activity;
                int i = PaketlerimActivity.DEFAULT_MODE;
                ToastUtil.show(paketlerimActivity, "HATA (İkincil): ".concat(ErrorMessages.describe(e)), 1);
                break;
            default:
                PaketlerimActivity paketlerimActivity2 = (PaketlerimActivity) activity;
                int i2 = PaketlerimActivity.DEFAULT_MODE;
                paketlerimActivity2.runOnUiThread(new TaskRunner3(paketlerimActivity2, e, (byte) 16));
                break;
        }
    }
}
