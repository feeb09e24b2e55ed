/*
 * Turns introduction pages by horizontal swipes. ACTION_DOWN stores the finger's x in touchStart,
 * and ACTION_UP compares the distance moved with a threshold of 60 density-independent pixels. A
 * long enough move changes the shared step counter by one within the page bounds and redraws
 * through IntroTour.showStep, which also updates the dialog buttons.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/** A sideways swipe on the introduction turns its page: to the left the next, to the right the previous. */
public final class IntroTouchListener implements View.OnTouchListener {
    public final FloatHolder touchStart;
    public final Counter step;
    public final List pages;
    public final TextView stepView;
    public final TextView titleView;
    public final TextView bodyView;
    public final Adapter dialogRef;

    public IntroTouchListener(FloatHolder touchStart, Counter step, List pages, TextView stepView, TextView titleView, TextView bodyView,
            Adapter dialogRef) {
        this.touchStart = touchStart;
        this.step = step;
        this.pages = pages;
        this.stepView = stepView;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.dialogRef = dialogRef;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchStart.value = event.getX();
            // Consuming the down event keeps the rest of the gesture, including ACTION_UP, coming
            // to this listener.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float distance = event.getX() - this.touchStart.value;
            // Converted to pixels: on a screen of density 2.0 a swipe must pass 120 px.
            float threshold = 60 * view.getResources().getDisplayMetrics().density;
            // Example: a press at x=300 and lift at x=150 at density 2.0 gives -150, below -120;
            // with 3 pages and step 0, step becomes 1.
            if (distance < -threshold && this.step.value < this.pages.size() - 1) {
                this.step.value++;
            } else if (distance > threshold && this.step.value > 0) {
                this.step.value--;
            } else {
                // A short move, or a swipe beyond the first or last page, leaves the event
                // unconsumed and the page unchanged.
                return false;
            }
            IntroTour.showStep(this.pages, this.step, this.stepView, this.titleView, this.bodyView, this.dialogRef);
            return true;
        }
        // Other actions, such as ACTION_MOVE, are not consumed.
        return false;
    }
}
