/*
 * Static forwarder to DialogHelper.applyStyle, so dialogs get the same rounded white window.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

// The dialog look under another name.
public final class DialogStyler {
    public static final DialogStyler INSTANCE = new DialogStyler();

    public static void apply(Activity activity, Dialog dialog) {
        DialogHelper.applyStyle(activity, dialog);
    }
}
