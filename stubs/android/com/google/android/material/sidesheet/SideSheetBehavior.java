// Stand-in for Material's SideSheetBehavior (not in material 1.4.0) under the R8-shortened member names the copied code in unnamed uses.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public static final int STATE_SETTLING = 2;

    // The sheet view.
    public WeakReference<View> o;
    public int state = 5;

    // Sets the state without moving the sheet.
    public void r(int newState) {
        state = newState;
    }

    // Starts settling the sheet toward the given state.
    public void t(View child, int targetState, boolean isReleasingView) {
        r(STATE_SETTLING);
        child.requestLayout();
        r(targetState);
    }
}
