/*
 * Wraps an ActivityLauncher so that a screen can be started for its result: CONTRACT passes the
 * Intent through unchanged and packs the result code and the returned Intent into an
 * ActivityResultData.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/** Starts a screen for its result, which comes back as an ActivityResultData (see CONTRACT). */
public final class Launcher {
    public static final ActivityResultContract CONTRACT = new ActivityResultContract<Intent, ActivityResultData>() {
        @Override
        public Intent createIntent(Context context, Intent input) {
            return input;
        }

        @Override
        public ActivityResultData parseResult(int resultCode, Intent intent) {
            // The result code is kept with the Intent, which can be null when the screen returns
            // no data.
            return new ActivityResultData(resultCode, intent);
        }
    };

    public final ActivityLauncher launcher;

    public Launcher(ActivityLauncher launcher) {
        this.launcher = launcher;
    }

    public final void launch(Intent intent) {
        launcher.launch(intent);
    }
}
