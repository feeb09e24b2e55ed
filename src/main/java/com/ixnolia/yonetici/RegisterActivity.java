/*
 * Shows the company sign-up form from a layout resource and wires its submit button to a listener
 * that holds every input, the button, the progress bar and this activity. createCompany sends the
 * collected details to the "firma_kaydi_olustur" call. Success goes to a runner that gets the
 * task, the password and the flag, and failure goes to a callback that also gets the button and
 * progress bar.
 */
package com.ixnolia.yonetici;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.esnavia.calisan.R;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import unnamed.ActionRunner;
import unnamed.BaseActivity2;
import unnamed.BooleanHolder;
import unnamed.ApiClient2;
import unnamed.FormClickListener;
import unnamed.MainExecutor;
import unnamed.PasswordToggleListener;
import unnamed.ScreenTaskCallback;
import unnamed.Task;
import unnamed.Task2;

public final class RegisterActivity extends BaseActivity2 {
    /**
     * Three names for the same constant, 0.
     */
    public static final int requestCode = 0;
    public static final int STABILITY = requestCode;
    public static final int defaultValue = requestCode;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.y_activity_register);
        final EditText edtAd = (EditText) findViewById(R.id.edtKayitAdSoyad);
        final EditText edtTelefon = (EditText) findViewById(R.id.edtKayitTelefon);
        // getClass throws a NullPointerException here at once if the phone field is missing from
        // the layout.
        edtTelefon.getClass();
        final EditText edtEposta = (EditText) findViewById(R.id.edtKayitEposta);
        final EditText edtSifre = (EditText) findViewById(R.id.edtKayitSifre);
        final EditText edtFirma = (EditText) findViewById(R.id.edtKayitFirmaAdi);
        final EditText edtVergi = (EditText) findViewById(R.id.edtKayitVergiNo);
        TextView txtGoster = (TextView) findViewById(R.id.txtKayitSifreGoster);
        // Mutable flag shared with the toggle listener, so the show-password state lasts across
        // taps.
        BooleanHolder booleanholder = new BooleanHolder();
        txtGoster.setOnClickListener(new PasswordToggleListener(booleanholder, edtSifre, txtGoster, (byte) 2));
        final Button button = (Button) findViewById(R.id.btnKayitGonder);
        final ProgressBar progress = (ProgressBar) findViewById(R.id.progressKayit);
        button.setOnClickListener(new FormClickListener(edtAd, edtTelefon, edtEposta, edtSifre, edtFirma, edtVergi, this, button, progress));
    }

    public final void createCompany(String phone, String companyName, String taxNo, LinkedHashMap linkedHashMap, Button button, ProgressBar progressBar, String password, Task task, boolean flag) {
        Task2 task2;
        try {
            // The name and e-mail come from the map keys "adSoyad" and "eposta"; with org.json,
            // putting a null value removes the key, so an absent entry is left out of the body.
            JSONObject jsonobject = new JSONObject().put("ad_soyad", linkedHashMap.get("adSoyad")).put("telefon", phone).put("eposta", linkedHashMap.get("eposta")).put("firma_adi", companyName).put("vergi_no", taxNo);
            jsonobject.getClass();
            task2 = ApiClient2.call("firma_kaydi_olustur", jsonobject);
            task2.addSuccessListener(MainExecutor.MAIN_THREAD, new ActionRunner((byte) 5, task, this, password, flag));
            task2.addFailureCallback(new ScreenTaskCallback(task, this, button, progressBar, (byte) 12));
        } catch (Throwable thrown) {
            // Any throwable, including a JSONException from building the body, leaves here
            // unchanged and without a checked declaration.
            throw rethrow(thrown);
        }

    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original throwable is thrown as it is
        // while no checked exception has to be declared; the RuntimeException return type lets
        // callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
