/*
 * Shows a support dialog with a multi-line text box, and when Gönder is pressed sends the trimmed
 * text as a report. open builds the dialog and wires its positive button to send. send refuses an
 * empty message, then pushes one map under hataLog with the time, the tag destek, the current
 * screen's class name, the session's phone and role, and the device model and Android release, and
 * toasts the outcome on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.InputType;
import android.widget.EditText;

import java.util.LinkedHashMap;

/** "Destek": the user writes the problem or question; it goes where the app's reports go (hataLog). */
public final class SupportScreen {
    private SupportScreen() {
    }

    public static void open(Activity activity) {
        EditText text = new EditText(activity);
        text.setHint("Sorununuzu ya da sorunuzu yazın");
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        text.setMinLines(3);
        DialogBuilder builder = new DialogBuilder(activity);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Destek";
        params.message = "Yazdığınız bize ulaşır; telefonunuzdan ya da e-postanızdan size döneriz.";
        params.view = text;
        // The text is read and trimmed only when the button is pressed, so it holds whatever the
        // user had typed by then.
        builder.setPositiveButton("Gönder", (dialog, which) -> send(activity, text.getText().toString().trim()));
        builder.setNegativeButton("Vazgeç", null);
        builder.show();
    }

    private static void send(Activity activity, String text) {
        // A message of only spaces is empty after the trim in open, so it is refused with a short
        // toast and nothing is written.
        if (text.length() == 0) {
            ToastUtil.show(activity, "Mesajınızı yazın", 0);
            return;
        }
        LinkedHashMap report = new LinkedHashMap();
        report.put("zaman", System.currentTimeMillis());
        report.put("tur", "destek");
        report.put("ekran", activity.getClass().getSimpleName());
        report.put("hataOzeti", text);
        // Phone and role come from the oturum preferences, and either is null in the map when it
        // was never stored.
        report.put("telefon", activity.getSharedPreferences("oturum", 0).getString("telefon", null));
        report.put("rol", activity.getSharedPreferences("oturum", 0).getString("rol", null));
        report.put("cihazModeli", Build.MANUFACTURER + " " + Build.MODEL);
        report.put("androidSurumu", Build.VERSION.RELEASE);
        Task2 task = new DataStore(KeyUtils.pathOf("hataLog"), null).push().setValue(report);
        task.addOnSuccessListener(MainExecutor.INSTANCE, result -> ToastUtil.show(activity, "Mesajınız iletildi", 1));
        task.addOnFailureListener(MainExecutor.INSTANCE, error -> ToastUtil.show(activity, "Gönderilemedi: ".concat(ErrorMessages.describe(error)), 1));
    }
}
