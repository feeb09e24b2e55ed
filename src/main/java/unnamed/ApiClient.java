/*
 * Thin entry points: each call, post and createRequest form hands the name to ApiClient2.call,
 * giving a fresh empty JSONObject when no body is passed, so all four return the same kind of
 * background task. The remaining static helpers work only on the objects passed in and never
 * contact the server.
 */
package unnamed;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/** Function calls with an empty body or a body, and a few small helpers the code keeps here. */
public final class ApiClient {
    public static final ApiConfig config = ApiConfig.INSTANCE;

    private ApiClient() {
    }

    public static Task2 call(String name) {
        return ApiClient2.call(name, new JSONObject());
    }

    public static Task2 call(String name, JSONObject body) {
        return ApiClient2.call(name, body);
    }

    public static Task2 post(String name, JSONObject body) {
        return ApiClient2.call(name, body);
    }

    public static Task2 createRequest(String name) {
        return ApiClient2.call(name, new JSONObject());
    }

    /**
     * Puts the field's current text under key and returns that same object; any failure from put
     * comes back as an unchecked IllegalArgumentException.
     */
    public static JSONObject putText(EditText text, JSONObject object, String key) {
        try {
            return object.put(key, text.getText().toString());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * String.valueOf turns a null element into the text "null"; an exhausted iterator throws from
     * next.
     */
    public static void addNext(Iterator iterator, ArrayList list) {
        list.add(String.valueOf(iterator.next()));
    }

    /**
     * Returns the builder's whole content, including anything appended to it before this call.
     */
    public static String appendToString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** The failure for a value no encoder is registered for. */
    public static RuntimeException castFailure(Object value) {
        return new IllegalArgumentException("Bu tür için kodlayıcı yok: " + (value == null ? "null" : value.getClass().getName()));
    }

    public static RuntimeException unexpected(Object value) {
        return new IllegalStateException("Beklenmeyen değer: " + value);
    }
}
