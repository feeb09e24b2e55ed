// Stand-in for Firebase Cloud Messaging's stored token (Store.Token) as the copied token code in
// unnamed names it: the token with the time it was stored and the app version, kept as JSON.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreviousToken {
    public final String token;
    public final String appVersion;
    public final long timestamp;

    public PreviousToken(String token, String appVersion, long timestamp) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    // The stored text of a token, or null when it can't be written.
    public static String encode(long timestamp, String token, String appVersion) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
