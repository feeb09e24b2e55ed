package unnamed;

import com.ixnolia.yonetici.ManagerUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the account's machines, with their records, into this device's record store, so that the
 * device keeps them itself (the way back of PairingSession.upload).
 */
public final class ChartHelper {
    public final RecordStore store;

    public ChartHelper(RecordStore store) {
        this.store = store;
    }

    /**
     * Adds the machines from index on to data ({makineler, kayitlar, sayac}; sayac counts the
     * records taken), then saves data and reports to options.
     */
    public static void build(List machines, ChartHelper helper, JSONObject data, ChartOptions options, int index) throws JSONException {
        for (int i = index; i < machines.size(); i++) {
            Map machine = (Map) machines.get(i);
            long id = data.getJSONArray("makineler").length() + 1;
            data.getJSONArray("makineler").put(new JSONObject().put("id", id).put("ad", machine.get("ad"))
                    .put("tur", machine.get("tur")).put("durum", machine.get("durum")));
            for (Object entry : ManagerUtils.toMapList(machine.get("kayitlar"))) {
                int count = data.getInt("sayac") + 1;
                data.getJSONArray("kayitlar").put(new JSONObject((Map) entry).put("id", count).put("makineId", id));
                data.put("sayac", count);
            }
        }
        helper.store.save(data);
        options.done(machines.size(), data.getInt("sayac"));
    }
}
