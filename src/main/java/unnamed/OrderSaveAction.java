/*
 * apply2 reads the dialog's fields into a map in insertion order and writes them as one update to
 * the package's node. On success it runs the close task, shows a toast and runs after if one was
 * given. On failure the dialog stays as it is with a long toast. The argument is cast to Task only
 * on success, so callers must pass the dialog's close action.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Saves the package edit dialog: the customer's name, phone, address, note and payment type, and
 * for a package without an order its products and total, into the package in the firm's pool
 * (firmalar/&lt;firma&gt;/havuz/&lt;paket&gt;); then the dialog closes and the list is read again.
 */
public final class OrderSaveAction implements ActionFunction {
    /**
     * total and products may be null for a package that has an order; their keys are then left out
     * of the update.
     */
    public final EditText name, phone, address, note, total, products;
    public final SelectedOption payment;
    public final Activity activity;
    public final String firm, packageKey;
    public final Task after;

    public OrderSaveAction(EditText name, EditText phone, EditText address, EditText note, SelectedOption payment, Map order,
                           EditText total, Activity activity, EditText products, String firm, String packageKey, Task after) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.note = note;
        this.payment = payment;
        this.total = total;
        this.activity = activity;
        this.products = products;
        this.firm = firm;
        this.packageKey = packageKey;
        this.after = after;
    }

    @Override
    public final Object apply2(Object close) {
        Map fields = new LinkedHashMap();
        fields.put("musteriAdi", name.getText().toString().trim());
        // Every non-digit is removed, so "(0) 12-34" is stored as "01234".
        fields.put("telefon", phone.getText().toString().replaceAll("[^0-9]", ""));
        fields.put("adres", address.getText().toString().trim());
        fields.put("aciklama", note.getText().toString().trim());
        fields.put("odemeTuru", payment.getSelected());
        if (products != null) fields.put("urunler", products.getText().toString().trim());
        if (total != null) {
            Double amount = TextUtil.parseDouble(total);
            // A missing, unreadable or negative total stops the save with a toast before anything
            // is written; zero is accepted.
            if (amount == null || amount < 0) {
                Toast.makeText(activity, "Tutarı yazın.", Toast.LENGTH_SHORT).show();
                return UnitValue.INSTANCE;
            }
            fields.put("genelToplam", amount);
        }
        // The write starts only after every check has passed, so a rejected total leaves the
        // package unchanged.
        new DataStore(KeyUtils.pathOf("firmalar/" + firm + "/havuz/" + packageKey), null).update(fields)
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                    ((Task) close).execute();
                    Toast.makeText(activity, "Kaydedildi.", Toast.LENGTH_SHORT).show();
                    if (after != null) after.execute();
                })
                .addOnFailureListener(MainExecutor.INSTANCE, error -> Toast.makeText(activity, "Kaydedilemedi: " + ErrorMessages.describe(error), Toast.LENGTH_LONG).show());
        return UnitValue.INSTANCE;
    }
}
