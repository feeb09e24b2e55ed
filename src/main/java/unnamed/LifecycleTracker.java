package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixnolia.kurye.KuryeApp;

/**
 * Kind 2 runs ActivityGuard on each screen as it is created and each time it comes back. Kind 0
 * hooks the banner: it gives the banner the application and pauses it while no screen it may run
 * on is in front.
 */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final byte kind;

    public LifecycleTracker(byte kind) {
        this.kind = kind;
    }

    private boolean bannerScreen(Activity activity) {
        return BannerManager.actionResolver != null && (Boolean) BannerManager.actionResolver.apply2(activity);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle state) {
        if (kind == 2) {
            ActivityGuard.check(activity);
        } else if (activity.getApplication() instanceof KuryeApp) {
            BannerManager.context = (KuryeApp) activity.getApplication();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (kind == 2) {
            ActivityGuard.check(activity);
        } else if (bannerScreen(activity)) {
            BannerManager.paused = false;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (kind == 0 && bannerScreen(activity)) BannerManager.paused = true;
    }

    @Override public final void onActivityStarted(Activity activity) { }
    @Override public final void onActivityStopped(Activity activity) { }
    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    @Override public final void onActivityDestroyed(Activity activity) { }
}
