package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TextHelpers extends StringUtils {
    public static ApiRequest callWithField(String key, Object value, String function, JSONObject body) {
        try {
            return (ApiRequest) ApiClient2.call(function, body.put(key, value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
