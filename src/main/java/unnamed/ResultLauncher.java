package unnamed;

import androidx.activity.result.ActivityResultLauncher;

// A registered activity-result launcher, as the screens hold it.
public abstract class ResultLauncher extends ActivityResultLauncher {
}
