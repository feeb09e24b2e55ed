// Stand-in for Material's end icon animator updates: kind 0 fades the icon, kind 1 scales it.
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class IconUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final Object target;
    private final byte kind;

    public IconUpdateListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Animates the target's inputField, whereas Material fades and scales the end icon view.
        View icon = ((EndIconMode) target).inputField;
        float value = (Float) animator.getAnimatedValue();
        if (kind == 0) {
            icon.setAlpha(value);
        } else {
            icon.setScaleX(value);
            icon.setScaleY(value);
        }
    }
}
