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
    // The markers that handlers read from their screen's class when they first touch it.
    public static final int defaultValue = 0, initMarker = 0, REQUEST_CODE = 0, DEFAULT_CODE = 0, CODE = 0, NO_FLAGS = 0,
            DEFAULT_MODE = 0, DEFAULT_VALUE = 0, ZERO = 0, CLASS_INIT = 0, initToken = 0, requestCode = 0, SCREEN_ID = 0,
            STABLE = 0, STABILITY = 0, defaultMode = 0, DEFAULT_INDEX = 0, DEFAULT_FLAGS = 0, orderLimit = 0, DEFAULT_TAB = 0,
            screenState = 0, defaultFlag = 0, DEFAULT_FLAG = 0, state = 0, sharedState = 0, RESULT_CODE = 0, PAGE_SIZE = 0,
            INIT_MARKER = 0, INDEX = 0, CLASS_MARKER = 0;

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
