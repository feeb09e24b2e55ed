/*
 * Builds a request body holding the document id under "belge", then acts by kind. Kind 2 asks the
 * server function for the document's PDF link and opens it in a viewer. Kind 3 sends the document
 * after a confirmation. Any other kind does nothing once the body is built.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnolia.yonetici.MuhasebeActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** A button of an e-document: 2 opens its PDF, 3 sends the draft to the tax office's system. */
public final class OrderActionListener implements View.OnClickListener {
    public final byte kind;
    public final MuhasebeActivity activity;
    public final long documentId;

    public OrderActionListener(MuhasebeActivity activity, long documentId, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.documentId = documentId;
    }

    @Override
    public final void onClick(View view) {
        JSONObject body;
        try {
            // The key is a non-null literal, so put does not throw here; the checked exception is
            // only rethrown unchecked to satisfy the compiler.
            body = new JSONObject().put("belge", documentId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        switch (kind) {
            case 2:
                activity.callFunction("e_belge_pdf", body, result -> {
                    // The result may be a map with the link under "url" or the link itself: {url:
                    // "x"} gives "x", a plain string is used as is, and a map without url gives
                    // null.
                    Object link = result instanceof Map ? ((Map) result).get("url") : result;
                    if (link == null) {
                        activity.showMessage("PDF hazır değil.");
                    } else {
                        try {
                            // Parsing or launching can throw, for example
                            // ActivityNotFoundException when no app can show the link; that is
                            // reported as a message instead of ending the click with a crash.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.toString())));
                        } catch (RuntimeException e) {
                            activity.showMessage("PDF açılamadı.");
                        }
                    }
                    return UnitValue.INSTANCE;
                });
                return;
            case 3:
                // Nothing is sent until the user confirms. The success callback is handed a task
                // that dismisses the dialog, and failures go to a DocumentCallback.
                new AlertDialog.Builder(activity).setMessage("Belge gönderilsin mi? Gönderilen belge değiştirilemez.")
                        .setPositiveButton("Gönder", (dialog, which) -> ApiClient2.call("e_belge_gonder", body)
                                .addOnSuccessListener(MainExecutor.INSTANCE, new CallbackDispatcher(activity, "Belge gönderildi.", (Task) () -> {
                                    dialog.dismiss();
                                    return UnitValue.INSTANCE;
                                }, (byte) 19))
                                .addOnFailureListener(new DocumentCallback(activity, (byte) 0)))
                        .setNegativeButton("Vazgeç", null).show();
                return;
        }
    }
}
