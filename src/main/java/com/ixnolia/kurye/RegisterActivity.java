/*
 * Builds the courier sign-up form from the activity_register layout and attaches listener objects
 * to its views: a password visibility toggle, a work-area button, a privacy text link and the
 * submit button. The submit listener receives the field views, the agreement checkbox, the button
 * and the progress bar. submitRegistration sends the name, phone, email and the regions selection
 * to the server function "kurye_kaydi_olustur". Its success and failure outcomes go to separate
 * callback objects.
 */
package com.ixnolia.kurye;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.esnavia.calisan.R;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import unnamed.ActionListener;
import unnamed.ActionRunner;
import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.BooleanHolder;
import unnamed.ClickListener;
import unnamed.MainExecutor;
import unnamed.PasswordToggleListener;
import unnamed.RegisterClickListener;
import unnamed.ScreenTaskCallback;
import unnamed.Selection;
import unnamed.Task;
import unnamed.Task2;

// Yeni kurye kayıt formu
public final class RegisterActivity extends BaseActivity2 {
    // A constant some handlers read when they start; its value is not used.
    public static final int STABILITY = 0, ZERO = 0, defaultValue = 0;

    public RegisterActivity() {
    }

    // Seçilen çalışma bölgeleri; seçim yapılmadıysa null
    public Selection regions;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EditText phone;
        EditText username;
        EditText password;
        Button register;
        ProgressBar progress;
        CheckBox agreement;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        username = (EditText) this.findViewById(R.id.edtKayitAdSoyad);
        phone = (EditText) this.findViewById(R.id.edtKayitTelefon);
        EditText email = (EditText) this.findViewById(R.id.edtKayitEposta);
        password = (EditText) this.findViewById(R.id.edtKayitSifre);
        TextView showPassword = (TextView) this.findViewById(R.id.txtKayitSifreGoster);
        // A new holder is created for each form and passed only to the toggle listener, so the
        // visibility flag lives there rather than in a field of this activity.
        BooleanHolder passwordVisible = new BooleanHolder();
        showPassword.setOnClickListener(new PasswordToggleListener(passwordVisible, password, showPassword, (byte) 3));
        register = (Button) this.findViewById(R.id.btnKayitGonder);
        progress = (ProgressBar) this.findViewById(R.id.progressKayit);
        Button workAreas = (Button) this.findViewById(R.id.btnKayitBolgeler);
        workAreas.setOnClickListener(new ActionListener(this, workAreas, (byte) 11));

        // "Aydınlatma Metni" bağlantısı ve onay kutusu
        TextView privacyText = (TextView) this.findViewById(R.id.txtKayitAydinlatma);
        privacyText.setOnClickListener(new ClickListener(this, (byte) 23));
        agreement = (CheckBox) this.findViewById(R.id.chkKayitAydinlatma);
        // The listener receives the views themselves rather than their text, so the values are
        // read when the button is clicked, not when the form is built.
        register.setOnClickListener(
                new RegisterClickListener(username, phone, email, password, this, agreement, register, progress));
    }

    // Kayıt bilgilerini "kurye_kaydi_olustur" işlevine gönderir
    public final void submitRegistration(String telefon, LinkedHashMap values, Button registerButton, ProgressBar progress, String eposta, Task doenme, boolean doenmeKurye) {
        JSONObject body;
        try {
            // "ad_soyad" and "eposta" come from the map, while "telefon" comes from the separate
            // parameter; the eposta parameter is only passed on to the success handler.
            body = new JSONObject().put("ad_soyad", values.get("adSoyad")).put("telefon", telefon)
                    .put("eposta", values.get("eposta"));
            // regions is read once into a local; when it is null, JSONObject.NULL is sent under
            // "calisma_bolgeleri" instead of a converted map.
            Selection selectedRegions = this.regions;
            Task2 request = AppUtils.jsonResultFromObject(body, "calisma_bolgeleri",
                    selectedRegions != null ? new JSONObject(selectedRegions.toMap()) : JSONObject.NULL,
                    "kurye_kaydi_olustur");
            // Success is delivered through MainExecutor.INSTANCE, and the failure listener is
            // added without an executor; the failure callback also gets the button and progress
            // bar.
            request.addSuccessListener(MainExecutor.INSTANCE, new ActionRunner((byte) 4, doenme, this, eposta, doenmeKurye));
            request.addFailureListener(new ScreenTaskCallback(doenme, this, registerButton, progress, (byte) 13));
        } catch (Exception eX) {
            // JSONObject.put declares the checked JSONException, and rethrow lets it leave this
            // method unwrapped without a throws clause.
            throw rethrow(eX);
        }
    }

    // İşaretli istisnayı sarmadan yeniden fırlatır
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
