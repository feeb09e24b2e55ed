/*
 * Click listener for two buttons of the courier detail screen, chosen by the kind byte. Kind 3
 * opens a date picker and sends the picked insurance start date to kurye_istihdam_ayarla, with
 * both outcomes handled on the main executor. Kind 4 opens MuhasebeActivity for the firm. Any
 * other kind does nothing.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.MuhasebeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Locale;

/** Buttons of the courier detail's work type: 3 the insurance start date is set, 4 the courier's invoices and payments. */
public final class DetailClickAction implements View.OnClickListener {
    public final byte kind;
    public final KuryeDetayActivity activity;

    public DetailClickAction(KuryeDetayActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KuryeDetayActivity activity = this.activity;
        switch (this.kind) {
            case 3: {
                Calendar today = Calendar.getInstance();
                // The picker opens on today's date. The request goes out only from the date-set
                // callback, so dismissing the picker sends nothing.
                new DatePickerDialog(activity, (picker, year, month, day) -> {
                    try {
                        // DatePicker months are zero-based, hence month + 1. Month index 2 with
                        // day 5 gives "-03-05". Locale.US keeps the digits ASCII whatever the
                        // device language.
                        JSONObject body = new JSONObject().put("sahip", activity.firmaKodu).put("tel", activity.kuryeTel).put("tur", "sigortali")
                                .put("sigortaBaslangic", String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                        Task2 request = RequestFactory.call("kurye_istihdam_ayarla", body);
                        // Success goes to QueryCallback kind 28 with the confirmation text, and
                        // failure to KuryeDetayCallback kind 18, both on the main executor.
                        request.addOnSuccessListener(MainExecutor.INSTANCE, new QueryCallback(activity, "Sigorta başlangıcı kaydedildi", (byte) 28));
                        request.addOnFailureListener(MainExecutor.INSTANCE, new KuryeDetayCallback(activity, (byte) 18));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
                return;
            }
            case 4:
                // Passes the firm code, the title and the tab key "odemeler" as extras; the
                // courier's phone is not sent.
                activity.startActivity(new Intent(activity, MuhasebeActivity.class).putExtra("firmaKodu", activity.firmaKodu)
                        .putExtra("baslik", "Hakediş ve ödemeler").putExtra("sekme", "odemeler"));
                return;
        }
    }
}
