package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;
import java.util.Set;

/**
 * Sends a user who is not signed in from any screen but the excluded ones (sign-in, register,
 * and the like) to the login screen, clearing the back stack.
 */
public final class ActivityGuard {
    public static Set excluded = Collections.emptySet();

    public static void check(Activity activity) {
        if (activity.isFinishing() || excluded.contains(activity.getClass()) || AuthHelper.loginActivity == null) return;
        if (SessionStore.current.currentUser() != null) return;
        activity.startActivity(new Intent(activity, AuthHelper.loginActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
