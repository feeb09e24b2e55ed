package unnamed;

import org.json.JSONObject;

/** Calls a server function (see ApiClient2). */
public final class CourierApi {
    private CourierApi() {
    }

    public static Task2 post(String name, JSONObject body) {
        return ApiClient2.call(name, body);
    }
}
