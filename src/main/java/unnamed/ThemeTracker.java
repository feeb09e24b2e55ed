/*
 * Hooked into activity lifecycle callbacks, it asks the resolver for each activity's theme key,
 * sets the style resource that themes maps that key to, and remembers the key per activity. On
 * resume the remembered key is checked against the resolver again, and a mismatch recreates the
 * activity so creation runs again with the new theme.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Applies the chosen theme to each screen as it is created, before its views exist, and
 * recreates a screen that comes back after the choice changed.
 */
public final class ThemeTracker implements Application.ActivityLifecycleCallbacks {
    public final WeakHashMap applied;
    public final ActionResolver resolver;
    public final Map themes;

    public ThemeTracker(WeakHashMap applied, ActionResolver resolver, Map themes) {
        this.applied = applied;
        this.resolver = resolver;
        this.themes = themes;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle state) {
        String key = (String) resolver.apply2(activity);
        Object theme = themes.get(key);
        // themes must hold yesil, because a null value here fails when unboxed for setTheme.
        if (theme == null) theme = themes.get("yesil");
        activity.setTheme((Integer) theme);
        // The resolved key is stored even when the fallback style was used, so resume compares
        // like with like.
        applied.put(activity, key);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Object key = applied.get(activity);
        // Screens that were never recorded have no key and are never recreated.
        if (key != null && !key.equals(resolver.apply2(activity))) activity.recreate();
    }

    @Override public final void onActivityStarted(Activity activity) { }
    @Override public final void onActivityPaused(Activity activity) { }
    @Override public final void onActivityStopped(Activity activity) { }
    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    @Override public final void onActivityDestroyed(Activity activity) { applied.remove(activity); }
}
