package unnamed;

import android.webkit.ValueCallback;

import com.ixnolia.yonetici.HaritaCizimActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * What the map page answers when asked for the finished shape: the shape it holds (as JSON
 * text), which is handed back; without an answer the shape reported last is.
 */
public final class ShapeResultCallback implements ValueCallback<String> {
    public final HaritaCizimActivity activity;
    public final String shapeJson;

    public ShapeResultCallback(HaritaCizimActivity activity, String shapeJson) {
        this.activity = activity;
        this.shapeJson = shapeJson;
    }

    @Override
    public final void onReceiveValue(String value) {
        String shape = this.shapeJson;
        try {
            Object answer = value != null ? new JSONTokener(value).nextValue() : null;
            if (answer instanceof String) answer = new JSONTokener((String) answer).nextValue();
            if (answer instanceof JSONArray && ((JSONArray) answer).length() > 0) shape = answer.toString();
        } catch (JSONException ignored) {
        }
        this.activity.applyShape(shape, this.activity.districtTaken);
    }
}
