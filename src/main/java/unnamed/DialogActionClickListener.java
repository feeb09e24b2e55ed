/*
 * Handles dialog clicks in one of two modes, set by which constructor was used. The PatronActivity
 * constructor sets mode 0, where the clicked index flags a note, opens the note dialog or asks
 * before deleting it. The other constructor sets mode 1, where any click sends a delete request
 * for the stored id. The generic target and extra fields hold each mode's two objects and are cast
 * back in onClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.ProfilActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final long id;
    public final String name;
    public final Object target;
    public final Object extra;

    public DialogActionClickListener(PatronActivity patronActivity, String str, long j, Map map) {
        this.mode = (byte) 0;
        this.target = patronActivity;
        this.name = str;
        this.id = j;
        this.extra = map;
    }

    public DialogActionClickListener(long j, String str, RequestCallback successListener, SectionBuilder errorListener) {
        this.mode = (byte) 1;
        this.id = j;
        this.name = str;
        this.target = successListener;
        this.extra = errorListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.mode;
        Object obj = this.extra;
        Object obj2 = this.target;
        // Any mode other than 0 takes the request branch.
        switch (b) {
            case 0:
                final PatronActivity patronActivity = (PatronActivity) obj2;
                final Map map = (Map) obj;
                final String str = this.name;
                final long j = this.id;
                // Index 0 flags the note with false and index 1 opens the note dialog with the
                // stored map. Every other index opens a confirmation whose positive button deletes
                // through NoteDeleteListener mode 1, while the negative button has no listener and
                // only closes the dialog.
                if (i == 0) {
                    PatronUtils.flagNote(patronActivity, str, j, false);
                    return;
                } else if (i != 1) {
                    new AlertDialog.Builder(patronActivity).setMessage("Not silinsin mi?")
                            .setPositiveButton("", new NoteDeleteListener((byte) 1, j, patronActivity, str))
                            .setNegativeButton("Vazgeç", null).show();
                    return;
                } else {
                    PatronUtils.showNoteDialog(patronActivity, str, map);
                    return;
                }
            default:
                RequestCallback success = (RequestCallback) obj2;
                SectionBuilder errorCb = (SectionBuilder) obj;
                LinkedHashMap linkedHashMap = ProfilActivity.documentLabels;
                JSONObject jsonObject = AppUtils.jsonLongObject(this.id, "");
                // The id is wrapped in a JSON object and sent as an el_terminali_sil request, and
                // the two callbacks receive the outcome.
                ProfilActivity.sendRequest(this.name, success, errorCb, "el_terminali_sil", jsonObject);
                return;
        }
    }
}
