/*
 * Kind 14 opens a dialog asking whether to block a courier who sent a join request, with a field
 * for the reason. The confirm button hands ClickDispatcher2 the reason field, the firm, the digits
 * of the key, the name and a step that refuses the request. Cancelling just closes the dialog;
 * other kinds do nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.ixnolia.yonetici.KuryelerActivity;

/** A button of a join request; the tag picks it (14: the courier is blocked from the firm, with a reason, and the request goes). */
public final class TripleClickListener implements View.OnClickListener {
    public final byte kind;
    public final KuryelerActivity activity;
    public final String firm;
    public final String key;
    public final String name;

    public TripleClickListener(KuryelerActivity activity, String firm, String key, String name, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.firm = firm;
        this.key = key;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 14: {
                EditText reason = new EditText(activity);
                reason.setHint("Sebep");
                // The refusal is only built here and passed along; it runs only when
                // ClickDispatcher2 calls it.
                y50 removeRequest = () -> {
                    PairClickListener.refuse(activity, firm, key, "Talep kaldırıldı");
                    return UnitValue.INSTANCE;
                };
                // replaceAll drops every non-digit from the key, so "+90 555" becomes "90555".
                new AlertDialog.Builder(activity).setTitle(name + " engellensin mi?").setView(reason)
                        .setPositiveButton("Engelle", new ClickDispatcher2(reason, activity, firm, key.replaceAll("\\D", ""), name, removeRequest))
                        .setNegativeButton("Vazgeç", null).show();
                return;
            }
        }
    }
}
