package com.ixnolia.yonetici;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.AppRun;

import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.Navigator;

/** Opens manager pages the way the menu does, and works the dialogs they show. */
final class Panel {
    private Panel() {
    }

    /** Opens the page of the menu key from the manager home, as the drawer's entry does. */
    static <T extends Activity> T open(PatronActivity home, String key, Class<T> type) {
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // the screens the home opened itself (the summary) are not the one asked for
        }
        Navigator.open(home, "Sayfa", key, firm(home));
        return AppRun.follow(home, type);
    }

    /** The signed-in owner's firm code, as the app keeps it. */
    static String firm(Activity screen) {
        return screen.getSharedPreferences("patron", 0).getString("firmaKodu", null);
    }

    /** Sets the showing date picker to the day and confirms it. */
    static void date(java.util.Calendar day) {
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    /** Forgets the screens started so far (the home and its summary). */
    static void drain() {
        while (Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    static View dialog() {
        ShadowLooper.idleMainLooper(); // lets the dialog's show listener bind its buttons
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        }
        throw new AssertionError("no dialog is showing");
    }

    /** Types into the field of the showing dialog that has the hint. */
    static void type(String hint, String text) {
        EditText field = AppRun.find(dialog(), EditText.class, hint);
        if (field == null) throw new AssertionError("no field " + hint + " in\n" + AppRun.texts(dialog()));
        field.setText(text);
    }

    /** Types into the field that follows its label in the showing dialog. */
    static void fill(String label, String text) {
        TextView tag = AppRun.find(dialog(), TextView.class, label);
        if (tag == null) throw new AssertionError("no label " + label + " in\n" + AppRun.texts(dialog()));
        ViewGroup box = (ViewGroup) tag.getParent();
        ((EditText) box.getChildAt(box.indexOfChild(tag) + 1)).setText(text);
    }

    /** Clicks the button of the view (or of the showing dialog when view is null) that has the text. */
    static void click(View root, String text) {
        ShadowLooper.idleMainLooper();
        View in = root != null ? root : dialog();
        Button button = AppRun.find(in, Button.class, text);
        if (button == null) throw new AssertionError("no button " + text + " in\n" + AppRun.texts(in));
        button.performClick();
    }

    /** Picks the item of the showing list dialog. */
    static void item(int index) {
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** Waits until the screen shows the text; a timeout tells what it shows and the last message. */
    static void waitShows(Activity activity, String text) {
        try {
            AppRun.waitFor(text, () -> screen(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\"; toast: " + ShadowToast.getTextOfLatestToast()
                    + "; screen:\n" + screen(activity));
        }
    }

    static String screen(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView());
    }
}
