package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/** Adding views to layouts with layout parameters. */
public final class LayoutHelpers {
    private LayoutHelpers() {
    }

    /** Adds the view with the size and the share of the free space (weight). */
    public static void addWeighted(int width, int height, float weight, LinearLayout container, View view) {
        container.addView(view, new LinearLayout.LayoutParams(width, height, weight));
    }
}
