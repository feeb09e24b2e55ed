package unnamed;

import android.widget.LinearLayout;

/** Holds a screen's content area, which the screen sets once it exists. */
public final class ContainerHolder {
    public LinearLayout value;

    public final LinearLayout get() {
        return value;
    }
}
