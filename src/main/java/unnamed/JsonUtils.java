package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON bodies of calls, built from key and value pairs. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONObject objectOf(String key, Object value, String key2, Object value2) throws JSONException {
        return new JSONObject().put(key, value == null ? JSONObject.NULL : value).put(key2, value2 == null ? JSONObject.NULL : value2);
    }
}
