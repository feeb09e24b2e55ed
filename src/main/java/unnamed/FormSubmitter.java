/*
 * Checks the customer form, writes the customer under its phone digits in one multi-key update,
 * and runs onDone on the main thread only if the screen is still open.
 */
package unnamed;

import android.app.Activity;

import java.util.LinkedHashMap;

/**
 * Saves a customer of the firm from the customer form (firmalar/&lt;firm&gt;/musteriler/&lt;phone
 * digits&gt;: ad, telefon, adres, notu); a customer whose phone changed leaves the old entry.
 */
public final class FormSubmitter {
    private FormSubmitter() {
    }

    public static void submit(Activity activity, String firmCode, String customerId, String name, String phone, String address, String note,
            Task onDone, FailureConsumer onError) {
        // Keeps only the digits, e.g. "(555) 010-2030" becomes "5550102030". That has ten digits,
        // so it passes the check, and it is both the key and the stored phone.
        String digits = phone.replaceAll("\\D", "");
        if (digits.length() < 10) {
            ToastUtil.show(activity, "Geçerli bir telefon numarası yazın", 0);
            return;
        }
        LinkedHashMap customer = new LinkedHashMap();
        // Blank texts are stored as null, not as empty strings.
        customer.put("ad", name.trim().isEmpty() ? null : name.trim());
        customer.put("telefon", digits);
        customer.put("adres", address.trim().isEmpty() ? null : address.trim());
        customer.put("notu", note.trim().isEmpty() ? null : note.trim());
        LinkedHashMap updates = new LinkedHashMap();
        updates.put(digits, customer);
        // When an edited customer's phone digits differ from its id, the old key is written as
        // null in the same update as the new key.
        if (customerId != null && !customerId.equals(digits)) {
            updates.put(customerId, null);
        }
        Task2 task = new DataStore(KeyUtils.pathOf("firmalar"), null).child(firmCode).child("musteriler").updateChildren(updates);
        task.addOnSuccessListener(MainExecutor.INSTANCE, result -> {
            if (!activity.isFinishing()) onDone.execute();
        });
        task.addOnFailureListener(onError);
    }
}
