package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A settings switch sent to a server function: the firm's fields plus the switched value. A
 * failed send is tried again twice, a little later each time.
 */
public final class JsonRequest {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public final String name;
    public final JSONObject fields;
    public final String key;
    public final Object value;

    public JsonRequest(String name, JSONObject fields, String key, Object value) {
        this.name = name;
        this.fields = fields;
        this.key = key;
        this.value = value;
    }

    public final JSONObject buildBody() {
        try {
            return new JSONObject(fields.toString()).put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The body as it travels (its text). */
    public static String wrap(JSONObject body) {
        return body.toString();
    }

    /** Sends the body; the callback gets the answer, or the failure once the tries are used up. */
    public static void send(String payload, ActionFunction callback, Counter tries, JsonRequest request, JSONObject body, int delayMs) {
        JSONObject sent;
        try {
            sent = new JSONObject(payload);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ApiClient2.call(request.name, sent).addOnSuccessListener(MainExecutor.INSTANCE, callback::apply2)
                .addOnFailureListener(MainExecutor.INSTANCE, error -> {
                    tries.value++;
                    if (tries.value < 3) {
                        int wait = delayMs + 1000 * tries.value;
                        HANDLER.postDelayed(() -> send(payload, callback, tries, request, body, wait), wait);
                    } else {
                        callback.apply2(error);
                    }
                });
    }
}
