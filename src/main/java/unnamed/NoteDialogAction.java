/*
 * Saves an owner note through the server function patron_notu_kaydet. The trimmed input text is
 * sent with the firm code and the existing note's id, or JSON null for a new note. The selected
 * date is sent too, or JSON null when the instance was built to remove the date. Success reloads
 * the owner summary and failure shows a long toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnolia.yonetici.PatronActivity;

import java.util.Map;

import org.json.JSONObject;

/**
 * Saves an owner's note (new, or the one given) for the firm: "Kaydet" with the chosen date,
 * "Tarihi kaldır" without one. The summary is loaded again afterwards.
 */
public final class NoteDialogAction implements DialogInterface.OnClickListener {
    public final boolean withoutDate;
    public final String companyCode;
    public final EditText input;
    public final Holder selectedDate;
    public final Map note;
    public final PatronActivity activity;

    /**
     * The argument order tells the two constructors apart; this one keeps the selected date and
     * sends it.
     */
    public NoteDialogAction(String companyCode, EditText input, Holder selectedDate, Map note, PatronActivity activity) {
        this.withoutDate = false;
        this.companyCode = companyCode;
        this.input = input;
        this.selectedDate = selectedDate;
        this.note = note;
        this.activity = activity;
    }

    /**
     * These reordered arguments pick the date-removing form, which sends JSON null whatever the
     * Holder contains.
     */
    public NoteDialogAction(Holder selectedDate, PatronActivity activity, String companyCode, Map note, EditText input) {
        this.withoutDate = true;
        this.companyCode = companyCode;
        this.input = input;
        this.selectedDate = selectedDate;
        this.note = note;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            PatronActivity activity = this.activity;
            String text = this.input.getText().toString().trim();
            // Empty or whitespace-only text stops here with a short toast, and no request is sent.
            if (text.length() == 0) {
                Toast.makeText(activity, "Not boş olamaz", Toast.LENGTH_SHORT).show();
                return;
            }
            // With a null note, or a note map without an id, the id goes out as JSON null, and the
            // server gets a note without an id.
            Object id = this.note != null ? this.note.get("id") : null;
            // The Holder is read at click time, so a date picked after the dialog was built is the
            // one sent.
            Object date = this.withoutDate ? null : this.selectedDate.date;
            JSONObject body = new JSONObject().put("kod", this.companyCode)
                    .put("id", id == null ? JSONObject.NULL : id)
                    .put("metin", text)
                    .put("tarih", date == null ? JSONObject.NULL : date);
            Task2 task = ApiClient2.call("patron_notu_kaydet", body);
            task.addOnSuccessListener(MainExecutor.INSTANCE, result -> PatronUtils.refreshSummary(activity));
            task.addOnFailureListener(MainExecutor.INSTANCE, error ->
                    Toast.makeText(activity, "Not kaydedilemedi: ".concat(ErrorMessages.describe(error)), Toast.LENGTH_LONG).show());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
