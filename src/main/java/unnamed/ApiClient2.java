package unnamed;

import org.json.JSONObject;

/**
 * Calls the server's functions (POST /rest/v1/rpc/&lt;name&gt; with the JSON body) in the background.
 * The task gets the answer as Map / List / String / Number / Boolean (null for JSON null), or
 * fails with the server's message (HttpException, PermissionDeniedException) or an IOException.
 */
public final class ApiClient2 {
    private ApiClient2() {
    }

    public static Task2 call(String name, JSONObject body) {
        return ClientProvider.submit(() -> JSONUtil.convert(ClientProvider.call(name, body)));
    }

    public static Task2 request(String name, JSONObject body) {
        return call(name, body);
    }

    public static Task2 post(String name, JSONObject body) {
        return call(name, body);
    }

    public static Task2 create(String name, JSONObject body) {
        return call(name, body);
    }

    public static Task2 callFunction(String name, JSONObject body) {
        return call(name, body);
    }

    /** The same call, with the answer left as JSON (JSONObject, JSONArray or a value). */
    public static Task2 createRequest(String name, JSONObject body) {
        return ClientProvider.submit(() -> ClientProvider.call(name, body));
    }
}
