package unnamed;

import android.app.Activity;

/** A form's request went through (tamam): the user is told and the form's screen closes. */
public final class ResultNavigator {
    private ResultNavigator() {
    }

    public static void proceed(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        ToastUtil.show(activity, "Gönderildi", 0);
        activity.finish();
    }
}
