/*
 * Lists the firm's security devices and edits them through server calls. loadData adds a note, the
 * list and an add button, then asks for guvenlik_durumu with a SecurityMapUpdater. refresh draws
 * one card per entry of securityData's cihazlar, each with test, edit, new-address and delete
 * buttons. The test sends the device's address from a new thread; edit, new address and delete go
 * through SecurityDialogAction, told apart by its last argument. showDeviceForm builds the
 * add/edit dialog and hands its widgets to DialogSubmitListener.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DialogSubmitListener;
import unnamed.DispatchTask;
import unnamed.SecurityDialogAction;
import unnamed.SecurityMapUpdater;

/**
 * The firm's security devices (sensors, cameras, panic buttons): each has a trigger address that
 * the device calls to raise an emergency alert; devices are added, edited, tested, given a new
 * address and deleted. The server answers every step with the whole state (guvenlik_durumu).
 */
public final class GuvenlikActivity extends BaseActivity {

    /** Device types: code and label, in the order of the form's list. */
    public static final String[][] TYPES = {
            {"kapi", "Kapı / pencere sensörü"}, {"hareket", "Hareket sensörü"}, {"kamera", "Kamera"},
            {"alarm", "Alarm paneli"}, {"panik", "Panik butonu"}, {"diger", "Diğer"}};

    /** The state the server last gave: {cihazlar: [...]} . */
    public Map securityData;
    /**
     * Null until loadData has run; refresh checks for this.
     */
    private LinearLayout list;

    @Override
    public String getScreenTitle() {
        String title = getIntent().getStringExtra("baslik");
        return title != null ? title : "Güvenlik cihazları";
    }

    @Override
    public void loadData() {
        LinearLayout page = getContainer();
        page.addView(createNote(0xFF6B7280, "Cihaz tetikleme adresini çağırdığında yöneticilere acil uyarı gider. "
                + "Adresi cihazın ayarlarına (webhook) girin; \"Dene\" deneme çağrısı yapar, uyarı çalmaz."));
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        page.addView(createButton("+ Cihaz ekle", 0xFF047857, (Runnable) () -> showDeviceForm(null, null)));
        sendRequest("guvenlik_durumu", new JSONObject(), new SecurityMapUpdater(this, (byte) 0));
    }

    /** Draws the devices of securityData. */
    public final void refresh() {
        // refresh can be called before loadData has built the list; it does nothing then.
        if (list == null) {
            return;
        }
        list.removeAllViews();
        ArrayList devices = toMapList(securityData != null ? securityData.get("cihazlar") : null);
        if (devices.isEmpty()) {
            // Shown when there are no devices; the loop below then adds no cards.
            list.addView(createNote(0xFF6B7280, "Henüz cihaz yok."));
        }
        for (Object item : devices) {
            Map device = (Map) item;
            // Only an explicit false counts as switched off; a missing or other value counts as
            // on.
            boolean active = !Boolean.FALSE.equals(device.get("aktif"));
            LinearLayout card = createCard(0xFFFFFFFF, active ? 0xFF047857 : 0xFFD1D5DB);
            card.addView(createLabel(device.get("ad") + " · " + typeLabel(toStringOrNull(device.get("tur")))
                    + (active ? "" : " (kapalı)"), 15.0f, 0xFF111827, true));
            String place = toStringOrNull(device.get("konum"));
            if (place != null) {
                card.addView(createLabel(place, 13.0f, 0xFF374151, false));
            }
            String url = toStringOrNull(device.get("adres"));
            if (url != null) {
                TextView address = createLabel(url, 12.0f, 0xFF1D4ED8, false);
                // Selectable so the trigger address can be copied into the device's settings.
                address.setTextIsSelectable(true);
                card.addView(address);
            }
            Object lastEvent = device.get("sonOlay");
            Object lastTest = device.get("sonDeneme");
            if (lastEvent != null || lastTest != null) {
                // With both values the text reads "Son uyarı X · son deneme Y"; with only a test
                // it reads "son deneme Y".
                card.addView(createNote(0xFF6B7280, (lastEvent != null ? "Son uyarı " + formatDateTime(lastEvent) : "")
                        + (lastEvent != null && lastTest != null ? " · " : "")
                        + (lastTest != null ? "son deneme " + formatDateTime(lastTest) : "")));
            }
            // The test call runs on its own thread, off the UI thread; without an address the
            // button does nothing.
            Button test = createButton("Dene", null, (Runnable) () -> {
                if (url != null) {
                    new Thread(new DispatchTask(this, url, (byte) 25)).start();
                }
            });
            // Each button gets its own SecurityDialogAction bound to this device; the last
            // argument selects edit (2), new address (0) or delete (1).
            Button edit = createButton("Düzenle", null, new SecurityDialogAction(this, device, (byte) 2));
            Button renew = createButton("Adresi yenile", null, new SecurityDialogAction(this, device, (byte) 0));
            Button delete = createButton("Sil", 0xFFB91C1C, new SecurityDialogAction(this, device, (byte) 1));
            card.addView(createRow(test, edit));
            card.addView(createRow(renew, delete));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.setMargins(0, dp(6), 0, dp(6));
            list.addView(card, params);
        }
    }

    /**
     * Gives the label of a known type code. An unknown code is shown as it is, for example "siren"
     * stays "siren", and null gives "Diğer".
     */
    private static String typeLabel(String code) {
        for (String[] type : TYPES) {
            if (type[0].equals(code)) {
                return type[1];
            }
        }
        return code == null ? "Diğer" : code;
    }

    /** The add / edit form of a device (device null: a new one, of the given type if any). */
    public final void showDeviceForm(String type, Map device) {
        // With a device, the fields are filled from it; with none, they start empty with "Açık"
        // ticked.
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(20), dp(8), dp(20), 0);
        EditText name = new EditText(this);
        name.setHint("Ad (ör. Arka kapı)");
        name.setSingleLine();
        form.addView(name);
        ArrayList codes = new ArrayList();
        List labels = new ArrayList();
        for (String[] t : TYPES) {
            codes.add(t[0]);
            labels.add(t[1]);
        }
        Spinner types = new Spinner(this);
        types.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, labels));
        form.addView(types);
        EditText place = new EditText(this);
        place.setHint("Konum (ör. Depo girişi)");
        place.setSingleLine();
        form.addView(place);
        EditText camera = new EditText(this);
        camera.setHint("Kamera adresi (isteğe bağlı)");
        camera.setSingleLine();
        form.addView(camera);
        CheckBox active = new CheckBox(this);
        active.setText("Açık");
        active.setChecked(true);
        form.addView(active);
        String selected = type;
        if (device != null) {
            name.setText(toStringOrNull(device.get("ad")));
            place.setText(toStringOrNull(device.get("konum")));
            camera.setText(toStringOrNull(device.get("kameraAdresi")));
            active.setChecked(!Boolean.FALSE.equals(device.get("aktif")));
            selected = toStringOrNull(device.get("tur"));
        }
        // A missing or unknown type selects the last entry, "diger". For example, "kamera" selects
        // position 2.
        int position = selected == null ? -1 : codes.indexOf(selected);
        types.setSelection(position >= 0 ? position : codes.size() - 1);
        // The dialog title and the device passed to DialogSubmitListener tell adding (null) from
        // editing. The listener gets the code list and the spinner alongside the fields.
        new AlertDialog.Builder(this).setTitle(device == null ? "Cihaz ekle" : "Cihazı düzenle").setView(form)
                .setPositiveButton("Kaydet", new DialogSubmitListener(this, device, name, codes, types, place, camera, active))
                .setNegativeButton("Vazgeç", null).show();
    }
}
