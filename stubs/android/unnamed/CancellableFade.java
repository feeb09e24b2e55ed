// Stand-in for a Material fade animation state: the animator, the view it redraws, its fraction and whether it was cancelled.
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class CancellableFade {
    public final ValueAnimator animator;
    public final View view;
    public float fraction;
    public boolean cancelled;

    public CancellableFade(ValueAnimator animator, View view) {
        this.animator = animator;
        this.view = view;
    }
}
