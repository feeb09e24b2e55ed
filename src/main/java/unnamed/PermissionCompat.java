/*
 * Static wrappers over AndroidX: the three check methods all return the result of
 * ContextCompat.checkSelfPermission, PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED
 * (-1), and both request methods call ActivityCompat.requestPermissions.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permissions under the names the screens use (0 = granted, as PackageManager gives it). */
public final class PermissionCompat {
    /**
     * Private constructor: the class holds only static methods.
     */
    private PermissionCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int check(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    /**
     * The answer comes later through the activity's onRequestPermissionsResult with the same
     * requestCode, not as a return value.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
