package unnamed;

import android.app.Activity;

/**
 * Decides for a screen, through the mapper that tells manager screens apart: kind 0 gives the
 * theme key chosen for its side, kind 1 whether the courier's banner may run on it.
 */
public final class ActionResolver implements ActionFunction {
    public final ActivityActionMapper mapper;
    public final byte kind;

    public ActionResolver(ActivityActionMapper mapper, byte kind) {
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object obj) {
        Activity activity = (Activity) obj;
        boolean manager = (Boolean) mapper.apply2(activity);
        if (kind == 0) {
            return ThemeRegistry.selected(activity, manager);
        }
        return !manager && (BannerManager.excludedActivities == null || !BannerManager.excludedActivities.contains(activity.getClass()));
    }
}
