/*
 * Wraps an ActivityResultLauncher so that code written against ResultLauncher can launch,
 * unregister and read the contract. Each call goes straight to the wrapped launcher.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

// Hands launches on to the launcher that the activity registered.
public final class ActivityLauncher extends ResultLauncher {
    public final ActivityResultLauncher launcher;

    public ActivityLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void launch(Object input, ActivityOptionsCompat options) {
        // Input and options are passed on unchanged.
        launcher.launch(input, options);
    }

    @Override
    public final void unregister() {
        launcher.unregister();
    }

    @Override
    public final ActivityResultContract getContract() {
        return launcher.getContract();
    }
}
