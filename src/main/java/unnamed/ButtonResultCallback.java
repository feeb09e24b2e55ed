/*
 * Handles the reply to a request started from a button. A failure is posted to the UI thread
 * through MultiTaskRunnable. A success re-enables the button, then either moves on through
 * ResultNavigator.proceed or shows the server's error text.
 */
package unnamed;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import java.util.Map;

public final class ButtonResultCallback implements ErrorCallback, SuccessCallback {
    public final Activity activity;
    public final Button button;
    public final TextView errorText;

    public ButtonResultCallback(Activity activity, Button button, TextView textView) {
        this.activity = activity;
        this.button = button;
        this.errorText = textView;
    }

    @Override
    public void onFailure(Exception exc) {
        Activity activity = this.activity;
        activity.runOnUiThread(new MultiTaskRunnable(activity, exc, this.button, this.errorText, (byte) 3));
    }

    @Override
    public void onSuccess(Object obj) {
        Button button = this.button;
        button.setEnabled(true);
        Map map = obj instanceof Map ? (Map) obj : null;
        // Proceeds only when the map's tamam entry equals Boolean.TRUE. A non-map result, or any
        // other value, shows the hata string instead, or empty text when that entry is missing or
        // is not a string.
        if (map != null ? Checks.areEqual(map.get("tamam"), Boolean.TRUE) : false) {
            ResultNavigator.proceed(this.activity);
            return;
        }
        Object obj2 = map != null ? map.get("hata") : null;
        String str = obj2 instanceof String ? (String) obj2 : null;
        if (str == null) {
            str = "";
        }
        TextView textView = this.errorText;
        textView.setText(str);
        textView.setVisibility(0);
    }

    /**
     * Sets the same fields as the first constructor, with the parameters in a different order.
     */
    public ButtonResultCallback(Button button, Activity activity, TextView textView) {
        this.button = button;
        this.activity = activity;
        this.errorText = textView;
    }
}
