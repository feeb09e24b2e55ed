package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

// The app-wide alert on screen and the screen that shows it.
public final class AlertTracker {
    public static AlertDialog currentDialog;
    public static Activity owner;
}
