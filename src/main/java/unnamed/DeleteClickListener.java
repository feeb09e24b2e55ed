/*
 * A click runs execute, which first asks for confirmation. Only after that does it call the
 * server's account-deletion function with an empty body, passing the success text. A result then
 * reloads the screen.
 */
package unnamed;

import android.view.View;

import com.ixnolia.yonetici.AyarlarActivity;

import org.json.JSONObject;

/** Kind 0: the account's deletion is asked for (after asking); the tab shows the request. */
public final class DeleteClickListener implements View.OnClickListener, Task {
    public final byte kind;
    public final AyarlarActivity activity;

    public DeleteClickListener(AyarlarActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        execute();
    }

    /**
     * Also the Task entry point, so the same confirm-then-call step can run without a click. It
     * returns at once, before the user answers.
     */
    @Override
    public final Object execute() {
        activity.confirm("İşletme hesabınız silinsin mi? Talep 30 gün içinde işlenir.", "Hesabımı sil", (Runnable) () ->
                activity.callFunction("hesap_silme_talebi", new JSONObject(), "Silme talebiniz alındı.", result -> {
                    activity.reload();
                    return UnitValue.INSTANCE;
                }));
        return UnitValue.INSTANCE;
    }
}
