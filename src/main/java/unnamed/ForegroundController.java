/*
 * Checks whether the location service is running and stops it, through static calls on a Context:
 * isRunning scans the running services, and stop sends a stop intent.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.ixnolia.kurye.KuryeService;

/** The background location service of a shift (KuryeService): whether it runs, and stopping it. */
public final class ForegroundController {
    private ForegroundController() {
    }

    public static boolean isRunning(Context context) {
        ActivityManager manager = context.getSystemService(ActivityManager.class);
        if (manager == null) return false;
        // Integer.MAX_VALUE asks for every running service, and a service matches by its full
        // class name.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (KuryeService.class.getName().equals(info.service.getClassName())) return true;
        }
        return false;
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, KuryeService.class));
    }
}
