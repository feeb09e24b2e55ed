/*
 * For kind 1, asks the server function patron_notu_sil to delete the note with the stored id under
 * the stored firm code. On success it reloads the owner summary; on failure it shows a long toast
 * with the described error. Both callbacks run on MainExecutor.INSTANCE.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ixnolia.yonetici.PatronActivity;

import org.json.JSONObject;

/** Kind 1: deletes an owner's note of the firm and loads the summary again. */
public final class NoteDeleteListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final long id;
    public final PatronActivity activity;
    public final String companyCode;

    public NoteDeleteListener(byte kind, long id, PatronActivity activity, String companyCode) {
        this.kind = kind;
        this.id = id;
        this.activity = activity;
        this.companyCode = companyCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // Any kind other than 1 falls through, so the click does nothing.
            switch (this.kind) {
                case 1: {
                    PatronActivity activity = this.activity;
                    Task2 task = ApiClient2.call("patron_notu_sil", new JSONObject().put("kod", this.companyCode).put("id", this.id));
                    task.addOnSuccessListener(MainExecutor.INSTANCE, result -> PatronUtils.refreshSummary(activity));
                    task.addOnFailureListener(MainExecutor.INSTANCE, error ->
                            Toast.makeText(activity, "Not silinemedi: ".concat(ErrorMessages.describe(error)), Toast.LENGTH_LONG).show());
                    return;
                }
            }
        } catch (Throwable thrown) {
            // JSONObject.put can throw the checked JSONException, and sneakyThrow rethrows it
            // unchanged without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
