package unnamed;

import org.json.JSONObject;

/** What a list asks the server for when it is loaded again: the function and its body. */
public final class LoadRequest {
    public final String function;
    public final JSONObject body;

    public LoadRequest(String function, JSONObject body) {
        this.function = function;
        this.body = body;
    }
}
