package unnamed;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** Swipes on the home screen's banner: to the left the next message, to the right the one before. */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityX) < 300f || Math.abs(velocityX) < Math.abs(velocityY)) return false;
        BannerManager.lastInteractionTime = SystemClock.uptimeMillis();
        BannerManager.dismissCurrent(velocityX < 0 ? 1 : -1);
        BannerManager.scheduleDefault();
        return true;
    }
}
