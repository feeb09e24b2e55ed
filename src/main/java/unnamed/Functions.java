package unnamed;

import org.json.JSONObject;

/** Calls a server function (see ApiClient2). */
public final class Functions {
    private Functions() {
    }

    public static Task2 call(String name, JSONObject body) {
        return ApiClient2.call(name, body);
    }
}
