package unnamed;

import android.app.Activity;

/**
 * The manager's code of the day was accepted: this device is remembered as confirmed for the
 * firm (oturum.mudurCihazOnayi_&lt;patron&gt;), so the code is asked once, and the gate opens.
 */
public final class CodeVerifiedCallback implements SuccessCallback {
    public final Activity activity;
    public final String patronKey;
    public final Task onSuccess;
    public final Task onFailure;

    public CodeVerifiedCallback(Activity activity, String patronKey, Task onSuccess, Task onFailure) {
        this.activity = activity;
        this.patronKey = patronKey;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void onSuccess(Object result) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.getSharedPreferences("oturum", 0).edit().putBoolean("mudurCihazOnayi_".concat(this.patronKey), true).apply();
        this.onSuccess.execute();
    }
}
