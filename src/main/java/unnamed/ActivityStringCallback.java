/*
 * Once the user confirms, calls the isletme_profili_ayarla function with the firm id and the
 * chosen profile. ActivityCallback3 with tag 7 takes the answer, carrying the message to show once
 * the type has changed.
 */
package unnamed;

import com.ixnolia.yonetici.AyarlarActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Kind 3, confirmed: the firm's business type becomes the given one; the menu follows it. */
public final class ActivityStringCallback implements Task {
    public final byte kind;
    public final AyarlarActivity activity;
    public final String value;

    public ActivityStringCallback(AyarlarActivity activity, String value, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 3:
                try {
                    activity.callFunction("isletme_profili_ayarla", new JSONObject().put("f", activity.getCompanyId()).put("profil", value),
                            new ActivityCallback3(activity, "İş türü değişti.", (byte) 7));
                } catch (JSONException e) {
                    // JSONException is a checked exception; wrapping it in IllegalStateException
                    // lets execute keep its signature.
                    throw new IllegalStateException(e);
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
