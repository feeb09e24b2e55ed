/*
 * Handles server answers by kind. Kinds 0 to 2 treat the owner as a RehberActivity and kind 3
 * treats it as a RezerveActivity. Kind 1 chains a fresh ozellik_onerilerim request whose answer
 * returns to a new handler of kind 2, so taking back a suggestion redraws the list. Every kind
 * returns UnitValue.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.RehberActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * Server answers of the manager's guide: 0 an error text, 1 a suggestion was taken back, 2 the
 * owner's suggestions (ozellik_onerilerim).
 */
public final class ResponseHandler implements ActionFunction {
    public final byte kind;
    public final Object owner;

    public ResponseHandler(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 0: {
                RehberActivity activity = (RehberActivity) this.owner;
                // The error text is shown only while the guide screen is still open.
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, String.valueOf(value), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1: {
                RehberActivity activity = (RehberActivity) this.owner;
                Toast.makeText(activity, "Öneriniz geri alındı.", Toast.LENGTH_SHORT).show();
                // The owner's suggestions are read again with an empty body, and the answer goes
                // to case 2.
                activity.postRequest("ozellik_onerilerim", new JSONObject(), new ResponseHandler(activity, (byte) 2));
                break;
            }
            case 2: {
                RehberActivity activity = (RehberActivity) this.owner;
                // The answer may be the list itself or a map holding it under oneriler; any other
                // value gives null.
                List list = value instanceof List ? (List) value
                        : value instanceof java.util.Map ? com.ixnolia.yonetici.BaseActivity.toMapList(((java.util.Map) value).get("oneriler")) : null;
                activity.suggestions = com.ixnolia.yonetici.BaseActivity.toMapList(list);
                // The business type of the firm, once the home has learned it, picks the guide's
                // sections for "İşletmeme göre".
                if (activity.selectedBusinessType.length() == 0) {
                    String type = activity.getSharedPreferences("patron", 0).getString("isletmeTuru", null);
                    if (type != null) {
                        activity.selectedBusinessType = type;
                    }
                }
                // Both lists redraw after suggestions and the business type are set, since they
                // are drawn from these fields.
                activity.renderSuggestions();
                activity.renderGuideList();
                break;
            }
            case 3: {
                // The reserved orders (rezerve_listesi).
                com.ixnolia.yonetici.RezerveActivity activity = (com.ixnolia.yonetici.RezerveActivity) this.owner;
                activity.showReservations(com.ixnolia.yonetici.BaseActivity.toMapList(value));
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
