// Stand-in for Material's end icon show/hide listeners: kind 0 shows the icon when showing starts, kind 1 hides it when fading out ends.
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IconAnimatorListener extends AnimatorListenerAdapter {
    private final Object target;
    private final byte kind;

    public IconAnimatorListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 0) {
            ((EndIconMode) target).endLayout.setEndIconVisible(true);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            ((EndIconMode) target).endLayout.setEndIconVisible(false);
        }
    }
}
