/*
 * Success callback for MuhasebeActivity whose type picks the reaction, and every branch does
 * nothing once the activity is finishing. Type 0 refreshes key, type 1 filters the response into
 * results[key] and re-renders, and any other type refreshes key and then everything.
 */
package unnamed;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.MuhasebeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MuhasebeCallback implements SuccessCallback {
    public final byte type;
    public final MuhasebeActivity activity;
    public final String key;

    public MuhasebeCallback(MuhasebeActivity activity, String str, byte b) {
        this.type = b;
        this.activity = activity;
        this.key = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        byte b = this.type;
        String str = this.key;
        MuhasebeActivity muhasebeActivity = this.activity;
        switch (b) {
            case 0: {
                int code = MuhasebeActivity.CODE;
                if (!muhasebeActivity.isFinishing()) {
                    muhasebeActivity.refresh(str);
                }
                break;
            }
            case 1: {
                int code = MuhasebeActivity.CODE;
                if (!muhasebeActivity.isFinishing()) {
                    // Keeps people with a non-null hakedis whose esnaf flag matches the key. Key
                    // "esnaf" keeps entries whose esnaf is TRUE; any other key keeps those where
                    // esnaf is false, missing or not Boolean TRUE.
                    boolean equal = Checks.equal(str, "esnaf");
                    List<Map<String, Object>> all;
                    Map<String, Object> mapData = (obj instanceof Map) ? (Map<String, Object>) obj : null;
                    // A response that is not a Map, or one missing kisiler, hands null to
                    // toArrayList.
                    all = BaseActivity.toArrayList(mapData != null ? mapData.get("kisiler") : null);
                    List<Map<String, Object>> filtered = new ArrayList<Map<String, Object>>();
                    for (Map p : all) {
                        if (p.get("hakedis") != null && Checks.equal(p.get("esnaf"), Boolean.TRUE) == equal) {
                            filtered.add(p);
                        }
                    }
                    // Replaces any earlier list stored for the same key before render reads
                    // results.
                    muhasebeActivity.results.put(str, filtered);
                    muhasebeActivity.render();
                }
                break;
            }
            default: {
                int code = MuhasebeActivity.CODE;
                if (!muhasebeActivity.isFinishing()) {
                    muhasebeActivity.refresh(str);
                    muhasebeActivity.refreshAll();
                }
                break;
            }
        }
    }
}
