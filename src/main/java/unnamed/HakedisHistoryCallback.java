/*
 * Delivers a fetched payment history to HakedisGecmisiActivity. On success it turns the value into
 * a list of JSONObjects, stores it on the activity and re-renders. On failure it shows the error
 * text in the summary view. Both paths do nothing once the activity is finishing.
 */
package unnamed;

import android.widget.TextView;

import com.ixnolia.yonetici.HakedisGecmisiActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HakedisHistoryCallback implements z21, w21 {
    public final HakedisGecmisiActivity activity;

    public HakedisHistoryCallback(HakedisGecmisiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) throws JSONException {
        HakedisGecmisiActivity activity = this.activity;
        if (!activity.isFinishing()) {
            Object wrapped = JSONObject.wrap(value);
            // Any value that JSONObject.wrap does not turn into a JSONArray counts as an empty
            // history.
            JSONArray array = wrapped instanceof JSONArray ? (JSONArray) wrapped : null;
            if (array == null) {
                array = new JSONArray();
            }
            ag0 range = IntRanges.of(0, array.length());
            ArrayList list = new ArrayList(CollectionUtils.sizeOrDefault(range));
            Iterator it = range.iterator();
            while (true) {
                bg0 intIterator = (bg0) it;
                if (!intIterator.hasNext) {
                    break;
                }
                // getJSONObject throws JSONException for an element that is not an object, which
                // aborts before historyItems is replaced.
                list.add(array.getJSONObject(intIterator.nextInt()));
            }
            activity.historyItems = list;
            activity.renderHistory();
        }
    }

    @Override
    public void onFailure(Exception error) {
        HakedisGecmisiActivity activity = this.activity;
        if (!activity.isFinishing()) {
            TextView ozet = activity.summaryView;
            if (ozet == null) {
                Checks.throwUninitialized("ozet");
                throw null;
            }
            String message = error.getMessage();
            if (message == null) {
                // Falls back to a connectivity hint when the exception has no message.
                message = "Alınamadı. İnternet bağlantısını kontrol edin.";
            }
            ozet.setText(message);
        }
    }
}
