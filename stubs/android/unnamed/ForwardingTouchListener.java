// Stand-in for appcompat's ForwardingListener: a long press on the source view opens its popup.
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class ForwardingTouchListener implements View.OnTouchListener {
    public final View src;
    private long downTime = -1;

    public ForwardingTouchListener(View src) {
        this.src = src;
    }

    public abstract DelayedClickAction getPopupListener();

    public abstract boolean onPerformClick();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTime = event.getEventTime();
                return false;
            // Appcompat posts a timed long-press check; here only a later move calls
            // onPerformClick, forwarding nothing.
            case MotionEvent.ACTION_MOVE:
                if (downTime >= 0 && event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) {
                    downTime = -1;
                    return onPerformClick();
                }
                return false;
            default:
                downTime = -1;
                return false;
        }
    }
}
