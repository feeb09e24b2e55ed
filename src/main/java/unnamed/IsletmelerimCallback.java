/*
 * Receives the result of a join request. On success it shows a long toast, naming the firm when
 * the result map carries firmaAdi, and reloads the business list. On failure it passes the
 * exception to the activity's showError. Neither path reads kind.
 */
package unnamed;

import com.ixnolia.kurye.IsletmelerimActivity;

import java.util.Map;

/** The answer to a join request by Firma No: 4 it was sent (the list shows it), 5 it failed. */
public final class IsletmelerimCallback implements SuccessCallback, FailureConsumer {
    public final IsletmelerimActivity activity;
    public final byte kind;

    public IsletmelerimCallback(IsletmelerimActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        IsletmelerimActivity a = this.activity;
        // A finishing activity gets neither the toast nor the reload.
        if (a.isFinishing()) return;
        // A result that is not a map, or a map without firmaAdi, falls back to the message without
        // a name.
        Object name = result instanceof Map ? ((Map) result).get("firmaAdi") : null;
        ToastUtil.show(a, name != null ? name + " işletmesine katılım isteğiniz gönderildi; onaylayınca bildirim gelir."
                : "Katılım isteğiniz gönderildi; işletme onaylayınca bildirim gelir.", 1);
        // Reloading lets the list show the request that was just sent.
        a.loadBusinesses();
    }

    @Override
    public final void onFailure(Exception exception) {
        this.activity.showError(exception);
    }
}
