// Stand-in for androidx.core's WindowInsetsCompat: the insets of each type, read from the platform insets when there are any.
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public class WindowInsetsCompat {
    public final Impl impl;

    public WindowInsetsCompat() {
        this(null);
    }

    public WindowInsetsCompat(WindowInsets platform) {
        this.impl = new Impl(platform);
    }

    public static final class Impl {
        private final WindowInsets platform;

        Impl(WindowInsets platform) {
            this.platform = platform;
        }

        public InsetValues getInsets(int typeMask) {
            if (platform == null) {
                return InsetValues.NONE;
            }
            Insets insets = platform.getInsets(typeMask);
            return new InsetValues(insets.left, insets.top, insets.right, insets.bottom);
        }
    }
}
