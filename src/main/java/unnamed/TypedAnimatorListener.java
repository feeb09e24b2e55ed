/*
 * Single animator update listener shared by several animations, where kind decides how each frame
 * is applied to target. Kind 0 sets a bottom sheet drawable's progress. Kind 1 drives a
 * cancellable fade. Kind 2 fades two drawables together. Kind 3 stores the animated fraction. Any
 * other kind forwards the value to a TextInputLayout. Because target's type depends on kind, a
 * mismatched pair fails with ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

public final class TypedAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    public TypedAnimatorListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {

            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ShapeStateDrawable drawable = ((BottomSheetBehavior) target).i;
                if (drawable != null) {
                    ShapeState state = drawable.state;
                    // The drawable is marked dirty and invalidated only when progress actually
                    // changes, which avoids redraws for repeated frame values.
                    if (state.progress != floatValue) {
                        state.progress = floatValue;
                        drawable.dirty = true;
                        drawable.invalidateSelf();
                    }
                }
                return;
            case 1:
                CancellableFade animation = (CancellableFade) target;
                // Once the fade is cancelled, the next frame stops the animator instead of
                // updating the fraction.
                if (animation.cancelled) {
                    animation.animator.cancel();
                    return;
                }
                // The stored fraction runs opposite to the animated value; an animated value of
                // 0.25 stores 0.75.
                animation.fraction = 1.0f - ((Float) valueAnimator.getAnimatedValue()).floatValue();
                if (animation.cancelled) {
                    return;
                }
                animation.view.postInvalidate();
                return;
            case 2:
                // The cast truncates, so a value of 0.5 gives 127 rather than 128. Both drawables
                // always receive the same alpha.
                int alpha = (int) (255.0f * ((Float) valueAnimator.getAnimatedValue()).floatValue());
                FadingDrawables drawables = (FadingDrawables) target;
                drawables.primaryDrawable.setAlpha(alpha);
                drawables.secondaryDrawable.setAlpha(alpha);
                drawables.hostView.invalidate();
                return;
            case 3:
                AnimatedFractionHolder holder = (AnimatedFractionHolder) target;
                // This stores the animated fraction from the animator, not its animated value.
                holder.fraction = valueAnimator.getAnimatedFraction();
                return;
            default:
                ((TextInputLayout) target).u0.k((Float) valueAnimator.getAnimatedValue());
                return;
        }
    }
}
