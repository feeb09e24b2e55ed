// Stand-in for appcompat's ViewUtils.isLayoutRtl.
package unnamed;

import android.view.View;

public final class RtlHelper {
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
