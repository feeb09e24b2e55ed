package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ixnolia.kurye.SirketCihaziActivity;

import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A staff member's first PIN on the company device: both fields must hold the same 4 digits.
 * The PIN is saved (calisan_vardiya_sifresi, with the device key) and the shift step they came for goes on with it.
 */
public final class SetPinClickListener implements DialogInterface.OnClickListener {
    public final EditText pinInput;
    public final EditText repeatInput;
    public final SirketCihaziActivity activity;
    public final long employeeId;
    public final Map employee;
    public final String action;

    public SetPinClickListener(EditText pinInput, EditText repeatInput, SirketCihaziActivity activity, long employeeId, Map employee, String action) {
        this.pinInput = pinInput;
        this.repeatInput = repeatInput;
        this.activity = activity;
        this.employeeId = employeeId;
        this.employee = employee;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SirketCihaziActivity activity = this.activity;
        String pin = this.pinInput.getText().toString();
        if (!Pattern.compile("[0-9]{4}").matcher(pin).matches()) {
            ToastUtil.show(activity, "Şifre 4 rakam olmalı.", 1);
            return;
        }
        if (!pin.equals(this.repeatInput.getText().toString())) {
            ToastUtil.show(activity, "İki şifre aynı değil.", 1);
            return;
        }
        JSONObject params;
        try {
            // The device has no signed-in user: its key stands for the firm.
            params = new JSONObject().put("anahtar", DeviceKeyStore.getKey(activity)).put("calisan", this.employeeId).put("sifre", pin);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Task2 task = ApiClient2.call("calisan_vardiya_sifresi", params);
        task.addOnSuccessListener(MainExecutor.INSTANCE, result -> {
            if (!activity.isFinishing()) {
                ToastUtil.show(activity, "Şifre kaydedildi", 0);
                activity.postShiftAction(this.employee, this.employeeId, pin, this.action);
            }
        });
        task.addOnFailureListener(MainExecutor.INSTANCE, error -> ToastUtil.show(activity, "Şifre kaydedilemedi: ".concat(ErrorMessages.describe(error)), 1));
    }
}
