// Stand-in for appcompat's spinner helpers that read the text direction and alignment its popup is shown with.
package unnamed;

import android.view.View;

public final class SpinnerOffsets {
    public static int horizontalOffset(View spinner) {
        return spinner.getTextDirection();
    }

    public static int verticalOffset(View spinner) {
        return spinner.getTextAlignment();
    }
}
