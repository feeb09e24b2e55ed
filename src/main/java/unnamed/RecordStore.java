package unnamed;

import android.content.SharedPreferences;

import com.ixnolia.yonetici.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The machine records kept on this device ({makineler: [...], kayitlar: [...]}) while it is not
 * paired with the firm; empty once the firm's server keeps them. Calls to the server go through
 * the screen.
 */
public final class RecordStore {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
    private static final String PREFS = "cihaz_kayitlari";

    public final BaseActivity activity;

    public RecordStore(BaseActivity activity) {
        this.activity = activity;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, 0);
    }

    /** True while the device keeps no machine of its own. */
    public final boolean isEmpty() {
        return machinesOf(data()).isEmpty();
    }

    /** A fresh copy of the stored records, to change and save. */
    public final JSONObject data() {
        String text = prefs().getString("veri", null);
        try {
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public final void save(JSONObject data) {
        prefs().edit().putString("veri", data.toString()).apply();
    }

    /** Forgets the device's records (once they are on the server). */
    public final void clear() {
        prefs().edit().remove("veri").apply();
    }

    public final void post(String name, JSONObject body, ActionFunction callback) {
        activity.callFunction(name, body, callback);
    }

    public static ArrayList machinesOf(JSONObject data) {
        return objects(data.optJSONArray("makineler"));
    }

    public static ArrayList recordsOf(JSONObject data) {
        return objects(data.optJSONArray("kayitlar"));
    }

    private static ArrayList objects(JSONArray array) {
        ArrayList list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) list.add(item);
            }
        }
        return list;
    }

    /** The id of the next record. */
    public static long keyOf(JSONObject data) {
        long next = 1;
        for (Object record : recordsOf(data)) {
            next = Math.max(next, ((JSONObject) record).optLong("id") + 1);
        }
        return next;
    }

    public static Map toMap(JSONObject object) {
        return (Map) JSONUtil.convert(object);
    }
}
