/*
 * Registers lifecycle callbacks on a single activity rather than on the whole application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public abstract class LifecycleUtils {
   public static final void registerLifecycleCallbacks(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
      activity.registerActivityLifecycleCallbacks(callbacks);
   }
}
