/*
 * Touch listener whose kind byte picks one of three behaviors. Kind 0 runs a click action when the
 * finger is released, and kind 1 schedules or cancels a popup controller's delayed runnable. Any
 * other kind forwards events to a gesture detector, but only while the view is checked.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class TouchDispatcher implements View.OnTouchListener {
    public final byte kind;
    public final Object target;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Action 1 is ACTION_UP. Every event is consumed, but only the release performs
                // the action.
                if (motionEvent.getAction() != 1) {
                    return true;
                }
                ((ClickAction2) target).perform();
                return true;
            case 1:
                PopupController controller = (PopupController) target;
                Runnable resizeRunnable = controller.resizeRunnable;
                Handler handler = controller.handler;
                PopupWindow popupWindow = controller.popup;
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // A press (action 0) inside a showing popup's bounds posts the runnable after 250
                // ms, and a release removes it. Returning false lets the view handle the event as
                // well.
                if (action != 0 || popupWindow == null || !popupWindow.isShowing() || x < 0 || x >= popupWindow.getWidth() || y < 0 || y >= popupWindow.getHeight()) {
                    if (action != 1) {
                        return false;
                    }
                    handler.removeCallbacks(resizeRunnable);
                    return false;
                }
                handler.postDelayed(resizeRunnable, 250L);
                return false;
            default:
                // While the view is unchecked the detector sees no events and false is returned.
                return ((Checkable) view).isChecked() && ((GestureDetector) target).onTouchEvent(motionEvent);
        }
    }

    public TouchDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
