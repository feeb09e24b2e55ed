/*
 * Finishes an approved suggestion on the assistant screen. Tag 4 announces that automatic dispatch
 * is on and marks the stored suggestion map approved. Tag 5 announces the job ad, reloads the
 * suggestions and opens the ad form.
 */
package unnamed;

import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.IlanVerActivity;

import java.util.Map;

/**
 * Steps of an approved suggestion: 4 automatic dispatch was switched on (the suggestion is then
 * marked), 5 a job ad was approved (its form opens).
 */
public final class ActivityMapCallback implements ActionFunction {
    public final byte kind;
    public final AsistanActivity activity;
    public final Map map;

    public ActivityMapCallback(AsistanActivity activity, Map map, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.map = map;
    }

    @Override
    public final Object apply2(Object result) {
        // A closing screen skips every step, including marking the suggestion.
        if (activity.isFinishing()) {
            return UnitValue.INSTANCE;
        }
        switch (kind) {
            case 4:
                activity.showMessage("Otomatik paket dağıtımı açıldı.");
                // The status write gets its own callback, with tag 12.
                activity.setSuggestionStatus(map, "onaylandi", new ActivityCallback(activity, (byte) 12));
                break;
            case 5:
                activity.showMessage("İlan önerisi onaylandı; ilanı gözden geçirip yayınlayın.");
                activity.refreshSuggestions();
                activity.openActivity(IlanVerActivity.class, "İlan ver");
                break;
        }
        return UnitValue.INSTANCE;
    }
}
