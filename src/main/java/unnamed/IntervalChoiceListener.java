/*
 * Handles a pick in the couriers' location-interval list. The minute count at the picked position
 * goes into the shared interval counter, and the label text is updated when the label is a
 * TextView. The value is then passed to activity.callFunction for firma_ayarlari_kaydet.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.AyarlarActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Kind 0: the couriers' location interval (minutes) was picked; it is shown and stored. */
public final class IntervalChoiceListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Counter interval;
    public final List minutes;
    public final AyarlarActivity activity;
    public final Adapter label;
    public final LinearLayout root;

    public IntervalChoiceListener(Counter interval, List minutes, AyarlarActivity activity, Adapter label, LinearLayout root, byte kind) {
        this.kind = kind;
        this.interval = interval;
        this.minutes = minutes;
        this.activity = activity;
        this.label = label;
        this.root = root;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the picked row, so minutes must line up with the dialog's items; row 2 of [1,
        // 5, 10] sets 10.
        interval.value = ((Number) minutes.get(which)).intValue();
        // When label.value is null or not yet a TextView, the text is skipped, but the setting is
        // still sent.
        if (label.value instanceof TextView) {
            ((TextView) label.value).setText("Kuryelerin konumu her " + interval.value + " dk'da bir alınır.");
        }
        try {
            // The body carries the company id under f and nests the minutes under ayarlar as
            // konumAraligiDk.
            activity.callFunction("firma_ayarlari_kaydet", new JSONObject().put("f", activity.getCompanyId())
                    .put("ayarlar", new JSONObject().put("konumAraligiDk", interval.value)), "Kaydedildi.", null);
        } catch (JSONException e) {
            // JSONException is checked, and onClick cannot declare it, so it is wrapped as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
