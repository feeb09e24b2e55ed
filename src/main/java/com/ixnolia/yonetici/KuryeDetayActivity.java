/*
 * Shows one courier's detail page to a manager. loadData reads the intent extras, builds the shift
 * card and the work-type and cash sections, attaches a live listener to the courier's shift
 * history, and calls reload. reload asks the server for the employment state. It then reads the
 * firm's saved collection records before the courier's package history, so that showCash can seed
 * each cash record's state from the saved map. render draws one state chip row per record,
 * collects the records whose shown state differs from the saved one, and hands a copy of them to
 * the save button. The shift listener is kept in a field so onDestroy can remove it.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esnavia.calisan.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import unnamed.ApiError;
import unnamed.Assignment;
import unnamed.CallbackDispatcher;
import unnamed.ClickHandler;
import unnamed.CourierRef;
import unnamed.DataStore;
import unnamed.DispatchingClickListener;
import unnamed.EmptyList;
import unnamed.EventListener;
import unnamed.KeyUtils;
import unnamed.KeyValue;
import unnamed.ListenerRegistry;
import unnamed.MainExecutor;
import unnamed.QueryCallback;
import unnamed.RequestFactory;
import unnamed.ResponseDispatcher;
import unnamed.StatusOptions;
import unnamed.Task2;

/**
 * One courier for the manager (opened with "firmaKodu", "kuryeTel", "kuryeAd", "anaMi"): the
 * shift state with a start or end command and today's shift times, the weekly program, the work
 * type (self-employed or insured, with the insurance start), the cash the courier collected for
 * the last two weeks' packages and whether the firm received it, and removal from the firm.
 */
public final class KuryeDetayActivity extends BaseActivity {
    /**
     * Width of the cash window in days: showCash keeps records newer than now minus 14 ×
     * 86,400,000 ms (1,209,600,000 ms), and the header text shows the same number.
     */
    private static final long CASH_DAYS = 14;

    /**
     * Firm code from the "firmaKodu" extra, or the app's own company id when the extra is absent;
     * every path built in this screen starts from it.
     */
    public String firmaKodu;
    public String kuryeTel;
    public String kuryeAd;
    /**
     * Chooses the node the courier lives under; it defaults to true, meaning "kuryeler", when the
     * "anaMi" extra is missing.
     */
    public boolean isOwnCourier;
    // The collection state of each cash record shown, by record key; the saved ones are kept apart.
    public final Map statuses = new LinkedHashMap();
    /**
     * Records whose state on screen differs from the saved one; render clears and rebuilds it on
     * every pass.
     */
    public final Set pendingEdits = new LinkedHashSet();
    public Long overtimeUntil;
    /**
     * Read by shiftCommand to pick between ending and starting a shift; while it stays false, the
     * button asks to start one.
     */
    public boolean onShift;
    public boolean recentlyActive;

    /**
     * The "durum" of each record under tahsilatKayitlari, by key; reload refills it before
     * showCash runs, and records missing from it count as "bekliyor".
     */
    private final Map saved = new LinkedHashMap();
    /**
     * One CourierRef per package that passes showCash's cash filter, kept in the order the history
     * returned them.
     */
    private final ArrayList records = new ArrayList();
    private LinearLayout workType, cash;
    private ResponseDispatcher shiftListener;

    @Override
    public String getScreenTitle() {
        String name = getIntent().getStringExtra("kuryeAd");
        return name != null ? name : "Kurye";
    }

    @Override
    public String getPanelPath() {
        return "/panel/kuryeler";
    }

    /**
     * Node name used in every courier path and passed to the weekly program as "kaynak".
     */
    private String node() {
        return isOwnCourier ? "kuryeler" : "yanKuryeler";
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        firmaKodu = intent.getStringExtra("firmaKodu") != null ? intent.getStringExtra("firmaKodu") : getCompanyId();
        kuryeTel = intent.getStringExtra("kuryeTel");
        // Falls back to the phone number so the removal dialog and the weekly program always
        // receive a name.
        kuryeAd = intent.getStringExtra("kuryeAd") != null ? intent.getStringExtra("kuryeAd") : kuryeTel;
        isOwnCourier = intent.getBooleanExtra("anaMi", true);
        LinearLayout page = getContainer();
        page.addView(createLabel(kuryeTel + " · " + (isOwnCourier ? "firmanın kuryesi" : "yan kurye"), 14.0f, 0xFF6B7280, false));

        LinearLayout shift = createCard(0xFFFFFFFF, 0xFFE5E7EB);
        TextView state = createLabel("Mesai durumu okunuyor…", 15.0f, 0xFF212121, true);
        state.setId(R.id.txtMesaiDurumu);
        shift.addView(state);
        Button command = createButton("Mesaiyi aç / kapat", 0xFF047857, (Object) (View.OnClickListener) v -> shiftCommand());
        command.setId(R.id.btnMesaiBaslat);
        shift.addView(command);
        EditText start = timeField("Başlangıç (SS:dd)");
        EditText end = timeField("Bitiş (SS:dd)");
        shift.addView(createRow(start, end));
        // The lambda captures the two time fields so updateShift reads whatever the manager typed
        // at the moment of the click.
        shift.addView(createRow(createButton("Bugünün mesaisini güncelle", null, (Object) (View.OnClickListener) v -> updateShift(start, end)),
                createButton("Haftalık program ›", null, (Object) (View.OnClickListener) v -> startActivity(new Intent(this, HaftalikMesaiActivity.class)
                        .putExtra("firmaKodu", firmaKodu).putExtra("kuryeTel", kuryeTel).putExtra("kuryeAd", kuryeAd).putExtra("kaynak", node())))));
        page.addView(shift);

        page.addView(createHeader(0xFF374151, "Çalışma şekli"));
        workType = new LinearLayout(this);
        workType.setOrientation(LinearLayout.VERTICAL);
        page.addView(workType);
        page.addView(createHeader(0xFF374151, "Nakit tahsilat (son " + CASH_DAYS + " gün)"));
        cash = new LinearLayout(this);
        cash.setOrientation(LinearLayout.VERTICAL);
        page.addView(cash);
        page.addView(createButton(isOwnCourier ? "Kuryeyi işten çıkar" : "Kuryeyi bu firmadan çıkar", 0xFFB91C1C, (Object) (View.OnClickListener) v -> askRemoval()));

        // Kept in a field because onDestroy must deregister it; it listens to mesaiGecmisi queried
        // on "baslangic".
        shiftListener = new ResponseDispatcher(this, (byte) 10);
        new DataStore(KeyUtils.pathOf("firmalar/" + firmaKodu + "/" + node() + "/" + kuryeTel + "/mesaiGecmisi"), null)
                .query("baslangic", "alan").addValueListener(shiftListener);
        reload();
    }

    @Override
    protected void onDestroy() {
        // Without this removal, the listener registry would keep delivering shift updates to a
        // closed screen.
        if (shiftListener != null) ListenerRegistry.INSTANCE.remove(shiftListener);
        super.onDestroy();
    }

    private EditText timeField(String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME);
        return field;
    }

    // Reads the work type and the cash records again.
    public void reload() {
        try {
            JSONObject body = new JSONObject().put("sahip", firmaKodu).put("tel", kuryeTel);
            // The result is handed to QueryCallback together with the workType container. put only
            // throws here for a null key or a non-finite number, so the checked exception is
            // rethrown unchecked.
            RequestFactory.call("kurye_istihdam_durumu", body).addOnSuccessListener(MainExecutor.INSTANCE, new QueryCallback(this, workType, (byte) 27));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        DataStore firm = new DataStore(KeyUtils.pathOf("firmalar/" + firmaKodu), null);
        // The package read is nested inside this callback, so saved is complete before showCash
        // compares against it.
        firm.child("tahsilatKayitlari").readOnce(new EventListener() {
            @Override
            public void onResult(Assignment snapshot) {
                saved.clear();
                for (Assignment record : snapshot.children()) {
                    Object status = record.child("durum").value;
                    // Records without a "durum" are left out, so their packages later show as
                    // "bekliyor".
                    if (status != null) saved.put(record.getKey(), status.toString());
                }
                // Reads the firm's package history filtered on this courier's phone; either read
                // failing replaces the cash section with an error note.
                firm.child("paketGecmisi").query("kuryeTel", "alan").query(kuryeTel, "esit").readOnce(new EventListener() {
                    @Override
                    public void onResult(Assignment history) {
                        showCash(history);
                    }

                    @Override
                    public void handle(ApiError error) {
                        cash.removeAllViews();
                        cash.addView(createNote(0xFFB91C1C, "Paketler okunamadı: " + error.message));
                    }
                });
            }

            @Override
            public void handle(ApiError error) {
                cash.removeAllViews();
                cash.addView(createNote(0xFFB91C1C, "Tahsilat kayıtları okunamadı: " + error.message));
            }
        });
    }

    private void showCash(Assignment history) {
        records.clear();
        statuses.clear();
        // Cut-off time in milliseconds; packages delivered before it are skipped.
        long since = System.currentTimeMillis() - CASH_DAYS * 86400000L;
        for (Assignment record : history.children()) {
            Object value = record.getValue(Map.class);
            if (!(value instanceof Map)) continue;
            Map fields = (Map) value;
            String payment = String.valueOf(fields.get("odemeTuru")).toLowerCase(LOCALE);
            // Prefers the delivery time and falls back to "zaman" when there is none.
            double time = ManagerUtils.toTimestamp(fields.get("teslimZamani") != null ? fields.get("teslimZamani") : fields.get("zaman"));
            // Keeps a package only if its payment type contains "nakit" in any case, it is inside
            // the window, and its kuryeTel matches. For example, "Nakit" passes and "Kart" is
            // skipped.
            if (!payment.contains("nakit") || time < since || !kuryeTel.equals(String.valueOf(fields.get("kuryeTel")))) continue;
            // Uses the receipt number when there is one; otherwise the record key is shown in the
            // label.
            String receipt = fields.get("adisyonNo") != null ? fields.get("adisyonNo").toString() : record.getKey();
            double amount = ManagerUtils.toDouble(fields.get("genelToplam"));
            records.add(new CourierRef(record.getKey(), kuryeTel, formatDateTime(time) + " · Adisyon " + receipt + " · " + formatMoney(amount), amount));
            // Every kept record gets a state, either the saved one or "bekliyor", so render can
            // always read statuses for it.
            statuses.put(record.getKey(), saved.containsKey(record.getKey()) ? saved.get(record.getKey()) : "bekliyor");
        }
        render();
    }

    // Draws the cash records with their states; the changed ones can be saved.
    public void render() {
        cash.removeAllViews();
        pendingEdits.clear();
        double open = 0;
        for (Object item : records) {
            CourierRef record = (CourierRef) item;
            Object status = statuses.get(record.key);
            // A record is pending when its shown state differs from the saved one (or from
            // "bekliyor" if nothing is saved). For example, saved "bekliyor" shown as "alindi" is
            // pending, and its card gets the amber border.
            if (!status.equals(saved.containsKey(record.key) ? saved.get(record.key) : "bekliyor")) pendingEdits.add(record);
            // Sums what is not yet "alindi". For example, records of 120 and 80 with only the
            // first received give an open total of 80.
            if (!"alindi".equals(status)) open += record.amount;
            LinearLayout row = createCard(0xFFFFFFFF, pendingEdits.contains(record) ? 0xFFF59E0B : 0xFFE5E7EB);
            row.addView(createLabel(record.label, 13.0f, 0xFF212121, false));
            ArrayList chips = new ArrayList();
            for (Object option : StatusOptions.LIST) {
                KeyValue choice = (KeyValue) option;
                // One chip per option in StatusOptions.LIST; the chip whose key equals the
                // record's state is drawn as selected.
                chips.add(createChip((String) choice.value, choice.key.equals(status), new DispatchingClickListener(this, record, choice.key, (byte) 17)));
            }
            row.addView(createChipGroup((TextView[]) chips.toArray(new TextView[0])));
            cash.addView(row);
        }
        // Checked after the loop, so an empty list shows only the note, with no total and no save
        // button.
        if (records.isEmpty()) {
            cash.addView(createNote(0xFF888888, "Nakit ödemeli paket yok."));
            return;
        }
        cash.addView(createLabel("Firmaya teslim edilmemiş: " + formatMoney(open), 14.0f, open > 0 ? 0xFFB91C1C : 0xFF047857, true));
        Button save = createButton("Kaydet (" + pendingEdits.size() + ")", 0xFF047857, null);
        save.setEnabled(!pendingEdits.isEmpty());
        // A copy is passed because the next render clears pendingEdits, and the click must still
        // see the records that were pending when it was drawn.
        save.setOnClickListener(new DispatchingClickListener(this, new ArrayList(pendingEdits), save, (byte) 15));
        cash.addView(save);
    }

    // Tells the courier's app to start or end the shift, by the state shown.
    private void shiftCommand() {
        String command = onShift ? "zorlaMesaiBitir" : "zorlaMesaiBaslat";
        confirm(onShift ? "Kuryenin mesaisi bitirilsin mi?" : "Kurye mesaiye başlatılsın mı?", "Evet", (unnamed.Task) () -> {
            LinkedHashMap updates = new LinkedHashMap();
            // Sets the command flag to true under the courier's own node, at the root of the
            // store.
            updates.put("firmalar/" + firmaKodu + "/" + node() + "/" + kuryeTel + "/" + command, Boolean.TRUE);
            new DataStore(EmptyList.INSTANCE, null).update(updates)
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> showMessage("Kuryeye iletildi"))
                    .addOnFailureListener(MainExecutor.INSTANCE, error -> showMessage(errorText(error)));
            return null;
        });
    }

    // Today's shift start and end for the courier; the courier is notified.
    private void updateShift(EditText start, EditText end) {
        String from = start.getText().toString().trim(), to = end.getText().toString().trim();
        // Accepts one or two hour digits and two minute digits. For example, "9:05" and "09:05"
        // pass, while "9:5" fails; the values are not range-checked, so "25:99" also passes.
        if (!from.matches("\\d{1,2}:\\d{2}") || !to.matches("\\d{1,2}:\\d{2}")) {
            showMessage("Saatleri SS:dd olarak yazın.");
            return;
        }
        try {
            JSONObject body = new JSONObject().put("sahip", firmaKodu).put("tel", kuryeTel).put("bas", from).put("bit", to);
            Task2 request = RequestFactory.call("kurye_mesai_guncelle", body);
            // On success, CallbackDispatcher receives both fields; on failure, only a message is
            // shown.
            request.addOnSuccessListener(MainExecutor.INSTANCE, new CallbackDispatcher(this, start, end, (byte) 18));
            request.addOnFailureListener(MainExecutor.INSTANCE, error -> showMessage("Güncellenemedi: " + errorText(error)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void askRemoval() {
        EditText reason = new EditText(this);
        reason.setHint("Gerekçe");
        // The reason field is handed to ClickHandler with the positive button; "Vazgeç" only
        // closes the dialog.
        new AlertDialog.Builder(this).setTitle(kuryeAd + " çıkarılsın mı?").setView(reason)
                .setPositiveButton("Çıkar", new ClickHandler(this, reason, (byte) 15)).setNegativeButton("Vazgeç", null).show();
    }
}
