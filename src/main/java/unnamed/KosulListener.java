package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.ixnolia.kurye.MainActivity;

import java.util.List;
import java.util.Map;

/**
 * The answer of kosul_durumum: each role's terms ({baslik, maddeler, surum, onayli}) and whether
 * all are accepted. Terms of this role not yet accepted are shown in a dialog that stays until
 * they are accepted (kosullari_onayla); accepted terms are not asked again in this run.
 */
public final class KosulListener implements SuccessCallback {
    public final byte kind;
    public final Object owner;
    public final String role;

    public KosulListener(byte kind, MainActivity activity, String role) {
        this.kind = kind;
        this.owner = activity;
        this.role = role;
    }

    public KosulListener(byte kind, com.ixnolia.yonetici.PatronActivity activity, String role) {
        this.kind = kind;
        this.owner = activity;
        this.role = role;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 3: {
                android.app.Activity activity = (android.app.Activity) this.owner;
                Map answer = result instanceof Map ? (Map) result : null;
                Object entry = answer != null ? answer.get(this.role) : null;
                if (!(entry instanceof Map) || Boolean.TRUE.equals(((Map) entry).get("onayli"))) {
                    DebugFlags.conditionsChecked = true;
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
                Map terms = (Map) entry;
                StringBuilder text = new StringBuilder();
                Object items = terms.get("maddeler");
                if (items instanceof List) {
                    for (Object item : (List) items) {
                        text.append(text.length() == 0 ? "• " : "\n• ").append(item);
                    }
                }
                Object title = terms.get("baslik");
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle(title != null ? title.toString() : "Kullanım koşulları")
                        .setMessage(text.length() != 0 ? text.toString() : "Devam etmek için kullanım koşullarını onaylayın.")
                        .setCancelable(false)
                        .setPositiveButton("Okudum, onaylıyorum", null)
                        .show();
                // The button keeps the dialog open until the server has the acceptance.
                Button accept = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                accept.setOnClickListener(new DispatchingClickListener(this.role, dialog, accept, (byte) 14));
                return;
            }
        }
    }
}
