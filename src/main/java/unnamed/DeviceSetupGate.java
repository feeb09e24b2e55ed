/*
 * Decides whether to show a one-time code prompt on this device before continuing. When the stored
 * session role is "mudur" and no approval flag is stored for the current patron id, it shows a
 * dialog with a numeric field that cannot be cancelled. Otherwise it runs action at once. When the
 * dialog is shown, action and cancel go to the button listeners, so the caller's continuation runs
 * either directly or later from a button press.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;

public abstract class DeviceSetupGate {
    public static void promptFirstRunCode(Activity activity, Task action, Task cancel) {
        SharedPreferences preferences = activity.getSharedPreferences("oturum", 0);
        // The role is read from "yonetimRolu", falling back to the "" key when that entry is
        // missing.
        String str = preferences.getString("yonetimRolu", null);
        if (str == null) {
            str = preferences.getString("", null);
        }
        boolean needed = Checks.areEqual(str, "mudur");
        if (needed) {
            String patronId = activity.getSharedPreferences("patron", 0).getString("", null);
            // The approval key is "mudurCihazOnayi_" plus the patron id, so approval is tracked
            // per patron; with no patron id the prompt is skipped.
            needed = patronId != null && !preferences.getBoolean("mudurCihazOnayi_".concat(patronId), false);
        }
        if (!needed) {
            action.invoke();
            return;
        }
        // The patron key is read again here; if it is missing, action runs directly and no dialog
        // is built.
        String patronKey = activity.getSharedPreferences("patron", 0).getString("", null);
        if (patronKey == null) {
            action.invoke();
            return;
        }
        String string = activity.getSharedPreferences("patron", 0).getString("firmaAdi", null);
        EditText editText = new EditText(activity);
        editText.setHint("");
        // Input type 2 limits the field to digits.
        editText.setInputType(2);
        editText.setTextSize(22.0f);
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        DialogParams dialogParams = (DialogParams) dialogBuilder.params;
        dialogParams.title = "";
        StringBuilder sb = new StringBuilder();
        StringBuilder append = sb.append(string == null ? "" : string);
        append.append(": bu telefonda ilk açılış. İşletmenin ana cihazında görünen bugünkü müdür kodunu yazın; bir kez sorulur.");
        dialogParams.message = sb.toString();
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setPadding(48, 8, 48, 0);
        linearLayout.addView(editText, new LinearLayout.LayoutParams(-1, -2));
        ((DialogParams) dialogBuilder.params).view = linearLayout;
        ((DialogParams) dialogBuilder.params).cancelable = false;
        // Confirm passes the patron key, the field, the activity and both continuations to the
        // listener. Back presses and outside taps do not dismiss the dialog, so only one of the
        // two buttons can close it.
        dialogBuilder.setPositiveButton("Onayla", new ActionClickListener(patronKey, editText, activity, action, cancel, (byte) 6));
        dialogBuilder.setNegativeButton("Vazgeç", new DialogButtonListener(cancel, (byte) 9));
        dialogBuilder.show();
    }
}
