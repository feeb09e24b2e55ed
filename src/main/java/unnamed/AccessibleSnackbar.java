/*
 * Snackbar variant that passes its context, parent and two content layouts straight to UiHandlers
 * and keeps the system AccessibilityManager.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.esnavia.calisan.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class AccessibleSnackbar extends UiHandlers {
    public static final int[] SNACKBAR_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    public boolean paused;

    public AccessibleSnackbar(Context view, ViewGroup abstractMap, SnackbarContentLayout snackbarContentLayout, SnackbarContentLayout snackbarContentLayout2) {
        super(view, abstractMap, snackbarContentLayout, snackbarContentLayout2);

        // The service is looked up through the parent ViewGroup's context, not the Context
        // argument.
        this.accessibilityManager = (AccessibilityManager) abstractMap.getContext().getSystemService("accessibility");
    }
}
