// Stand-in for Material's BottomSheetBehavior under the R8-shortened member names the copied code in unnamed uses.
package com.google.android.material.bottomsheet;

import android.view.View;

import unnamed.ShapeStateDrawable;

public class BottomSheetBehavior {
    public static final int STATE_SETTLING = 2;

    // The sheet's background, whose corner interpolation follows the slide.
    public ShapeStateDrawable i;
    public int state = 4;

    // Starts settling the sheet toward the given state.
    public void C(View child, int targetState, boolean isReleasingView) {
        state = STATE_SETTLING;
        child.requestLayout();
        state = targetState;
    }
}
