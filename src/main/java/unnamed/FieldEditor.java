/*
 * Builds a numeric EditText seeded with the current value, resolves the firm code, and shows a
 * dialog with Kaydet and Vazgeç buttons. On Kaydet the trimmed text is parsed; a null parse or a
 * value below zero shows a toast and nothing is written. Otherwise the number is written under the
 * firm's field. On the main thread, onSaved then gets the number on success, or a toast shows the
 * reason on failure.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnolia.yonetici.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Edits one whole-number field of the firm (firmalar/&lt;firma&gt;/&lt;alan&gt;) in a dialog; once
 * written, the callback gets the new value. labels: the names the fields are shown under.
 */
public final class FieldEditor {
    /**
     * Insertion-ordered, so the fields come back in the order they were put.
     */
    public static final Map labels = new LinkedHashMap();

    static {
        labels.put("maxPaketSayisi", "Kurye başına en fazla paket");
    }

    private FieldEditor() {
    }

    public static void edit(Activity activity, String title, String field, long value, ActionFunction onSaved) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(value));
        input.setSelectAllOnFocus(true);
        // A BaseActivity supplies the firm code itself; any other activity reads firmaKodu from
        // the "patron" preferences, which gives null if it was never stored.
        String firm = activity instanceof BaseActivity ? ((BaseActivity) activity).getCompanyId()
                : activity.getSharedPreferences("patron", 0).getString("firmaKodu", null);
        new AlertDialog.Builder(activity).setTitle(title).setView(input).setPositiveButton("Kaydet", (dialog, which) -> {
            Long number = NumberParser.toLongOrNull(input.getText().toString().trim());
            // On refusal the positive button still closes the dialog, so the user has to open it
            // again to retry.
            if (number == null || number < 0) {
                Toast.makeText(activity, "Bir sayı yazın.", Toast.LENGTH_SHORT).show();
                return;
            }
            new DataStore(KeyUtils.pathOf("firmalar/" + firm + "/" + field), null).setValue(number)
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> onSaved.apply2(number))
                    .addOnFailureListener(MainExecutor.INSTANCE, error -> Toast.makeText(activity, "Kaydedilemedi: " + ErrorMessages.describe(error), Toast.LENGTH_LONG).show());
        }).setNegativeButton("Vazgeç", null).show();
    }
}
