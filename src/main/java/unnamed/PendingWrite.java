package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * A write of the data tree waiting in the write queue: full paths ("a/b/c") with their values
 * (null deletes). It is itself the task that completes when the server has taken the write.
 */
public final class PendingWrite extends Task2 {
    public final String id;
    public final LinkedHashMap paths;
    public final long time;

    public PendingWrite(String id, LinkedHashMap paths, long time) {
        this.id = id;
        this.paths = paths;
        this.time = time;
    }

    /** The write as an entry of veri-yazim-kuyrugu.json. */
    JSONObject toJson() throws Exception {
        JSONObject values = new JSONObject();
        for (Object e : paths.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) e;
            values.put((String) entry.getKey(), CourierRepository.toJson(entry.getValue()));
        }
        return new JSONObject().put("id", id).put("zaman", time).put("yazim", values);
    }

    static PendingWrite fromJson(JSONObject item) {
        JSONObject values = item.optJSONObject("yazim");
        LinkedHashMap paths = new LinkedHashMap();
        if (values != null) {
            Iterator keys = values.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                paths.put(key, JSONUtil.convert(values.opt(key)));
            }
        }
        return new PendingWrite(item.optString("id"), paths, item.optLong("zaman"));
    }
}
