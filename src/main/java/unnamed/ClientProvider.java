package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.json.JSONTokener;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's connection to its server (ApiConfig): the shared HTTP client, the executor the
 * client's work runs on, and the synchronous requests (functions, tree reads, auth) everything
 * else is built on. Requests carry the publishable key and the signed-in user's token.
 */
public final class ClientProvider {
    public static final ClientProvider INSTANCE = new ClientProvider();
    public static final ClientProvider instance = INSTANCE;

    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    public static final OkHttpClient client = httpClient;
    public static final OkHttpClient defaults = httpClient;

    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService EXECUTOR = executor;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static volatile Handler mainHandler;
    /** Whole-call limit in seconds for the requests that follow; 0 = the client's own limits. */
    private static volatile long timeoutSeconds;

    /** The application, once known. */
    public Context context;

    private ClientProvider() {
    }

    public static ClientProvider getInstance() {
        return INSTANCE;
    }

    /** Makes sure the application context is known; fails when the app has not started yet. */
    public void ensureAlive() {
        if (context == null) {
            Context app = ConfigHolder.app != null ? ConfigHolder.app : AppContextHolder.context;
            if (app != null) context = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        }
        if (context == null) throw new IllegalStateException("Uygulama henüz başlatılmadı");
    }

    public static void setTimeout(long seconds) {
        timeoutSeconds = seconds;
    }

    /** Calls the server function synchronously; the answer as JSON (JSONObject, JSONArray, String, Number, Boolean or null). */
    public static Object call(String name, JSONObject body) {
        return send("POST", "/rest/v1/rpc/" + name, body == null ? new JSONObject() : body, true);
    }

    /** Calls the server function in the background; the task gets the answer as Map / List / value. */
    public static Task2 post(String name, JSONObject body) {
        return ApiClient2.call(name, body);
    }

    /** Runs the work on the executor; the task gets its result or its exception. */
    public static Task2 submit(Callable work) {
        Listener source = new Listener();
        executor.execute(() -> {
            Object result;
            try {
                result = work.call();
            } catch (Exception e) {
                source.setException(e);
                return;
            }
            source.setResult(result);
        });
        return source.result;
    }

    /** Runs the work on the main thread. */
    public static void post(Task work) {
        runOnMain(work::execute);
    }

    /** Runs the work on the main thread. */
    static void runOnMain(Runnable work) {
        Handler h = mainHandler;
        if (h == null) mainHandler = h = new Handler(Looper.getMainLooper());
        h.post(work);
    }

    /** Tells the callback each change of connectivity (TRUE / FALSE). */
    public static void register(ActionFunction callback) {
        CallbackRegistry.register(callback);
    }

    /** Writes several tree paths ("a/b/c" to value, null deletes) in one step. */
    public Task2 update(Map paths) {
        return new DataStore(KeyUtils.ROOT, null).update(paths);
    }

    public Task2 updatePaths(Map paths) {
        return update(paths);
    }

    /** Reads the tree value at the path ("a/b/c") with the query keys alan / esit / sonN. */
    public static Object read(String path, JSONObject query) {
        StringBuilder url = new StringBuilder("/rest/v1/veri");
        for (Object segment : path.isEmpty() ? KeyUtils.ROOT : KeyUtils.split(path)) {
            url.append('/').append(encode(String.valueOf(segment)));
        }
        if (query != null) {
            char sep = '?';
            for (String key : new String[]{"alan", "esit", "sonN"}) {
                if (!query.has(key)) continue;
                Object v = query.opt(key);
                String text = key.equals("esit") && v instanceof String ? JSONObject.quote((String) v) : String.valueOf(v);
                url.append(sep).append(key).append('=').append(encode(text));
                sep = '&';
            }
        }
        return send("GET", url.toString(), null, true);
    }

    /** An auth request (path under /auth/v1/), with the user's token when bearer is given. */
    static Object auth(String method, String path, JSONObject body, String bearer) {
        return request(method, "/auth/v1/" + path, body, bearer);
    }

    private static Object send(String method, String path, JSONObject body, boolean asUser) {
        return request(method, path, body, asUser ? SessionStore.INSTANCE.load() : null);
    }

    private static Object request(String method, String path, JSONObject body, String bearer) {
        ApiConfig config = ApiConfig.INSTANCE;
        Request.Builder builder = new Request.Builder()
                .url(config.url + path)
                .header("apikey", config.key)
                .header("Authorization", "Bearer " + (bearer != null ? bearer : config.key));
        if (body != null) {
            builder.method(method, RequestBody.create(body.toString(), JSON));
        } else if (method.equals("POST")) {
            builder.method(method, RequestBody.create("", JSON));
        } else {
            builder.method(method, null);
        }
        OkHttpClient http = httpClient;
        long limit = timeoutSeconds;
        if (limit > 0) http = http.newBuilder().callTimeout(limit, TimeUnit.SECONDS).build();
        try (Response response = http.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string().trim();
            Object json = text.isEmpty() ? null : new JSONTokener(text).nextValue();
            if (response.isSuccessful()) return json == JSONObject.NULL ? null : json;
            throw error(response.code(), json, text);
        } catch (IOException e) {
            throw rethrow(e);
        } catch (org.json.JSONException e) {
            throw rethrow(new IOException("Sunucu yanıtı okunamadı: " + e.getMessage(), e));
        }
    }

    private static HttpException error(int status, Object json, String text) {
        String message = null;
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            for (String key : new String[]{"message", "msg", "error_description", "error"}) {
                if (o.optString(key, "").length() > 0) {
                    message = o.optString(key);
                    break;
                }
            }
        }
        if (message == null) message = text.isEmpty() ? "HTTP " + status : text;
        if (status == 401 || status == 403 || message.startsWith("Permission denied")) {
            return new PermissionDeniedException(status, message);
        }
        return new HttpException(status, message);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer as a JSONObject ({} when it is not one). */
    static JSONObject object(Object json) {
        return json instanceof JSONObject ? (JSONObject) json : new JSONObject();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
