package unnamed;

import org.json.JSONObject;

/** Sends a request payload {islem: function name, p: body} to the server and converts the answer. */
public final class RequestDispatcher {
    public Object execute(JSONObject payload) {
        JSONObject body = payload.optJSONObject("p");
        return JSONUtil.convert(ClientProvider.call(payload.optString("islem"), body != null ? body : new JSONObject()));
    }
}
