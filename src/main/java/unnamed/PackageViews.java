/*
 * Reads the firm's package history once, keeps the records whose day falls within the inclusive
 * range from–to, and shows how many were kept. The caller's list is emptied and refilled each time
 * a result arrives.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.List;
import java.util.Map;

/** The firm's delivered packages between two days ("yyyy-MM-dd"), gathered for the dispatch board. */
public final class PackageViews {
    private PackageViews() {
    }

    public static void clear(PaketYonetimActivity activity, LinearLayout layout) {
        layout.removeAllViews();
    }

    public static void load(PaketYonetimActivity activity, String firm, String from, String to, List packages) {
        new DataStore(KeyUtils.pathOf("firmalar/" + firm + "/paketGecmisi"), null).query("zaman", "alan").readOnce(new EventListener() {
            @Override
            public void onResult(Assignment snapshot) {
                packages.clear();
                for (Assignment record : snapshot.children()) {
                    Object fields = record.getValue(Map.class);
                    if (!(fields instanceof Map)) continue;
                    String day = com.ixnolia.yonetici.ManagerUtils.formatDate(((Map) fields).get("zaman"));
                    // A ten-character day laid out as day, month, year (positions 0–1, 3–4, 6–9)
                    // is reordered to year-month-day, so that plain string comparison with from
                    // and to follows calendar order. Any other length gives an empty key, which
                    // sorts before any non-empty bound and is dropped.
                    String key = day.length() == 10 ? day.substring(6) + "-" + day.substring(3, 5) + "-" + day.substring(0, 2) : "";
                    if (key.compareTo(from) >= 0 && key.compareTo(to) <= 0) packages.add(fields);
                }
                activity.showMessage(packages.size() + " paket teslim edildi");
            }

            @Override
            public void handle(ApiError error) {
                activity.showMessage("Geçmiş okunamadı: " + error.message);
            }
        });
    }
}
