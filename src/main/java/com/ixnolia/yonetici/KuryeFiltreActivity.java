/*
 * Lets the user pick which couriers to filter by. Any earlier choice arrives in the
 * "seciliKuryeler" intent extra, and a non-empty list switches off the "all couriers" state. The
 * firm code comes from the "patron" preferences. Without it no list is loaded, although both
 * buttons are already wired. Otherwise firmalar/<firma>/kuryeler is read once through a
 * TaskCallback, and kuryeListesiniOlustur draws one button per courier from a phone-to-name map.
 * The listeners share seciliKuryeler, tumKurlerSecili and kuryeButonlari with this activity.
 */
package com.ixnolia.yonetici;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.esnavia.calisan.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.DataStore;
import unnamed.DispatchingClickListener;
import unnamed.EmptyList;
import unnamed.FilterClickListener;
import unnamed.TaskCallback;

public final class KuryeFiltreActivity extends BaseActivity2 {

    public static final int VARSAYILAN = 0;

    public LinearLayout container;
    public Button btnTumKuryeler;
    /**
     * Keys are courier phone numbers; the LinkedHashSet keeps selection order and ignores
     * duplicates.
     */
    public final LinkedHashSet<String> seciliKuryeler = new LinkedHashSet<>();
    /**
     * True means no specific courier is chosen, and it starts that way.
     */
    public boolean tumKurlerSecili = true;
    /**
     * Phone-to-button map in list order, rebuilt on every call to kuryeListesiniOlustur.
     */
    public final java.util.LinkedHashMap<String, Button> kuryeButonlari = new java.util.LinkedHashMap<>();

    @Override
    public final void onCreate(Bundle kayitliDurum) {
        super.onCreate(kayitliDurum);
        setContentView(R.layout.activity_kurye_filtre);

        // Mevcut seçimleri intent'ten al
        ArrayList<String> gelenler = getIntent().getStringArrayListExtra("seciliKuryeler");
        // A null or empty extra leaves the all-couriers state on.
        if (gelenler != null && !gelenler.isEmpty()) {
            seciliKuryeler.addAll(gelenler);
            tumKurlerSecili = false;
        }

        container = findViewById(R.id.containerKuryeListesiFiltre);
        btnTumKuryeler = findViewById(R.id.btnTumKuryelerFiltre);
        // Called only after btnTumKuryeler is found, because it colours that button.
        btnTumKuryelerGuncelle();

        btnTumKuryeler.setOnClickListener(new FilterClickListener(this, (byte) 0));

        ((Button) findViewById(R.id.btnKuryeFiltreUygula)).setOnClickListener(new FilterClickListener(this, (byte) 1));

        // Mode 0 is MODE_PRIVATE.
        String firmaKodu = getSharedPreferences("patron", 0).getString("firmaKodu", null);
        if (firmaKodu == null) return;

        DataStore kokRef = new DataStore(EmptyList.INSTANCE, null);
        AppUtils.childPath(kokRef, "firmalar", firmaKodu, "kuryeler")
                .readOnce(new TaskCallback((byte) 10, kokRef, this, firmaKodu));
    }

    public final void kuryeListesiniOlustur(java.util.LinkedHashMap<String, String> kuryemap) {
        // Both the views and the map are cleared first, so calling this again replaces the list
        // instead of adding a second copy.
        container.removeAllViews();
        kuryeButonlari.clear();

        for (java.util.Map.Entry<String, String> giris : kuryemap.entrySet()) {
            String telefon = giris.getKey();
            String isim = giris.getValue();

            Button button = new Button(this);
            button.setText(isim);
            // The map key is the phone number, so the selection is checked by phone; selected
            // couriers get green with white text, others grey with dark text.
            boolean secili = seciliKuryeler.contains(telefon);
            button.setBackgroundColor(secili ? 0xFF047857 : 0xFFE0E0E0);
            button.setTextColor(secili ? 0xFFFFFFFF : 0xFF18181B);

            // The listener gets the phone and its button, so one tap can change both the set and
            // the colour.
            button.setOnClickListener(new DispatchingClickListener(this, telefon, button, (byte) 18));

            kuryeButonlari.put(telefon, button);
            container.addView(button);
        }
    }

    public final void btnTumKuryelerGuncelle() {
        // Green when all couriers are selected, grey otherwise.
        btnTumKuryeler.setBackgroundColor(tumKurlerSecili ? 0xFF047857 : 0xFFE0E0E0);
    }
}
