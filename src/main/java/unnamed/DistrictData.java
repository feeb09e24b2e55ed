/*
 * Loads the province, district and neighbourhood JSON asset once into a static cache and answers
 * lookups from it. Each result is a fresh list sorted with a Turkish-locale Collator. load is
 * synchronized, so concurrent first calls read the asset only once, and later calls return the
 * cached object. An unknown province or district gives an empty list rather than null.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turkey's provinces, their districts and the districts' neighbourhoods, from the app's asset
 * il_ilce_mahalle.json: {"&lt;il&gt;": {"&lt;ilçe&gt;": ["&lt;mahalle&gt;", ...]}}. Names come sorted
 * the Turkish way.
 */
public final class DistrictData {
    public static final String ASSET = "il_ilce_mahalle.json";
    /**
     * Stays null until the first successful load; a failed read leaves it null, so the next call
     * tries the asset again.
     */
    private static JSONObject data;

    private DistrictData() {
    }

    /** The whole table, read once. A missing or broken asset throws. */
    public static synchronized JSONObject load(Context context) {
        if (data == null) {
            try (InputStream in = context.getAssets().open(ASSET)) {
                data = new JSONObject(new String(StreamUtils.readBytes(in), StandardCharsets.UTF_8));
            } catch (Throwable thrown) {
                // Rethrows the original exception, checked ones included, without wrapping it.
                throw sneakyThrow(thrown);
            }
        }
        return data;
    }

    public static List provinces(Context context) {
        return sortedKeys(load(context));
    }

    /** An unknown province has no districts. */
    public static List districts(Context context, String province) {
        return sortedKeys(load(context).optJSONObject(province));
    }

    public static List neighborhoods(Context context, String province, String district) {
        JSONObject districts = load(context).optJSONObject(province);
        JSONArray names = districts == null ? null : districts.optJSONArray(district);
        ArrayList list = new ArrayList();
        for (int i = 0; names != null && i < names.length(); i++) {
            list.add(names.optString(i));
        }
        // The Turkish collator puts letters such as ç, ğ, ı, ö, ş and ü in alphabetical place
        // rather than ordering them by code point.
        list.sort(Collator.getInstance(new Locale("tr")));
        return list;
    }

    private static List sortedKeys(JSONObject object) {
        ArrayList list = new ArrayList();
        if (object != null) {
            for (Iterator it = object.keys(); it.hasNext(); ) {
                list.add(it.next());
            }
        }
        list.sort(Collator.getInstance(new Locale("tr")));
        return list;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
