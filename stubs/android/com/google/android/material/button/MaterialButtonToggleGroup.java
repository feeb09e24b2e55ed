// Stand-in for Material's MaterialButtonToggleGroup under the R8-shortened member names the copied code in unnamed uses.
package com.google.android.material.button;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class MaterialButtonToggleGroup extends LinearLayout {
    public static final int m = 0;

    public MaterialButtonToggleGroup(Context context) {
        super(context);
    }

    // Whether the child at the index is shown.
    public boolean c(int index) {
        return getChildAt(index).getVisibility() != View.GONE;
    }
}
