/*
 * Opens a confirmation dialog for cancelling an accounting e-document. A draft is deleted without
 * a reason, while any other document gets a reason field. On confirm it calls e_belge_iptal with
 * the document id and the reason. Success goes to CallbackDispatcher kind 19 with a message
 * matching the case, and failure goes to DocumentCallback kind 0.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.ixnolia.yonetici.MuhasebeActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Kind 2: cancels an e-document, with a reason unless it is still a draft. */
public final class CancelOrderListener implements View.OnClickListener {
    public final byte kind;
    public final MuhasebeActivity activity;
    public final Map document;
    public final long documentId;
    public final String status;

    public CancelOrderListener(MuhasebeActivity activity, Map document, long documentId, String status, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.document = document;
        this.documentId = documentId;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                // An empty status counts as a draft, just like "taslak". So "" or "taslak" gives
                // the delete wording, and any other status asks for a reason.
                boolean draft = status.length() == 0 || status.equals("taslak");
                EditText reason = new EditText(activity);
                reason.setHint("İptal nedeni");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(draft ? "Taslak silinsin mi?" : "Belge iptal edilsin mi?");
                // The reason field is only added for a non-draft. For a draft it is never shown,
                // so it stays empty and neden goes out as null.
                if (!draft) {
                    builder.setView(reason);
                }
                builder.setPositiveButton(draft ? "Sil" : "İptal et", (dialog, which) -> {
                    JSONObject body;
                    try {
                        String text = reason.getText().toString().trim();
                        // A reason that is blank after trimming is sent as JSONObject.NULL. The
                        // key is still present, but with a null value instead of an empty string.
                        body = new JSONObject().put("belge", documentId).put("neden", text.isEmpty() ? JSONObject.NULL : text);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    // The success listener runs on MainExecutor, while the failure listener is
                    // added without an executor.
                    ApiClient2.call("e_belge_iptal", body)
                            .addOnSuccessListener(MainExecutor.INSTANCE, new CallbackDispatcher(activity,
                                    draft ? "Taslak silindi." : "İptal isteği gönderildi.", (Task) () -> UnitValue.INSTANCE, (byte) 19))
                            .addOnFailureListener(new DocumentCallback(activity, (byte) 0));
                }).setNegativeButton("Vazgeç", null).show();
                return;
            }
        }
    }
}
