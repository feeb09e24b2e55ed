/*
 * Reacts to the answer of a rental request by its tag: tag 4 shows the rental when the answer is a
 * map, tag 6 reports the cancellation and refreshes, and any other tag does nothing;
 * UnitValue.INSTANCE is returned in every case.
 */
package unnamed;

import com.ixnolia.yonetici.KiralamaActivity;

import java.util.Map;

/** Answers about one rental: 4 its details (shown), 6 its cancellation. */
public final class KiralamaResponseHandler implements ActionFunction {
    public final byte kind;
    public final KiralamaActivity activity;

    public KiralamaResponseHandler(KiralamaActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        // A finishing screen is left untouched, so nothing is drawn on it.
        if (activity.isFinishing()) {
            return UnitValue.INSTANCE;
        }
        switch (kind) {
            case 4:
                if (result instanceof Map) {
                    activity.showRental((Map) result);
                }
                break;
            case 6:
                activity.showMessage("Rezervasyon iptal edildi.");
                activity.refresh();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
