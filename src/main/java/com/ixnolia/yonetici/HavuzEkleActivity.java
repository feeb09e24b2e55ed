/*
 * Builds a form that joins the firm to a delivery pool by code. A checkbox shows or hides a box
 * with a pickup address, a phone and a responsibility tick. join checks the fields, puts the join
 * state into an ordered map and reads the firm's "anaFirmaKodu" from the data store, then hands
 * the firm, pool code and state to ResultHandler2. Separately, the firm's profile is fetched, and
 * QueryCallback receives the hidden link to the pool-regions screen.
 */
package com.ixnolia.yonetici;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;

import unnamed.ApiClient2;
import unnamed.DataStore;
import unnamed.EmptyList;
import unnamed.MainExecutor;
import unnamed.QueryCallback;
import unnamed.ResultHandler2;
import unnamed.TaggedCheckedListener;

/**
 * Joins the firm to a delivery pool by the pool's code: the firm's packages go to the pool's
 * couriers, picked up at the shop or, when the pickup box is ticked, at the address and phone
 * given there, with the firm taking responsibility for the packages until pickup.
 */
public final class HavuzEkleActivity extends BaseActivity {
    /**
     * join decides whether to check and send the pickup fields by this box's visibility, not by
     * reading the checkbox.
     */
    public View alisKutusu;
    public CheckBox chkSorumluluk;
    public EditText edtAlisAdresi;
    public EditText edtAlisTelefon;

    private EditText edtHavuzKodu;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Havuza katıl";
    }

    @Override
    public String getPanelPath() {
        return "/panel/havuzlar";
    }

    @Override
    public void loadData() {
        LinearLayout page = getContainer();
        page.addView(createNote(0xFF6B7280, "Havuzun size verdiği kodu yazın; paketleriniz havuzun kuryelerine düşer."));
        edtHavuzKodu = field("Havuz kodu", InputType.TYPE_CLASS_TEXT);
        page.addView(edtHavuzKodu);
        CheckBox otherPickup = new CheckBox(this);
        otherPickup.setText("Paketler başka bir adresten alınsın");
        page.addView(otherPickup);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        // The pickup box starts hidden, so by default a join carries no pickup data.
        box.setVisibility(View.GONE);
        edtAlisAdresi = field("Alış adresi", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edtAlisTelefon = field("Alış telefonu", InputType.TYPE_CLASS_PHONE);
        chkSorumluluk = new CheckBox(this);
        chkSorumluluk.setText("Paketler kurye alana kadar bu adreste sorumluluğumdadır");
        box.addView(edtAlisAdresi);
        box.addView(edtAlisTelefon);
        box.addView(chkSorumluluk);
        alisKutusu = box;
        page.addView(box);
        // This listener on the checkbox is what changes the pickup box's visibility.
        otherPickup.setOnCheckedChangeListener(new TaggedCheckedListener(this, (byte) 6));
        page.addView(createButton("Havuza katıl", 0xFF047857, (Object) (View.OnClickListener) v -> join()));
        TextView regions = createLabel("Havuz bölgelerini yönet ›", 14.0f, 0xFF1565C0, true);
        regions.setPadding(0, dp(16), 0, 0);
        // The link starts hidden and is handed to QueryCallback with the profile answer.
        regions.setVisibility(View.GONE);
        regions.setOnClickListener(v -> openActivity(HavuzBolgeleriActivity.class, "Havuzlar"));
        page.addView(regions);
        try {
            // Only a success listener is added, so if the call fails the link stays hidden.
            ApiClient2.call("isletme_profilim", new JSONObject().put("f", getCompanyId()))
                    .addOnSuccessListener(MainExecutor.INSTANCE, new QueryCallback(this, regions, (byte) 17));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private EditText field(String hint, int type) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(type);
        return field;
    }

    private void join() {
        // A blank or spaces-only code stops here with a message.
        String pool = edtHavuzKodu.getText().toString().trim();
        if (pool.isEmpty()) {
            showMessage("Havuz kodunu yazın.");
            return;
        }
        // LinkedHashMap keeps insertion order: the pickup fields come first, then "durum" and
        // "zaman".
        LinkedHashMap state = new LinkedHashMap();
        if (alisKutusu.getVisibility() == View.VISIBLE) {
            String address = edtAlisAdresi.getText().toString().trim();
            // Only digits are kept, so "(0212) 555 01 02" is stored as "02125550102"; input with
            // no digits counts as empty.
            String phone = edtAlisTelefon.getText().toString().replaceAll("[^0-9]", "");
            // Address and phone are checked before the responsibility tick, so the first missing
            // item is the one reported.
            if (address.isEmpty() || phone.isEmpty()) {
                showMessage("Alış adresini ve telefonunu yazın.");
                return;
            }
            if (!chkSorumluluk.isChecked()) {
                showMessage("Paket sorumluluğunu onaylayın.");
                return;
            }
            state.put("alisAdresi", address);
            state.put("alisTelefon", phone);
            state.put("sorumluluk", Boolean.TRUE);
        }
        // Every join starts as "bekliyor" and is stamped with the device's clock in milliseconds.
        state.put("durum", "bekliyor");
        state.put("zaman", System.currentTimeMillis());
        String firm = getCompanyId();
        // The store is rooted at EmptyList.INSTANCE, and the firm's "anaFirmaKodu" is read once
        // before anything is written.
        DataStore root = new DataStore(EmptyList.INSTANCE, null);
        // A branch joins under its main firm.
        root.child("firmalar").child(firm).child("anaFirmaKodu").readOnce(new ResultHandler2(firm, root, pool, state, this));
    }
}
