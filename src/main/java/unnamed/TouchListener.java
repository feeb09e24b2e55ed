package unnamed;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Kind 0: touches on the home screen's banner go to its swipe detector and hold the rotation. */
public final class TouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final byte kind;

    public TouchListener(GestureDetector detector, byte kind) {
        this.detector = detector;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                BannerManager.lastInteractionTime = SystemClock.uptimeMillis();
                // A swipe is used up here; a tap goes on to the banner's click.
                return detector.onTouchEvent(event);
            default:
                return false;
        }
    }
}
