package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Utils extends Helpers {
    public static PendingTask callWith(String key, Object value, String function, JSONObject body) {
        try {
            return (PendingTask) ApiClient2.call(function, body.put(key, value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
