/*
 * Asks the server function baglanti_sil to remove the connection of this type, passing the success
 * text "Bağlantı silindi." and a callback that hands the answer's connection list to the section
 * view. The kind byte is stored but never read here, and execute returns UnitValue at once without
 * waiting for the answer.
 */
package unnamed;

import com.ixnolia.yonetici.AyarlarActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Kind 1, confirmed: a connection and its keys are removed; the list is drawn from the answer. */
public final class DeleteConfirmAction implements Task {
    public final byte kind;
    public final AyarlarActivity activity;
    public final String type;
    public final SectionView list;

    public DeleteConfirmAction(AyarlarActivity activity, String type, SectionView list, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.type = type;
        this.list = list;
    }

    @Override
    public final Object execute() {
        try {
            // Only the type goes in the body (tur); list.accept receives whatever value
            // callFunction passes to the lambda.
            activity.callFunction("baglanti_sil", new JSONObject().put("tur", type), "Bağlantı silindi.", connections -> list.accept(connections));
        } catch (JSONException e) {
            // put with a string key and a string value has no checked failure in practice, so a
            // JSONException is rethrown unchecked rather than declared.
            throw new IllegalStateException(e);
        }
        return UnitValue.INSTANCE;
    }
}
