/*
 * Moves a SideSheetBehavior to the state fixed at construction. updateSheetState refuses states 1
 * and 2 and runs a DelayedTask2 for the behavior's view, posted when the parent awaits layout and
 * the view is attached, or at once otherwise. When no view is available it calls
 * behavior.r(state). It returns true on every path that does not throw.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.WeakHashMap;

public final class SideSheetStateListener implements ViewChangeListener {
    public final byte state;
    public final SideSheetBehavior behavior;

    public SideSheetStateListener(SideSheetBehavior behavior, int state) {
        this.state = (byte) state;
        this.behavior = behavior;
    }

    @Override
    public final boolean updateSheetState(View child) {
        byte state = this.state;
        if (state == 1 || state == 2) {
            // State 1 gives the message "STATE_DRAGGING should not be set externally.", and state
            // 2 gives the SETTLING variant.
            throw new IllegalArgumentException(FormHelpers.buildMessage(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        SideSheetBehavior behavior = this.behavior;
        if (!(behavior.o == null || behavior.o.get() == null)) {
            View view = (View) behavior.o.get();
            DelayedTask2 dv = new DelayedTask2(behavior, state, (byte) 1);
            ViewParent parent = view.getParent();
            // Defer the state change until after the pending layout when the view is attached.
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap weakHashMap = bz1.a;
                if (view.isAttachedToWindow()) {
                    view.post(dv);
                    return true;
                }
            }
            dv.run();
            return true;
        }
        behavior.r(state);
        return true;
    }
}
