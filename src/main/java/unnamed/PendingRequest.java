package unnamed;

import org.json.JSONObject;

/** A function call that may wait in the request queue while there is no connection. */
public final class PendingRequest {
    public final String name;
    public final JSONObject body;
    public final String tag;

    public PendingRequest(String name, JSONObject body, String tag) {
        this.name = name;
        this.body = body;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
