/*
 * Fills the CV form for a courier, saves it and checks that a fresh screen loads the same fields.
 * Each input is located through the label text placed just before it.
 */
package com.ixnolia.kurye;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OzgecmisTest {
    private static OzgecmisActivity open() {
        // The screen is opened as a courier's CV, with type "kurye" and name "Kurye" in the
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OzgecmisActivity.class).putExtra("tur", "kurye").putExtra("ad", "Kurye");
        return Robolectric.buildActivity(OzgecmisActivity.class, intent).setup().get();
    }

    /** The input that follows its label. */
    private static EditText field(OzgecmisActivity screen, String label) {
        TextView title = AppRun.find(screen.getWindow().getDecorView(), TextView.class, label);
        ViewGroup parent = (ViewGroup) title.getParent();
        // This relies on each input being the next sibling of its label within the same parent.
        return (EditText) parent.getChildAt(parent.indexOfChild(title) + 1);
    }

    @Test
    public void savedCvIsReadBack() {
        AppRun.courierHome("Selin Cv", "05304440011", "k4cv1@example.com", "sifre123");
        OzgecmisActivity screen = open();
        // The name field, prefilled from the signed-up account, shows that the form has loaded the
        // profile before any edits are made.
        AppRun.waitFor("the CV form", () -> "Selin Cv".equals(field(screen, "Ad soyad").getText().toString()));
        field(screen, "Okul / bölüm").setText("Ege Üniversitesi");
        field(screen, "Hakkımda").setText("Üç yıl motorlu kuryelik");
        View root = screen.getWindow().getDecorView();
        AppRun.find(root, Button.class, "Kaydet").performClick();
        AppRun.waitFor("the save", () -> "Özgeçmiş kaydedildi".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        OzgecmisActivity again = open();
        // After the "Özgeçmiş kaydedildi" toast, both edited fields must come back on a new
        // screen.
        AppRun.waitFor("the saved CV", () -> "Ege Üniversitesi".equals(field(again, "Okul / bölüm").getText().toString())
                && "Üç yıl motorlu kuryelik".equals(field(again, "Hakkımda").getText().toString()));
    }
}
