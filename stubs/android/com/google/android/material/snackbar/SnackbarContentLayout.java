// Stand-in for Material's SnackbarContentLayout: the view holding a snackbar's message and action.
package com.google.android.material.snackbar;

import android.content.Context;
import android.widget.LinearLayout;

public class SnackbarContentLayout extends LinearLayout {
    public SnackbarContentLayout(Context context) {
        super(context);
    }
}
