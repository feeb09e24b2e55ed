package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;

/**
 * The base of the app's screens: an AppCompat activity whose screens register result launchers
 * (callback first, then contract) while they are constructed, reach the back dispatcher and the
 * action bar.
 */
public class BaseActivity2 extends SessionActivity {
    public final OnBackPressedDispatcher backDispatcher = getOnBackPressedDispatcher();

    public final ActivityLauncher registerForResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return new ActivityLauncher(registerForActivityResult(contract, callback));
    }

    public final ActivityLauncher registerForActivityResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForResult(callback, contract);
    }

    public final ActivityLauncher registerLauncher(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForResult(callback, contract);
    }

    public final ActivityLauncher registerResultLauncher(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForResult(callback, contract);
    }

    public final ActivityLauncher createLoader(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForResult(callback, contract);
    }

    // Null when the theme gives the screen no action bar.
    public final ToolbarHolder getToolbarHolder() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new ToolbarHolder(bar);
    }
}
