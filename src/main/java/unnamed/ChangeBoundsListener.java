/*
 * Animator listener that holds the view bounds it was built with. It overrides none of the
 * adapter's callbacks.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ChangeBoundsListener extends AnimatorListenerAdapter {
    private ViewBounds mViewBounds;

    public ChangeBoundsListener(ViewBounds viewBounds) {
        this.mViewBounds = viewBounds;
    }
}
