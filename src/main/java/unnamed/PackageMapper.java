/*
 * poolUpdates builds one multi-path update: the stripped package record under the pool's havuz,
 * and null values at the live delivery and, when a courier phone is known, at the courier's
 * atananPaketler entry.
 */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/** A live delivery put back in the pool: the pool gets the package as it was, without its courier. */
public final class PackageMapper {
    private static final String[] COURIER_FIELDS = {"kuryeTel", "kuryeAd", "yolaCikti", "teslimAlindi", "atanmaZamani", "rezerveKuryeTel", "rezerveKuryeAd"};

    private PackageMapper() {
    }

    public static Map poolUpdates(PaketYonetimActivity activity, String firm, ListItem item) {
        LinkedHashMap record = new LinkedHashMap(item.fields);
        for (String field : COURIER_FIELDS) record.remove(field);
        // The status is rebuilt from hazir: hazir true gives "hazir"; false or missing gives
        // "beklemede".
        record.put("durum", Boolean.TRUE.equals(item.fields.get("hazir")) ? "hazir" : "beklemede");
        LinkedHashMap updates = new LinkedHashMap();
        // The pool path uses activity.poolFirm, while the other two paths use the firm passed in.
        updates.put("firmalar/" + activity.poolFirm + "/havuz/" + item.id, record);
        updates.put("firmalar/" + firm + "/canliTeslimatlar/" + item.id, null);
        if (item.courierPhone != null) {
            updates.put("firmalar/" + firm + "/" + PackageActions.courierNode(activity, item.courierPhone) + "/" + item.courierPhone + "/atananPaketler/" + item.id, null);
        }
        return updates;
    }
}
