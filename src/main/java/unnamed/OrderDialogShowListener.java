/*
 * Works as the dialog's show listener because getButton returns the positive button only once the
 * dialog is shown. The new click handler checks the inputs, disables the button and builds the
 * request from the text fields and the two selections. It then hands success and failure to
 * ActionCallback3 instances of kinds 18 and 19.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnolia.yonetici.WhatsAppActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Siparişi hazırla" of the new WhatsApp / phone order dialog: the pasted text is required, and
 * the address unless it comes from the customer's record; the order is created
 * (whatsapp_siparisi_olustur) and then opened. The dialog stays open until it succeeds.
 */
public final class OrderDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText orderInput;
    public final WhatsAppActivity activity;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final ke1 addressFromRecord;
    public final EditText addressInput;
    public final EditText extraInput;
    public final pe1 source;
    public final pe1 payment;

    public OrderDialogShowListener(AlertDialog dialog, EditText orderInput, WhatsAppActivity activity, EditText nameInput, EditText phoneInput,
                                   ke1 addressFromRecord, EditText addressInput, EditText extraInput, pe1 source, pe1 payment) {
        this.dialog = dialog;
        this.orderInput = orderInput;
        this.activity = activity;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressFromRecord = addressFromRecord;
        this.addressInput = addressInput;
        this.extraInput = extraInput;
        this.source = source;
        this.payment = payment;
    }

    @Override
    public final void onShow(DialogInterface shown) {
        Button button = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Setting the listener directly on the button replaces AlertDialog's own handler, which
        // would dismiss the dialog on every press. That is why a failed check leaves the dialog
        // open.
        button.setOnClickListener(view -> {
            String text = this.orderInput.getText().toString().trim();
            String address = this.addressInput.getText().toString().trim();
            boolean fromRecord = this.addressFromRecord.c;
            if (text.isEmpty()) {
                Toast.makeText(this.activity, "Sipariş yazısını yapıştırın.", 0).show();
                return;
            }
            // When the address comes from the record, the typed address is not checked and is sent
            // as null. Otherwise an empty address stops here with a short toast.
            if (!fromRecord && address.isEmpty()) {
                Toast.makeText(this.activity, "Teslimat adresini yazın.", 0).show();
                return;
            }
            // The button is disabled before the call so a second press cannot start another create
            // request while this one runs. It is then given to the failure callback.
            button.setEnabled(false);
            button.setText("Hazırlanıyor…");
            try {
                // Optional fields go through orNull, so blank inputs become JSON null instead of
                // "", and adresKayittan tells the server which address to use.
                JSONObject body = new JSONObject().put("kaynak", this.source.value).put("odeme", this.payment.value)
                        .put("ad", orNull(this.nameInput)).put("telefon", orNull(this.phoneInput))
                        .put("adres", fromRecord ? JSONObject.NULL : address).put("adresKayittan", fromRecord)
                        .put("ek", orNull(this.extraInput)).put("metin", text);
                Task2 call = ApiClient2.call("whatsapp_siparisi_olustur", body);
                // Both callbacks run on MainExecutor.INSTANCE: the success one gets the dialog,
                // the failure one the disabled button.
                call.addOnSuccessListener(MainExecutor.INSTANCE, new ActionCallback3(this.activity, this.dialog, (byte) 18));
                call.addOnFailureListener(MainExecutor.INSTANCE, new ActionCallback3(this.activity, button, (byte) 19));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Trims the input and maps "" to JSONObject.NULL, which keeps the key in the body; put with a
     * plain null would remove it.
     */
    private static Object orNull(EditText input) {
        String text = input.getText().toString().trim();
        return text.isEmpty() ? JSONObject.NULL : text;
    }
}
