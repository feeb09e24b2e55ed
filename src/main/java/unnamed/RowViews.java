package unnamed;

import android.widget.TextView;

/** An order row's courier label and whether the order is in a courier's group. */
public final class RowViews {
    public final TextView label;
    public boolean selected;

    public RowViews(TextView label) {
        this.label = label;
    }
}
