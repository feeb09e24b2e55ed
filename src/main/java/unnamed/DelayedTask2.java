/*
 * Runnable that applies a stored byte argument to target: kind 0 passes it to StateUpdater.update,
 * and other kinds pass the SideSheetBehavior's view from field o, with the argument, to its method
 * t, doing nothing once that view is gone.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DelayedTask2 implements Runnable {
    public final byte argument;
    public final Object target;
    public final byte kind;

    public DelayedTask2(Object target, int argument, byte kind) {
        this.kind = kind;
        this.target = target;
        // Truncated to a byte, so arguments outside -128 to 127 wrap; for example, 300 becomes 44.
        this.argument = (byte) argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((StateUpdater) target).update(argument);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View view = (View) sideSheetBehavior.o.get();
                if (view != null) {
                    sideSheetBehavior.t(view, argument, false);
                    return;
                }
                return;
        }
    }
}
