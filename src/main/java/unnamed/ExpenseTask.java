package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Whose progress document is being sent: the fields of the person it belongs to. */
public final class ExpenseTask {
    private final JSONObject owner;

    public ExpenseTask(JSONObject owner) {
        this.owner = owner;
    }

    /** A fresh copy of the fields, to which the document's own are added. */
    public final JSONObject getPayload() {
        try {
            return new JSONObject(owner.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
