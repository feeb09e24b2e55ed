/*
 * Saves a confirmed return package into the firm's pool when the dialog button is pressed. The
 * form's fields are copied into a new record, which is marked as a pending return with the note,
 * the label and the current time, and pushed under a fresh child key. The key is passed back
 * through the shared key holder at once. The sent list, the done flag and closing the form change
 * only after the write succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 0: a return package ("iade") is confirmed for the pool: it is written to the firm's pool
 * (firmalar/&lt;firma&gt;/havuz) from the form's fields, the form is closed and the new key noted.
 */
public final class PackageSubmitListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Adapter firm, key;
    public final ArrayList sent;
    public final Map fields;
    public final String label, note;
    public final BooleanHolder done;
    public final Activity activity;
    public final DialogDismisser form;

    public PackageSubmitListener(Adapter firm, Adapter key, ArrayList sent, Map fields, String label, String note, BooleanHolder done,
                                 Activity activity, DialogDismisser form, byte kind) {
        this.kind = kind;
        this.firm = firm;
        this.key = key;
        this.sent = sent;
        this.fields = fields;
        this.label = label;
        this.note = note;
        this.done = done;
        this.activity = activity;
        this.form = form;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only kind 0 is handled; any other kind makes the click do nothing.
        switch (this.kind) {
            case 0: {
                // The copy leaves the caller's field map as it was, and the puts below override
                // any entries of the same name that the form supplied.
                LinkedHashMap record = new LinkedHashMap(fields);
                record.put("iade", Boolean.TRUE);
                record.put("durum", "beklemede");
                record.put("aciklama", note);
                record.put("adisyonNo", label);
                record.put("zaman", System.currentTimeMillis());
                DataStore pool = new DataStore(KeyUtils.pathOf("firmalar/" + firm.value + "/havuz"), null);
                DbReference entry = pool.push();
                // The new key is the last segment of the pushed path. It is stored before the
                // write finishes, so anything reading key sees it even if the write never
                // completes.
                key.value = entry.path.get(entry.path.size() - 1);
                entry.setValue(record).addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                    sent.add(key.value);
                    done.value = true;
                    form.dismiss();
                    Toast.makeText(activity, "İade paketi Havuz'a gönderildi", Toast.LENGTH_SHORT).show();
                });
                return;
            }
        }
    }
}
