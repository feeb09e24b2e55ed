/*
 * Holds the nine views of one roster card, so they can be filled in from the courier's live state
 * without being looked up again. The constructor only stores each reference, and every field is
 * final, so a holder keeps pointing at the same views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a roster card that the courier's live state fills in. */
public final class CourierRowViews {
    /**
     * A plain View rather than a TextView, so it can show no text.
     */
    public final View dot;
    public final TextView badge;
    public final ImageView passIcon;
    public final TextView queue;
    public final TextView packages;
    public final TextView late;
    public final TextView cancelled;
    public final TextView shiftStart;
    public final TextView shiftEnd;

    public CourierRowViews(View dot, TextView badge, ImageView passIcon, TextView queue, TextView packages, TextView late,
                           TextView cancelled, TextView shiftStart, TextView shiftEnd) {
        this.dot = dot;
        this.badge = badge;
        this.passIcon = passIcon;
        this.queue = queue;
        this.packages = packages;
        this.late = late;
        this.cancelled = cancelled;
        this.shiftStart = shiftStart;
        this.shiftEnd = shiftEnd;
    }
}
