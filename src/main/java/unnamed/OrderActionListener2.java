/*
 * Runs one of three actions for the record it was built with, chosen by kind, and reads only the
 * keys it needs ("id" or "ifade"). Kind 0 passes the id straight to the activity. The reject and
 * forget actions first ask for confirmation. They then send a request whose success callback,
 * built by reload, makes the activity reload its lists.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.EditText;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WhatsApp screen's order buttons; the tag picks: 0 "Yapay zekâ ile çöz" (the order's text
 * is parsed again), 1 "Reddet" (with an optional note, siparis_reddet), 2 "Sil" on a learned
 * phrase (siparis_ogrenmesi_sil). The lists reload after a change.
 */
public final class OrderActionListener2 implements Task {
    public final WhatsAppActivity activity;
    public final Map record;
    public final byte kind;

    public OrderActionListener2(WhatsAppActivity activity, Map record, byte kind) {
        this.activity = activity;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        WhatsAppActivity activity = this.activity;
        try {
            switch (this.kind) {
                case 0:
                    activity.requestAiParse((long) BaseActivity.toDouble(this.record.get("id")));
                    break;
                case 1: {
                    long id = (long) BaseActivity.toDouble(this.record.get("id"));
                    EditText note = new EditText(activity);
                    note.setHint("Red notu (isteğe bağlı)");
                    new AlertDialog.Builder(activity).setTitle("Sipariş reddedilsin mi?").setView(note)
                            .setPositiveButton("Reddet", (dialog, which) -> {
                                String text = note.getText().toString().trim();
                                try {
                                    // A blank or whitespace-only note is sent as JSON null rather
                                    // than "", so "   " and no note reach the server the same way.
                                    // JSONObject.NULL also keeps the "not" key, which a plain null
                                    // would remove.
                                    activity.requestData("siparis_reddet", new JSONObject().put("siparis", id).put("not", text.isEmpty() ? JSONObject.NULL : text), reload(activity));
                                } catch (JSONException e) {
                                    throw new IllegalStateException(e);
                                }
                            })
                            .setNegativeButton("Vazgeç", null).show();
                    break;
                }
                case 2: {
                    Object phrase = this.record.get("ifade");
                    // The phrase is joined as stored, so a record without "ifade" shows "null" in
                    // the question, and that null is what the request carries.
                    activity.confirm("\"" + phrase + "\" unutulsun mu?", "Sil", (Task) () -> {
                        try {
                            activity.requestData("siparis_ogrenmesi_sil", new JSONObject().put("ifade", phrase), reload(activity));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        return UnitValue.INSTANCE;
                    });
                    break;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Both requests share this success callback. It ignores the server's result and only calls
     * loadAllLists, so the screen shows the change.
     */
    private static ActionFunction reload(WhatsAppActivity activity) {
        return result -> {
            activity.loadAllLists();
            return UnitValue.INSTANCE;
        };
    }
}
