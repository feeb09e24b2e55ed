/*
 * Finds an activity's declared parent and builds an Intent that goes up to it. The name comes from
 * the manifest's parentActivityName or, failing that, from the android.support.PARENT_ACTIVITY
 * meta-data, with a leading dot expanded against the package name. A parent that has no parent of
 * its own gets a main-activity Intent; otherwise the Intent just names the component.
 * getParentIntent asks the AppContext first and falls back to this manifest lookup.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.util.Log;

public abstract class NavigationUtils {
    public static Intent getParentIntent(AppContext appContext) {
        Intent parentActivityIntent = appContext.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        // If the current activity cannot be found, the error becomes an IllegalArgumentException;
        // a parent name that cannot be resolved is only logged, and the result is null.
        try {
            ComponentName componentName = appContext.getComponentName();
            String parentActivityName = getParentActivityName(appContext, componentName);
            if (parentActivityName == null) {
                return null;
            }
            // Resolves the parent name within the context's own package, whereas
            // getParentIntentFor uses the given component's package.
            ComponentName componentName2 = new ComponentName(appContext, parentActivityName);
            try {
                // A root parent gets Intent.makeMainActivity, which adds ACTION_MAIN and
                // CATEGORY_LAUNCHER; other parents get a plain component Intent.
                if (getParentActivityName(appContext, componentName2) == null) {
                    return Intent.makeMainActivity(componentName2);
                }
                return new Intent().setComponent(componentName2);
            } catch (PackageManager.NameNotFoundException unused) {
                Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentActivityName + "' in manifest");
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Unlike getParentIntent, this lets NameNotFoundException reach the caller and skips no lookup
     * steps.
     */
    public static Intent getParentIntentFor(AppContext appContext, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivityName = getParentActivityName(appContext, componentName);
        if (parentActivityName == null) {
            return null;
        }
        ComponentName componentName2 = new ComponentName(componentName.getPackageName(), parentActivityName);
        if (getParentActivityName(appContext, componentName2) == null) {
            return Intent.makeMainActivity(componentName2);
        }
        return new Intent().setComponent(componentName2);
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(componentName, 269222528);
        String str = activityInfo.parentActivityName;
        if (str != null) {
            return str;
        }
        BaseBundle baseBundle = activityInfo.metaData;
        if (baseBundle == null) {
            return null;
        }
        // Only read when the manifest attribute is absent.
        String string = baseBundle.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        // A leading dot means the name is relative to the package: ".Home" in package "a.b"
        // becomes "a.b.Home".
        if (string.charAt(0) != '.') {
            return string;
        }
        return context.getPackageName() + string;
    }
}
