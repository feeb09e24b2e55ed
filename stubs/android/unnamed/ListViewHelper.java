// Stand-in for appcompat's view text-direction helpers.
package unnamed;

import android.view.View;

public final class ListViewHelper {
    public static void setTextDirection(View view, int textDirection) {
        view.setTextDirection(textDirection);
    }

    public static void setTextAlignment(View view, int textAlignment) {
        view.setTextAlignment(textAlignment);
    }
}
