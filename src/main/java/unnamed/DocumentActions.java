package unnamed;

import com.ixnolia.yonetici.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** A document of a sale (a table's bill, an order's receipt) to hand to the customer. */
public final class DocumentActions {
    private DocumentActions() {
    }

    /**
     * Asks the server for the document's link and text (belge_linki) on the firm's site; the
     * answer {url, metin, telefon} goes to the callback.
     */
    public static void send(BaseActivity activity, String siteKey, String type, String id, ActionFunction callback) {
        try {
            activity.callFunction("belge_linki", new JSONObject().put("site", siteKey).put("tur", type).put("id", id), callback);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
