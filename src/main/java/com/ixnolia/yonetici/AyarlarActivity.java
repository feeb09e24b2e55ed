/*
 * Builds the manager's tabbed settings screen: loadData adds a chip row, a status line and a
 * content layout, and reload then draws the chips and the chosen tab's section, which loadSection
 * picks by key. Each section fetches its own data through callFunction, ApiClient2 or a DataStore
 * node, and fills its layout in the callback. Many callbacks are helper objects that receive this
 * activity and a layout and come back into the public and static render and bind methods below.
 * The settings field holds the firm settings last read by loadSettings; the general, dispatch,
 * cash and data sections share it. The data export chains one call per collection through
 * processCollections, keeps the JSON in pendingExport and opens a CreateDocument picker, whose
 * answer writeExport writes and then clears.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionClickListener;
import unnamed.ActionClickListener2;
import unnamed.ActionFunction;
import unnamed.ActionTask;
import unnamed.ActivityCallback3;
import unnamed.ActivityLauncher;
import unnamed.ActivityTask2;
import unnamed.Adapter;
import unnamed.ApiClient2;
import unnamed.Assignment;
import unnamed.ChoiceListener;
import unnamed.ClickDispatcher3;
import unnamed.ClickHandler;
import unnamed.Counter;
import unnamed.DataStore;
import unnamed.DeliveryTaskCallback;
import unnamed.DisplayFormatter;
import unnamed.FormSubmitAction;
import unnamed.IndexHolder;
import unnamed.JsonRequest;
import unnamed.KeyUtils;
import unnamed.KeyValue;
import unnamed.ListFactory;
import unnamed.ListRefreshCallback;
import unnamed.MainExecutor;
import unnamed.MultiActionClickListener;
import unnamed.PageAdapterTask;
import unnamed.PairingSession;
import unnamed.PayTypeChangeListener;
import unnamed.PendingKey;
import unnamed.QueryCallback;
import unnamed.SelectedOption;
import unnamed.SettingsResponseHandler;
import unnamed.TaskCallback;
import unnamed.UnitValue;
import unnamed.j60;

/**
 * The manager's settings: the business type and profiles, worker screens on this device, how
 * packages are dispatched, pay rules and payment calendars, cash rules, package listings,
 * sections and sales channels, connections and API keys, e-invoice, the loyalty gift, the data
 * export, pairing this device, security devices and the account's deletion. The "sekme" extra
 * opens a tab ("bolumler": the sections).
 */
public final class AyarlarActivity extends BaseActivity {

    /**
     * The list order is the chip order. The keys are the strings that reload compares with tab and
     * that loadSection switches on; loadSection draws the general section for any key it does not
     * know.
     */
    public static final List TABS = ListFactory.listOf(new KeyValue[]{new KeyValue("genel", "Genel"),
            new KeyValue("dagitim", "Dağıtım"), new KeyValue("hakedis", "Hakediş"), new KeyValue("nakit", "Nakit"),
            new KeyValue("ilan", "Paket ilanı"), new KeyValue("bolumler", "Bölümler"), new KeyValue("baglantilar", "Bağlantılar"),
            new KeyValue("api", "API anahtarları"), new KeyValue("ebelge", "e-Belge"), new KeyValue("veri", "Veri ve hesap")});

    /** Pay rule types: (key, label). */
    public final List payTypes = ListFactory.listOf(new KeyValue[]{
            new KeyValue("saatlikPaketKm", "Saatlik ücret + paket başı + km bonusu"),
            new KeyValue("sadecePaketBasi", "Sadece paket başı"),
            new KeyValue("aylikPaketBasi", "Aylık dönem: paket başı (+ sabit maaş)")});
    /** The keyboard of money fields. */
    public final short decimalInputType = (short) (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    /** Names of the connection kinds. */
    public final Map connectionNames = new LinkedHashMap();

    /**
     * Starts as "genel", is replaced by the "sekme" extra in loadData and changes on each chip
     * tap. An unknown value still draws the general section, but then no chip is marked as
     * selected.
     */
    private String tab = "genel";
    private LinearLayout tabs;
    private LinearLayout content;
    private TextView status;
    /**
     * Null until the first loadSettings answer arrives. The loadSettings callbacks read it only
     * after it is set; the special-package toggle checks it for null itself.
     */
    private Map settings;
    /**
     * JSON text built by processCollections while the document picker is open; writeExport takes
     * it and sets it back to null.
     */
    private String pendingExport;
    /**
     * Created with the activity and given the CreateDocument contract; the launch input is the
     * suggested file name, and the picked Uri, or null on cancel, goes to writeExport.
     */
    private final ActivityLauncher exportLauncher = registerForResult(uri -> writeExport((Uri) uri),
            new ActivityResultContracts.CreateDocument());

    {
        // The insertion order of the LinkedHashMap is the order of the add-connection dialog. The
        // keys are the kind strings sent to the server as "tur" and compared with each
        // connection's "tur".
        connectionNames.put("trendyol", "Trendyol Yemek");
        connectionNames.put("yemeksepeti", "Yemeksepeti");
        connectionNames.put("getir", "Getir Yemek");
        connectionNames.put("whatsapp", "WhatsApp");
        connectionNames.put("pos", "POS / yazar kasa");
    }

    @Override
    public String getScreenTitle() {
        // The opener may pass a title in the "baslik" extra; without one the screen is called
        // "Ayarlar".
        String title = getIntent().getStringExtra("baslik");
        return title != null ? title : "Ayarlar";
    }

    @Override
    public String getPath() {
        return "/panel/ayarlar";
    }

    @Override
    public void loadData() {
        // The extra has to override the default tab before the first draw, because reload reads
        // tab only when it runs.
        String requested = getIntent().getStringExtra("sekme");
        if (requested != null) {
            tab = requested;
        }
        // The three views are added in order (chips, status line, content), so status messages
        // appear between the tab row and the section.
        tabs = new LinearLayout(this);
        tabs.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(tabs);
        status = createNote(0xFF6B7280, "");
        getContainer().addView(status);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(content);
        reload();
    }

    // ---- the firm under the names the handlers use ----

    public final String firmaId() {
        // firmaId, getFirmaId, getSelectedFirma, firmKey and ownerId all return the same company
        // id, so handlers may call whichever name they use.
        return getCompanyId();
    }

    public final String getFirmaId() {
        return getCompanyId();
    }

    public final String getSelectedFirma() {
        return getCompanyId();
    }

    public final String firmKey() {
        return getCompanyId();
    }

    public final String ownerId() {
        return getCompanyId();
    }

    private JSONObject firm() {
        try {
            // The {"f": companyId} body that most section calls send. The JSONException is
            // checked, so it is rethrown unchecked; put with a non-null string key and value does
            // not throw here.
            return new JSONObject().put("f", getCompanyId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private DataStore firmNode() {
        // Points at firmalar/<companyId> under the root, the node that the dispatch and pay rule
        // sections read from.
        return new DataStore(KeyUtils.ROOT, null).child("firmalar").child(getCompanyId());
    }

    // ---- calls ----

    public final void callFunction(String name, JSONObject body, j60 callback) {
        // Turns a j60 callback into an ActionFunction by referring to its a method, so both kinds
        // of callback share one call path.
        callFunction(name, body, (ActionFunction) callback::a);
    }

    public final void postJson(String name, JSONObject body, ActionFunction callback) {
        callFunction(name, body, callback);
    }

    /** A call whose answer is a list. */
    public final void callListFunction(String name, JSONObject body, ActionFunction callback) {
        // The raw answer is passed through toList before the callback sees it, so callers get a
        // list whatever shape the result has.
        callFunction(name, body, result -> callback.apply2(toList(result)));
    }

    /** Writes the firm's settings; the message is shown and the tab is drawn again. */
    public static void saveSettings(AyarlarActivity activity, JSONObject values, String okMessage) {
        try {
            // Sends {"f": companyId, "ayarlar": values}; values holds only the keys being changed,
            // and the success message travels inside the ActivityCallback3 together with tag 7.
            activity.callFunction("firma_ayarlari_kaydet", new JSONObject().put("f", activity.getCompanyId()).put("ayarlar", values),
                    new ActivityCallback3(activity, okMessage, (byte) 7));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void showStatus(String text) {
        status.setText(text);
    }

    public final void showError(Exception error) {
        showMessage(errorText(error));
    }

    /** Copies a shown value (a new API key) to the clipboard. */
    public final void selectOption(String value) {
        // getSystemService may return null; then nothing is copied and no "Kopyalandı." message
        // appears.
        ClipboardManager clipboard = getSystemService(ClipboardManager.class);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("anahtar", value));
            showMessage("Kopyalandı.");
        }
    }

    // ---- views ----

    public final TextView makeLabel(int color, String text) {
        return createNote(color, text);
    }

    public final TextView note(int color, String text) {
        return createNote(color, text);
    }

    public final EditText inputField(int inputType, String hint, String value) {
        // Used for every text field in this screen. updateFields later reads the hint back as the
        // field's label, so the hint must describe the field.
        EditText input = new EditText(this);
        input.setSingleLine();
        input.setInputType(inputType);
        input.setHint(hint);
        input.setText(value);
        return input;
    }

    public final EditText createInput(int inputType, String hint, String value) {
        return inputField(inputType, hint, value);
    }

    public final Button actionButton(String text, Integer color, Object action) {
        return createButton(text, color, action);
    }

    /** One choice among (key, label) options; the listener gets the chosen key. */
    public final View choiceGroup(List options, String selected, ActionFunction listener) {
        // Each button gets a generated id because RadioGroup keeps only one button checked by
        // tracking ids. setChecked runs before the listener is attached, so the initial selection
        // does not fire it. When the user picks another option, the old button reports false and
        // is ignored, and the new one reports true once; picking "aylik" over "haftalik" calls the
        // listener once with "aylik". A null or unknown selected value leaves every button
        // unchecked.
        RadioGroup group = new RadioGroup(this);
        for (Object item : options) {
            KeyValue option = (KeyValue) item;
            RadioButton button = new RadioButton(this);
            button.setText(String.valueOf(option.value));
            button.setId(View.generateViewId());
            group.addView(button);
            if (option.key.equals(selected)) {
                button.setChecked(true);
            }
            button.setOnCheckedChangeListener((view, checked) -> {
                if (checked) {
                    listener.apply2(option.key);
                }
            });
        }
        return group;
    }

    public final View createTypeSelector(List options, String selected, PayTypeChangeListener listener) {
        return choiceGroup(options, selected, listener);
    }

    // ---- numbers of fields ----

    public static Double parseDouble(EditText field) {
        // A comma is read as a decimal point: "12,5" gives 12.5. Blank text gives null, and so
        // does text that still fails to parse: "abc", or "1.234,5", which becomes "1.234.5".
        String text = field.getText().toString().trim().replace(',', '.');
        try {
            return text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double numberOf(EditText field) {
        return parseDouble(field);
    }

    public static double parseAmount(EditText field) {
        // An empty or unreadable field counts as 0.0 here, so callers cannot tell it apart from a
        // typed zero.
        Double value = parseDouble(field);
        return value == null ? 0.0 : value;
    }

    /** A fee field: its amount, null for an empty one; a wrong one is told. */
    public static Object readAmount(EditText field, AyarlarActivity activity) {
        // An empty field returns JSON null with no message, while unreadable text shows a message
        // and also returns JSON null; "12,50" returns 12.5. JSONObject.NULL is returned instead of
        // null because put with a Java null removes the key, whereas JSON null keeps it in the
        // body.
        String text = field.getText().toString().trim();
        Double value = parseDouble(field);
        if (!text.isEmpty() && value == null) {
            activity.showMessage("\"" + text + "\" bir tutar değil.");
        }
        return value == null ? JSONObject.NULL : value;
    }

    // ---- tabs ----

    /** Draws the tab again with fresh data. */
    public final void reload() {
        // content is null until loadData has run; the check keeps handlers that call reload early
        // from touching views that do not exist yet.
        if (content == null) {
            return;
        }
        // The chips are rebuilt on each draw so that the selected mark follows the current tab.
        tabs.removeAllViews();
        ArrayList chips = new ArrayList();
        for (Object t : TABS) {
            KeyValue option = (KeyValue) t;
            // A chip tap switches the tab, clears the status line left by the previous tab, and
            // redraws everything.
            chips.add(createChip((String) option.value, option.key.equals(tab), (Runnable) () -> {
                tab = (String) option.key;
                status.setText("");
                reload();
            }));
        }
        tabs.addView(createChipGroup((View[]) chips.toArray(new View[0])));
        // A fresh section layout is made each time, tagged with its key; reloadSection and
        // renderResult read that tag to know which section a layout belongs to.
        content.removeAllViews();
        LinearLayout section = section(tab);
        content.addView(section);
        loadSection(tab, section);
    }

    private LinearLayout section(String key) {
        LinearLayout section = new LinearLayout(this);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setTag(key);
        return section;
    }

    /** Reads one section again into its layout (the layout's tag names the section). */
    public static void reloadSection(LinearLayout layout, AyarlarActivity activity) {
        // The tag that section set is the key, so a handler holding only the layout can redraw
        // that same section with fresh data.
        layout.removeAllViews();
        activity.loadSection(String.valueOf(layout.getTag()), layout);
    }

    private void loadSection(String key, LinearLayout layout) {
        switch (key) {
            case "dagitim":
                drawDispatch(layout);
                break;
            case "hakedis":
                drawPayRules(layout);
                break;
            case "nakit":
                drawCash(layout);
                break;
            case "ilan":
                drawListings(layout);
                break;
            case "bolumler":
                drawSections(layout);
                break;
            case "baglantilar":
                drawConnections(layout);
                break;
            case "api":
                // The API key and e-invoice sections come straight from ApiClient2;
                // SettingsResponseHandler receives the layout, and failures are shown as a
                // message.
                ApiClient2.call("api_anahtarlarim", firm()).addOnSuccessListener(MainExecutor.INSTANCE, new SettingsResponseHandler(this, layout, (byte) 0))
                        .addOnFailureListener(MainExecutor.INSTANCE, this::showError);
                break;
            case "ebelge":
                ApiClient2.call("e_belge_ayari", firm()).addOnSuccessListener(MainExecutor.INSTANCE, new SettingsResponseHandler(layout, this))
                        .addOnFailureListener(MainExecutor.INSTANCE, this::showError);
                break;
            case "veri":
                drawData(layout);
                break;
            default:
                drawGeneral(layout);
        }
    }

    // ---- general ----

    private void drawGeneral(LinearLayout layout) {
        // The order of the added views matters: the change-type button is later inserted at index
        // 2, right under this header (0) and the type label (1).
        layout.addView(createHeader(0xFF374151, "İşletme türü"));
        TextView type = createLabel("…", 14.0f, 0xFF111827, false);
        layout.addView(type);
        // The profile types are requested only after the current profile arrives, so that the
        // current profile can be handed to the dialog listener. The label shows "ad" if present,
        // else "profil", else "Seçilmedi"; an answer that is not a Map behaves as an empty one and
        // shows "Seçilmedi".
        callFunction("isletme_profilim", firm(), result -> {
            Map profile = result instanceof Map ? (Map) result : new LinkedHashMap();
            String current = toStringOrNull(profile.get("profil"));
            type.setText(profile.get("ad") != null ? String.valueOf(profile.get("ad")) : current != null ? current : "Seçilmedi");
            callFunction("isletme_profil_turleri", new JSONObject(), types -> {
                ArrayList list = toMapList(types);
                // With no profile types in the answer, no change button is added.
                if (list.isEmpty()) {
                    return null;
                }
                String[] names = new String[list.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = String.valueOf(((Map) list.get(i)).get("ad"));
                }
                layout.addView(createButton("İşletme türünü değiştir", null, (Runnable) () -> new AlertDialog.Builder(this)
                        .setItems(names, new ActionClickListener2(list, current, this, (byte) 6)).show()), 2);
                return null;
            });
            return null;
        });

        layout.addView(createHeader(0xFF374151, "İşletme profilleri"));
        LinearLayout profiles = new LinearLayout(this);
        profiles.setOrientation(LinearLayout.VERTICAL);
        layout.addView(profiles);
        // The answer may be a map holding "profiller" or the list itself; both reach
        // ListRefreshCallback, which starts from an empty list.
        ApiClient2.call("isletme_profillerim", new JSONObject()).addOnSuccessListener(MainExecutor.INSTANCE, result ->
                new ListRefreshCallback(this, new ArrayList(), profiles, (byte) 0).onSuccess(result instanceof Map ? ((Map) result).get("profiller") : result));
        // The add button first fetches the profile types and then passes them to QueryCallback,
        // which is tied to the profiles layout.
        layout.addView(createButton("+ İşletme profili ekle", 0xFF047857, (Runnable) () ->
                ApiClient2.call("isletme_profil_turleri", new JSONObject()).addOnSuccessListener(MainExecutor.INSTANCE,
                        new QueryCallback(this, new unnamed.ActionCallback2(profiles, this, (byte) 40), (byte) 6))));

        layout.addView(createHeader(0xFF374151, "Bu cihazdaki çalışan ekranları"));
        LinearLayout workTypes = new LinearLayout(this);
        workTypes.setOrientation(LinearLayout.VERTICAL);
        layout.addView(workTypes);
        // Work types depend on this device, so they are drawn by a method that can be called again
        // for this layout alone.
        drawWorkTypes(workTypes);

        layout.addView(createHeader(0xFF374151, "Özel paket"));
        TextView special = createNote(0xFF6B7280, "Müşteriye özel paket (kapıda ödeme, ek tutar) oluşturmayı açar.");
        layout.addView(special);
        Button toggle = createButton("Özel paketi aç / kapat", null, (Object) null);
        // The request asks for the opposite of the stored "ozelPaket". With settings not loaded
        // yet, or a value other than true, it sends acik=true; with true stored it sends
        // acik=false.
        toggle.setOnClickListener(v -> {
            boolean open = !Boolean.TRUE.equals(settings != null ? settings.get("ozelPaket") : null);
            new MultiActionClickListener(toggle, new JsonRequest("ozel_paket_ayarla", firm(), "acik", open), special, this, (byte) 1)
                    .onClick(null, 0);
        });
        layout.addView(toggle);

        layout.addView(createHeader(0xFF374151, "Güvenlik"));
        layout.addView(createButton("Güvenlik cihazları", null, (Runnable) () -> openActivity(GuvenlikActivity.class, "Güvenlik cihazları")));
        layout.addView(createHeader(0xFF374151, "Rehber"));
        layout.addView(createButton("Uygulama rehberi", null, (Runnable) () -> openActivity(RehberActivity.class, "Uygulama rehberi")));
        // Fills settings, which the toggle above reads when tapped.
        loadSettings(null);
    }

    /** Reads the firm's settings; then runs after (if any). */
    private void loadSettings(Runnable after) {
        // An answer that is not a Map becomes an empty map, so the after callbacks can call
        // settings.get without a null check.
        callFunction("firma_ayarlari", firm(), result -> {
            settings = result instanceof Map ? (Map) result : new LinkedHashMap();
            if (after != null) {
                after.run();
            }
            return null;
        });
    }

    /** Draws the worker screens of this device, each with its switch. */
    public final void drawWorkTypes(LinearLayout layout) {
        // The layout is cleared both before the call and in its callback, so it holds only the
        // newest answer's rows even when calls overlap.
        layout.removeAllViews();
        try {
            // The device's ANDROID_ID string from Settings.Secure goes in "cihaz", so the server
            // returns the screens of this device only.
            callFunction("is_turlerim", new JSONObject().put("cihaz", android.provider.Settings.Secure.getString(getContentResolver(), "android_id")), result -> {
                layout.removeAllViews();
                // The answer may be a map holding "turler" or the list itself.
                ArrayList types = toMapList(result instanceof Map ? ((Map) result).get("turler") : result);
                for (Object item : types) {
                    Map type = (Map) item;
                    // A type is named by "ad", falling back to its "tur" key.
                    String name = type.get("ad") != null ? String.valueOf(type.get("ad")) : String.valueOf(type.get("tur"));
                    layout.addView(createRow(createLabel(name, 14.0f, 0xFF111827, false), createButton("Geç", null,
                            (Runnable) () -> new QueryCallback(this, type, (byte) 5).onSuccess(null))));
                }
                ArrayList addable = new ArrayList();
                // Offers each typeLabels key except "bos" that none of the device's types has as
                // "tur". For example, with three keys besides "bos" and one already on the device,
                // the dialog lists the other two.
                for (Object key : unnamed.JobTypeManager.typeLabels.keySet()) {
                    if ("bos".equals(key)) {
                        continue;
                    }
                    boolean have = false;
                    for (Object item : types) {
                        // The whole list is scanned without stopping early; a null "tur" simply
                        // does not match.
                        have |= key.equals(((Map) item).get("tur"));
                    }
                    if (!have) {
                        Map option = new LinkedHashMap();
                        option.put("tur", key);
                        option.put("ad", unnamed.JobTypeManager.typeLabels.get(key));
                        addable.add(option);
                    }
                }
                // When every type is already on the device, the add button is left out.
                if (!addable.isEmpty()) {
                    String[] names = new String[addable.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = String.valueOf(((Map) addable.get(i)).get("ad"));
                    }
                    layout.addView(createButton("+ Çalışan ekranı ekle", null, (Runnable) () -> new AlertDialog.Builder(this)
                            .setItems(names, new ActionClickListener2(addable, this, layout, (byte) 4)).show()));
                }
                return null;
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The firm's profiles with switch and delete (profiles from isletme_profillerim). */
    public static void renderList(LinearLayout layout, AyarlarActivity activity, ArrayList profiles, List unused) {
        // An empty list shows only the "Tek profiliniz var." note. "Geç" starts PatronActivity in
        // a cleared task and finishes this screen; "Sil" hands the profile, its code, the list and
        // the layout to ActivityTask2.
        layout.removeAllViews();
        if (profiles.isEmpty()) {
            layout.addView(activity.createNote(0xFF6B7280, "Tek profiliniz var."));
        }
        for (Object item : profiles) {
            Map profile = (Map) item;
            String code = String.valueOf(profile.get("kod"));
            TextView name = activity.createLabel(profile.get("ad") + " · " + profile.get("profil"), 14.0f, 0xFF111827, false);
            Button open = activity.createButton("Geç", null, (Runnable) () -> {
                activity.startActivity(new Intent(activity, PatronActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
            });
            Button delete = activity.createButton("Sil", 0xFFB91C1C, new ActivityTask2(activity, profile, code, profiles, layout));
            layout.addView(activity.createRow(name, open, delete));
        }
    }

    /** The profiles the account can reach among all of them. */
    public static void renderProfiles(LinearLayout layout, AyarlarActivity activity, ArrayList profiles, ArrayList allowed) {
        // A null allowed list shows every profile; otherwise only profiles whose "kod" string is
        // in it are shown. With allowed ["a1"] and profiles a1 and b2, only a1 is drawn.
        ArrayList shown = new ArrayList();
        for (Object item : profiles) {
            if (allowed == null || allowed.contains(String.valueOf(((Map) item).get("kod")))) {
                shown.add(item);
            }
        }
        renderList(layout, activity, shown, null);
    }

    // ---- dispatch ----

    private void drawDispatch(LinearLayout layout) {
        // The loading note is passed to the TaskCallback along with the layout. The interval
        // header and row are added at once, before the fetch answers.
        TextView loading = createNote(0xFF6B7280, "Yükleniyor…");
        layout.addView(loading);
        firmNode().fetch(new TaskCallback(this, layout, loading, (byte) 2));
        layout.addView(createHeader(0xFF374151, "Kurye konum aralığı"));
        // The counter and the label holder are shared with the change button's ActionTask; the
        // counter stays 0 and the text empty until the settings arrive.
        Counter interval = new Counter();
        Adapter label = new Adapter();
        TextView shown = createLabel("", 14.0f, 0xFF111827, false);
        label.value = shown;
        layout.addView(createRow(shown, createButton("Değiştir", null, new ActionTask(this, interval, label, layout))));
        loadSettings(() -> {
            // konumAraligiDk is truncated by the int cast (7.9 becomes 7); a missing value gives
            // 5, so the text reads "her 5 dk'da bir".
            interval.value = settings.get("konumAraligiDk") != null ? (int) toDouble(settings.get("konumAraligiDk")) : 5;
            shown.setText("Kuryelerin konumu her " + interval.value + " dk'da bir alınır.");
        });
    }

    // ---- pay rules ----

    private void drawPayRules(LinearLayout layout) {
        // Two passes: insured couriers first, then esnaf. Each pass gets its own part layout and
        // node, and reads hakedisDuzeni or hakedisDuzeniEsnaf.
        for (boolean esnaf : new boolean[]{false, true}) {
            LinearLayout part = new LinearLayout(this);
            part.setOrientation(LinearLayout.VERTICAL);
            part.addView(createHeader(0xFF374151, esnaf ? "Esnaf kuryelerin hakedişi" : "Sigortalı kuryelerin hakedişi"));
            layout.addView(part);
            DataStore node = firmNode();
            node.child(esnaf ? "hakedisDuzeniEsnaf" : "hakedisDuzeni").fetch(new DeliveryTaskCallback(node, esnaf, this, part));
        }
    }

    /** The hint of a pay field: the other kind's value of the same rule, converted by factor. */
    public static String buildHint(String otherType, Assignment other, double factor, String field, String type, boolean money) {
        // A hint appears only when the other kind's saved type is this same type and the field
        // holds a Number. With factor 1.2 and 100, money gives formatMoney(120.0) after rounding
        // to cents (33.333 becomes 33.33); otherwise it rounds to a whole number, so 7.6 gives
        // "Öneri: 8".
        if (otherType == null || !otherType.equals(type)) {
            return null;
        }
        Object value = other.field(field).value;
        if (!(value instanceof Number)) {
            return null;
        }
        double converted = ((Number) value).doubleValue() * factor;
        return money ? "Öneri: " + formatMoney(Math.round(converted * 100.0) / 100.0) : "Öneri: " + Math.round(converted);
    }

    /** A field's saved value, when the saved rule is of the type. */
    public static String savedValue(String savedType, Assignment own, String field, String type) {
        // Prefills a field only when the saved rule is of this type, so switching types does not
        // carry numbers over. Whole numbers lose their ".0": 150.0 gives "150", while 12.5 stays
        // "12.5".
        if (savedType == null || !savedType.equals(type)) {
            return null;
        }
        Object value = own.field(field).value;
        if (value == null) {
            return null;
        }
        if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) {
            return String.valueOf(((Number) value).longValue());
        }
        return value.toString();
    }

    /** Shows the fields of the chosen pay rule type. */
    public static void updateFields(Adapter selected, EditText hourly, EditText perPackage, EditText kmPackage, EditText onlyPackage,
                                    EditText resetDay, EditText salary, EditText monthlyPackage, LinearLayout fields,
                                    AyarlarActivity activity, String otherType, boolean esnaf) {
        // The box is rebuilt for each type change. Each field is first detached from its old
        // parent, because a View added to a second parent throws IllegalStateException. A null or
        // unknown type shows only the "Bir hakediş türü seçin." note.
        fields.removeAllViews();
        String type = (String) selected.value;
        EditText[] shown;
        if ("saatlikPaketKm".equals(type)) {
            shown = new EditText[]{hourly, perPackage, kmPackage};
        } else if ("sadecePaketBasi".equals(type)) {
            shown = new EditText[]{onlyPackage};
        } else if ("aylikPaketBasi".equals(type)) {
            shown = new EditText[]{resetDay, monthlyPackage, salary};
        } else {
            fields.addView(activity.createNote(0xFF6B7280, "Bir hakediş türü seçin."));
            return;
        }
        for (EditText field : shown) {
            if (field.getParent() != null) {
                ((LinearLayout) field.getParent()).removeView(field);
            }
            fields.addView(activity.createLabel(String.valueOf(field.getHint()), 12.0f, 0xFF6B7280, false));
            fields.addView(field);
        }
        // The note explaining the hints appears only when buildHint can give hints, that is when
        // the other kind uses the same type.
        if (otherType != null && otherType.equals(type)) {
            fields.addView(activity.createNote(0xFF6B7280, esnaf ? "Öneriler sigortalı düzenin %20 fazlasıdır (esnaf kendi sigortasını öder)."
                    : "Öneriler esnaf düzeninin karşılığıdır."));
        }
    }

    /** The payment calendar of one kind of courier ("sigortali" / "esnaf"). */
    public static void bindPaymentSchedule(Counter paymentDay, Counter monthDay, Counter splitDay, Counter secondPayment, Adapter period,
                                           LinearLayout container, AyarlarActivity activity, String key, List dayNames, Map schedule) {
        // The counters and the period holder are shared with the save button, which reads their
        // current values when tapped. drawDays rebuilds only the day controls each time the period
        // changes.
        container.removeAllViews();
        container.addView(activity.createLabel("Ödeme takvimi", 13.0f, 0xFF374151, true));
        List periods = ListFactory.listOf(new KeyValue[]{new KeyValue("haftalik", "Haftalık"), new KeyValue("iki_haftalik", "İki haftada bir"),
                new KeyValue("aylik", "Aylık"), new KeyValue("iki_bolum", "Ayda iki kez")});
        LinearLayout days = new LinearLayout(activity);
        days.setOrientation(LinearLayout.VERTICAL);
        Runnable drawDays = () -> {
            days.removeAllViews();
            String chosen = (String) period.value;
            if ("haftalik".equals(chosen) || "iki_haftalik".equals(chosen)) {
                ArrayList options = new ArrayList();
                for (int i = 0; i < dayNames.size(); i++) {
                    String name = String.valueOf(dayNames.get(i));
                    // Day keys start at 1, so the first name is day 1. An empty name is replaced
                    // with "Salı" at index 1 and "Çarşamba" at any other index.
                    options.add(new KeyValue(i + 1, name.isEmpty() ? (i == 1 ? "Salı" : "Çarşamba") : name));
                }
                IndexHolder day = new IndexHolder();
                day.value = paymentDay.value;
                // paymentDay-1 is clamped into 0..6, so a stored 0 shows the first day and a
                // stored 9 the seventh.
                Button button = activity.createButton("Ödeme günü: " + ((KeyValue) options.get(Math.max(0, Math.min(6, paymentDay.value - 1)))).value, null, (Object) null);
                button.setOnClickListener(new ClickDispatcher3(activity, options, day, button, (byte) 1));
                // The dialog writes the day into the IndexHolder, and this hook copies it into
                // paymentDay, which the save button sends.
                day.onChange = () -> paymentDay.value = day.value;
                days.addView(button);
            } else if ("aylik".equals(chosen)) {
                days.addView(dayField(activity, "Ayın kaçında ödenir", monthDay));
            } else if ("iki_bolum".equals(chosen)) {
                days.addView(dayField(activity, "İlk ödeme günü", monthDay));
                days.addView(dayField(activity, "Bölüm günü", splitDay));
                days.addView(dayField(activity, "İkinci ödeme günü", secondPayment));
            }
        };
        // Picking a period stores its key and redraws only the day controls, keeping the choice
        // buttons in place.
        container.addView(activity.choiceGroup(periods, (String) period.value, chosen -> {
            period.value = chosen;
            drawDays.run();
            return UnitValue.INSTANCE;
        }));
        container.addView(days);
        drawDays.run();
        container.addView(activity.createButton("Takvimi kaydet", null, (Runnable) () -> {
            // An empty period string stops the save with a message instead of sending it.
            if (((String) period.value).isEmpty()) {
                activity.showMessage("Ödeme sıklığını seçin.");
                return;
            }
            try {
                // Every counter is sent whatever the period, so days that the chosen period does
                // not use keep their last values. "sahip" is the company id and "tur" is the
                // courier kind passed in as key.
                JSONObject body = new JSONObject().put("sahip", activity.ownerId()).put("tur", key).put("periyot", period.value)
                        .put("odemeGunu", paymentDay.value).put("ayGunu", monthDay.value).put("bolumGunu", splitDay.value)
                        .put("odemeGunu2", secondPayment.value);
                activity.callFunction("odeme_takvimi_yaz", body, "Ödeme takvimi kaydedildi.", null);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    private static EditText dayField(AyarlarActivity activity, String hint, Counter day) {
        // The field opens with the counter's value, and each edit updates the counter.
        EditText field = activity.inputField(InputType.TYPE_CLASS_NUMBER, hint, String.valueOf(day.value));
        field.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                try {
                    // Typed days are clamped to 1..31: "45" stores 31 and "0" stores 1, though the
                    // text itself is not corrected.
                    day.value = Math.max(1, Math.min(31, Integer.parseInt(s.toString().trim())));
                } catch (NumberFormatException ignored) {
                    // The last valid day stays.
                }
            }
        });
        return field;
    }

    // ---- cash ----

    private void drawCash(LinearLayout layout) {
        // The whole cash section is drawn inside the settings callback, so the tab stays empty
        // until the settings arrive.
        loadSettings(() -> {
            layout.addView(createHeader(0xFF374151, "Nakit kuralları"));
            // text() fills each field from settings, printing whole numbers without ".0".
            EditText floor = inputField(decimalInputType, "Alt ücret (₺, isteğe bağlı)", text(settings.get("altUcret")));
            EditText share = inputField(decimalInputType, "Kuryenin nakit payı (%)", text(settings.get("nakitPayi")));
            EditText cap = inputField(decimalInputType, "Kuryede en fazla nakit (₺)", text(settings.get("nakitTavan")));
            layout.addView(floor);
            layout.addView(share);
            layout.addView(cap);
            // The three rule fields are handed to an ActionTask tagged 8, which reads them when
            // Kaydet is tapped.
            layout.addView(createButton("Kaydet", 0xFF047857, new ActionTask(floor, this, share, cap, (byte) 8)));
            layout.addView(createHeader(0xFF374151, "IBAN ve kurye bonusu"));
            EditText iban = inputField(InputType.TYPE_CLASS_TEXT, "IBAN", text(settings.get("iban")));
            layout.addView(iban);
            List bonusModes = ListFactory.listOf(new KeyValue[]{new KeyValue("kapali", "Bonus yok"), new KeyValue("aylik", "Aylık bonus"),
                    new KeyValue("haftalik", "Haftalık bonus")});
            Adapter bonus = new Adapter();
            // Without a stored bonusModu, "kapali" is preselected.
            bonus.value = settings.get("bonusModu") != null ? String.valueOf(settings.get("bonusModu")) : "kapali";
            layout.addView(choiceGroup(bonusModes, (String) bonus.value, chosen -> {
                bonus.value = chosen;
                return UnitValue.INSTANCE;
            }));
            // The bonus key is read when the button is tapped, so the last choice in the group is
            // the one saved with the IBAN.
            layout.addView(createButton("IBAN ve bonusu kaydet", null, (Runnable) () -> new ActivityCallback3(iban, this, (byte) 8).apply2(bonus.value)));
            layout.addView(createHeader(0xFF374151, "Kuryelerdeki nakit"));
            LinearLayout couriers = new LinearLayout(this);
            couriers.setOrientation(LinearLayout.VERTICAL);
            layout.addView(couriers);
            callFunction("kurye_nakitleri", firm(), result -> {
                // Each courier gets a row with its "ad" and money on hand. The "Teslim al" dialog
                // opens with the full amount as String.valueOf(double), for example "250.0", and
                // can be edited before confirming.
                for (Object item : toMapList(result)) {
                    Map courier = (Map) item;
                    double cash = toDouble(courier.get("eldeNakit"));
                    couriers.addView(createRow(createLabel(courier.get("ad") + " · " + formatMoney(cash), 14.0f, 0xFF111827, false),
                            createButton("Teslim al", null, (Runnable) () -> {
                                EditText amount = inputField(decimalInputType, "Tutar (₺)", String.valueOf(cash));
                                new AlertDialog.Builder(this).setTitle(String.valueOf(courier.get("ad"))).setView(amount)
                                        .setPositiveButton("Teslim al", new ActionClickListener2(this, courier, amount, (byte) 1))
                                        .setNegativeButton("Vazgeç", null).show();
                            })));
                }
                // Only an empty answer leaves no rows, and then the note is added.
                if (couriers.getChildCount() == 0) {
                    couriers.addView(createNote(0xFF6B7280, "Kuryelerde nakit yok."));
                }
                return null;
            });
        });
    }

    private static String text(Object value) {
        // null gives "", 5.0 gives "5", 2.5 gives "2.5", and anything else uses its toString.
        return value == null ? "" : value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())
                ? String.valueOf(((Number) value).longValue()) : value.toString();
    }

    // ---- package listings ----

    private void drawListings(LinearLayout layout) {
        layout.addView(createNote(0xFF6B7280, "Yükleniyor…"));
        // addOnCompleteListener fires on both success and failure, so the handler receives either
        // outcome; renderResult only clears a layout tagged "ilan".
        ApiClient2.call("paket_ilani_ayarlari", firm()).addOnCompleteListener(MainExecutor.INSTANCE, new SettingsResponseHandler(this, layout, (byte) 1));
    }

    /** The listing's selection mode as chosen (counter: the minutes of a timed choice). */
    public static void refreshModeView(AyarlarActivity activity, Counter minutes, Adapter mode, LinearLayout container) {
        // Finds the current box by its "secimModu" tag and puts the new one at the same index;
        // with no box yet it goes at the end. If the old box was at index 3 it is removed and the
        // new box is inserted at 3, with Math.min keeping the index in range.
        View old = container.findViewWithTag("secimModu");
        int index = old != null ? container.indexOfChild(old) : container.getChildCount();
        if (old != null) {
            container.removeView(old);
        }
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setTag("secimModu");
        box.addView(activity.createLabel("Başvuran kuryelerden seçim", 13.0f, 0xFF374151, true));
        List modes = ListFactory.listOf(new KeyValue[]{new KeyValue("ilk", "İlk başvurana verilsin"), new KeyValue("sure", "Belli süre başvuru toplansın, ben seçeyim")});
        // Choosing "sure" first asks for 2, 5, 10, 15 or 30 minutes through the dialog listener;
        // choosing "ilk" saves at once with the current minutes.
        box.addView(activity.choiceGroup(modes, (String) mode.value, chosen -> {
            mode.value = chosen;
            if ("sure".equals(chosen)) {
                List choices = ListFactory.listOf(new Integer[]{2, 5, 10, 15, 30});
                String[] names = new String[choices.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = choices.get(i) + " dk";
                }
                new AlertDialog.Builder(activity).setTitle("Kaç dakika?")
                        .setItems(names, new ActionClickListener(minutes, choices, activity, mode, container, (byte) 0)).show();
            } else {
                try {
                    activity.sendRequest("paket_ilani_secim_modu_yaz", new JSONObject().put("mod", chosen).put("sure_dk", minutes.value),
                            new unnamed.SelectionModeCallback(activity, container, minutes, mode));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return UnitValue.INSTANCE;
        }));
        // The note reflects the minutes held when the box was built; it changes only when the box
        // is rebuilt.
        if ("sure".equals(mode.value)) {
            box.addView(activity.createNote(0xFF6B7280, minutes.value + " dk boyunca başvuru toplanır, sonra siz seçersiniz."));
        }
        container.addView(box, Math.min(index, container.getChildCount()));
    }

    // ---- sections and sales channels ----

    private void drawSections(LinearLayout layout) {
        layout.addView(createHeader(0xFF374151, "Bölümler"));
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        layout.addView(list);
        // Each section becomes a checkbox. The checked state is set before the listener, so
        // drawing it sends nothing, and each later toggle immediately sends bolum_ayarla with the
        // new state.
        loadFallback(result -> {
            for (Object item : toMapList(result)) {
                Map part = (Map) item;
                String key = String.valueOf(part.get("bolum"));
                CheckBox box = new CheckBox(this);
                box.setText(part.get("ad") != null ? String.valueOf(part.get("ad")) : key);
                box.setChecked(Boolean.TRUE.equals(part.get("acik")));
                box.setOnCheckedChangeListener((view, checked) -> {
                    try {
                        callFunction("bolum_ayarla", new JSONObject().put("f", getCompanyId()).put("bolum", key).put("acik", checked),
                                checked ? "Bölüm açıldı." : "Bölüm kapatıldı.", null);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                });
                list.addView(box);
            }
            return null;
        });
        layout.addView(createHeader(0xFF374151, "Satış kanalları"));
        LinearLayout channels = new LinearLayout(this);
        channels.setOrientation(LinearLayout.VERTICAL);
        layout.addView(channels);
        callFunction("kanal_secimi", firm(), result -> {
            Map current = result instanceof Map ? (Map) result : new LinkedHashMap();
            Object chosen = current.get("kanallar");
            for (Object item : toMapList(current.get("secenekler"))) {
                Map channel = (Map) item;
                // A channel is on only when "kanallar" is a Map with true under the channel's
                // "kanal" key. On channels are shown as a green label with a check mark; the
                // others get an "Ekle" button that passes the whole answer to ActivityCallback3.
                boolean on = chosen instanceof Map && Boolean.TRUE.equals(((Map) chosen).get(channel.get("kanal")));
                TextView name = createLabel(channel.get("ad") + (on ? " ✓" : ""), 14.0f, on ? 0xFF047857 : 0xFF111827, on);
                if (on) {
                    channels.addView(name);
                } else {
                    channels.addView(createRow(name, createButton("Ekle", null, (Runnable) () ->
                            new ActivityCallback3(channel, this, (byte) 9).apply2(current))));
                }
            }
            return null;
        });
    }

    // ---- connections ----

    private void drawConnections(LinearLayout layout) {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        layout.addView(list);
        // One refresher is bound to the list and reused for the first load and for each add, test
        // and removal, so every change redraws the same list.
        unnamed.ActionCallback2 refresher = new unnamed.ActionCallback2(list, this, (byte) 41);
        callFunction("baglantilarim", new JSONObject(), result -> refresher.accept(result));
        // kinds and names are built in the same order, so the dialog's index picks the matching
        // kind key.
        ArrayList kinds = new ArrayList(connectionNames.keySet());
        String[] names = new String[kinds.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(connectionNames.get(kinds.get(i)));
        }
        layout.addView(createButton("+ Bağlantı ekle", 0xFF047857, (Runnable) () -> new AlertDialog.Builder(this)
                .setItems(names, (d, which) -> showConnectionForm((String) kinds.get(which), null, refresher)).show()));
    }

    /** Draws the firm's connections, each with its keys, test and removal. */
    public final void drawConnectionList(LinearLayout list, ArrayList connections, unnamed.ActionCallback2 refresher) {
        list.removeAllViews();
        if (connections.isEmpty()) {
            list.addView(createNote(0xFF6B7280, "Bağlantı yok."));
        }
        for (Object item : connections) {
            Map connection = (Map) item;
            // The local connectionNames name is preferred; for a kind not in the map the server's
            // "ad" is shown. Only durum "bagli" counts as connected and gets the green border.
            String kind = String.valueOf(connection.get("tur"));
            Object name = connectionNames.get(kind);
            boolean ok = "bagli".equals(connection.get("durum"));
            LinearLayout card = createCard(0xFFFFFFFF, ok ? 0xFF047857 : 0xFFD1D5DB);
            card.addView(createLabel((name != null ? name : connection.get("ad")) + (ok ? " · bağlı" : " · bağlı değil"), 14.0f, 0xFF111827, true));
            card.addView(createRow(createButton("Anahtarlar", null, (Runnable) () -> showConnectionForm(kind, connection, refresher)),
                    createButton("Dene", null, (Runnable) () -> {
                        showStatus("Deneniyor…");
                        // Testing shows "Deneniyor…" in the status line, sends the kind as "tur",
                        // and puts any error text back into the status line.
                        ApiClient2.call("baglanti?dene=1", unnamed.AppUtils.jsonStringPair("tur", kind))
                                .addOnSuccessListener(MainExecutor.INSTANCE, new QueryCallback(this, refresher, (byte) 4))
                                .addOnFailureListener(MainExecutor.INSTANCE, error -> showStatus(errorText(error)));
                    }),
                    createButton("Sil", 0xFFB91C1C, new ActionTask(this, kind, refresher, connection, (byte) 5))));
            list.addView(card);
        }
    }

    private void showConnectionForm(String kind, Map connection, unnamed.ActionCallback2 refresher) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(20), dp(8), dp(20), 0);
        LinkedHashMap rows = new LinkedHashMap();
        Object keys = connection != null ? connection.get("alanlar") : null;
        // The fields come from the connection's "alanlar" list when present; a new connection, or
        // one without a list, gets the three default fields.
        List fields = keys instanceof List ? (List) keys : ListFactory.listOf(new String[]{"kullanici", "anahtar", "gizliAnahtar"});
        for (Object field : fields) {
            // Inputs start empty even when editing, because stored keys are not shown; the note
            // tells the user that blank fields stay unchanged.
            EditText input = inputField(InputType.TYPE_CLASS_TEXT, String.valueOf(field), "");
            form.addView(input);
            rows.put(String.valueOf(field), input);
        }
        form.addView(createNote(0xFF6B7280, "Boş bıraktığınız alan değişmez."));
        // rows keeps the field names in order with their inputs and goes to an ActionTask tagged 4
        // when Kaydet is tapped.
        new AlertDialog.Builder(this).setTitle(String.valueOf(connectionNames.get(kind))).setView(form)
                .setPositiveButton("Kaydet", (d, which) -> new ActionTask(rows, this, kind, refresher, (byte) 4).dispatch())
                .setNegativeButton("Vazgeç", null).show();
    }

    // ---- API keys and e-invoice (SettingsResponseHandler) ----

    /** Draws a section's settings as the server gave them (the e-invoice form, or a plain list). */
    public static void renderResult(LinearLayout layout, AyarlarActivity activity, Object data) {
        layout.removeAllViews();
        // A layout tagged "ilan" is only cleared; "ebelge" gets the form; any other tag gets the
        // answer's entries joined by newlines through DisplayFormatter, with 30 as the limit
        // argument. An answer that is not a Map is treated as an empty map.
        if ("ilan".equals(layout.getTag())) {
            return;
        }
        Map map = data instanceof Map ? (Map) data : new LinkedHashMap();
        if ("ebelge".equals(layout.getTag())) {
            activity.bindSettings(layout, map);
            return;
        }
        layout.addView(createText(activity, unnamed.CollectionUtils.joinToString(map.entrySet(), "\n", new DisplayFormatter((byte) 5), 30), 13.0f, 0, false, 12));
    }

    /** The e-invoice form filled from the saved settings. */
    public final void bindSettings(LinearLayout layout, Map saved) {
        layout.removeAllViews();
        // Only durum "bagli" counts as connected.
        boolean connected = "bagli".equals(saved.get("durum"));
        layout.addView(createLabel(connected ? "e-Belge bağlı ✓" : "e-Belge bağlı değil", 14.0f, connected ? 0xFF047857 : 0xFF111827, true));
        EditText provider = inputField(InputType.TYPE_CLASS_TEXT, "Entegratör (ör. uyumsoft)", text(saved.get("saglayici")));
        EditText user = inputField(InputType.TYPE_CLASS_TEXT, "Kullanıcı adı", text(saved.get("kullanici")));
        // The password is never prefilled; it is sent only when something is typed, so an empty
        // field leaves the stored one as it is.
        EditText password = inputField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "Şifre (değişmeyecekse boş)", "");
        EditText taxNo = inputField(InputType.TYPE_CLASS_NUMBER, "VKN / TCKN", text(saved.get("vkn")));
        CheckBox test = new CheckBox(this);
        test.setText("Test ortamı");
        // The test box is checked unless ortam is exactly "canli", so missing settings default to
        // the test environment.
        test.setChecked(!"canli".equals(saved.get("ortam")));
        for (View view : new View[]{provider, user, password, taxNo, test}) {
            layout.addView(view);
        }
        layout.addView(createRow(createButton("Kaydet", 0xFF047857, (Runnable) () -> {
            try {
                JSONObject body = new JSONObject().put("saglayici", provider.getText().toString().trim())
                        .put("kullanici", user.getText().toString().trim()).put("vkn", taxNo.getText().toString().trim())
                        .put("ortam", test.isChecked() ? "test" : "canli");
                if (password.getText().length() > 0) {
                    body.put("sifre", password.getText().toString());
                }
                // The save answer goes to a SettingsResponseHandler tagged 2 and the connection
                // test to one tagged 4, both tied to this layout; failures are shown as a message.
                ApiClient2.call("e_belge_ayari_kaydet", body).addOnSuccessListener(MainExecutor.INSTANCE, new SettingsResponseHandler(this, layout, (byte) 2))
                        .addOnFailureListener(MainExecutor.INSTANCE, this::showError);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }), createButton("Bağlantıyı dene", null, (Runnable) () -> ApiClient2.call("e_belge_dene", new JSONObject())
                .addOnSuccessListener(MainExecutor.INSTANCE, new SettingsResponseHandler(this, layout, (byte) 4))
                .addOnFailureListener(MainExecutor.INSTANCE, this::showError))));
    }

    // ---- data, pairing and the account ----

    private void drawData(LinearLayout layout) {
        layout.addView(createHeader(0xFF374151, "Verilerimi indir"));
        CheckBox personal = new CheckBox(this);
        personal.setText("Kişisel bilgileri (telefon, adres) dahil et");
        layout.addView(personal);
        TextView exportStatus = createNote(0xFF6B7280, "");
        Button export = createButton("İndir", null, (Object) null);
        // The checkbox and the status note go to ClickDispatcher3, which reads the checkbox when
        // tapped; the status note is placed under the button.
        export.setOnClickListener(new ClickDispatcher3(export, personal, exportStatus, this));
        layout.addView(export);
        layout.addView(exportStatus);

        layout.addView(createHeader(0xFF374151, "Bu cihazı hesabıma bağla"));
        TextView pairStatus = createNote(0xFF6B7280, "Bu cihazda tutulan makine kayıtları hesaba aktarılır; ya da hesaptakiler görülür.");
        Button pair = createButton("Eşle", null, (Object) null);
        // A new PairingSession is made once per draw of this tab and shared by every tap of
        // "Eşle".
        pair.setOnClickListener(new ClickDispatcher3(new PairingSession(this), this, pair, pairStatus));
        layout.addView(pair);
        layout.addView(pairStatus);

        layout.addView(createHeader(0xFF374151, "Başka sistemden aktar"));
        layout.addView(createNote(0xFF6B7280, "Ürün, müşteri ve paket listelerini (CSV) aktarın; önceki aktarımlar buradan geri alınır."));
        layout.addView(createButton("Aktar", null, (Runnable) () -> openActivity(AktarimActivity.class, "Başka sistemden aktar")));

        layout.addView(createHeader(0xFF374151, "Hesabı sil"));
        LinearLayout deletion = new LinearLayout(this);
        deletion.setOrientation(LinearLayout.VERTICAL);
        layout.addView(deletion);
        // The deletion area is filled from the hesap_silme_durumu answer by a
        // SettingsResponseHandler tagged 7.
        ApiClient2.call("hesap_silme_durumu", new JSONObject()).addOnSuccessListener(MainExecutor.INSTANCE, new SettingsResponseHandler(this, deletion, (byte) 7))
                .addOnFailureListener(MainExecutor.INSTANCE, this::showError);
        layout.addView(createHeader(0xFF374151, "Hediye ürün"));
        Adapter gift = new Adapter();
        Button giftButton = createButton("Hediye ürün seç", null, (Object) null);
        layout.addView(giftButton);
        loadSettings(() -> {
            // hediyeUrun is truncated to a long, or null when missing. The products are requested
            // only after the settings arrive, so PendingKey already knows the current gift.
            gift.value = settings.get("hediyeUrun") != null ? Long.valueOf((long) toDouble(settings.get("hediyeUrun"))) : null;
            callFunction("firma_urunleri", firm(), new PendingKey(this, giftButton, gift, (byte) 4));
        });
    }

    /** Reads the export's collections one after another, then asks where to save them. */
    public static void processCollections(List collections, TextView status, LinkedHashMap results, AyarlarActivity activity,
                                          boolean personal, Button button, int index, Exception error) {
        // Called again once per collection: success stores the result under the collection's key
        // and moves to index+1, while failure calls again at the same index with the error, which
        // stops the chain and re-enables the button. With three collections there are three calls,
        // then the message "3 bölüm hazır".
        if (error != null) {
            status.setText("İndirilemedi: " + errorText(error));
            button.setEnabled(true);
            return;
        }
        if (index >= collections.size()) {
            status.setText(results.size() + " bölüm hazır; kaydedeceğiniz yeri seçin.");
            button.setEnabled(true);
            // pendingExport must be set before launch, because writeExport reads it when the
            // picker answers.
            activity.pendingExport = new JSONObject(results).toString();
            activity.exportLauncher.launch("esnavia-verilerim.json");
            return;
        }
        KeyValue collection = (KeyValue) collections.get(index);
        status.setText(collection.value + " hazırlanıyor…");
        try {
            JSONObject body = new JSONObject().put("f", activity.getCompanyId()).put("tur", collection.key).put("kisisel", personal);
            ApiClient2.call("veri_disa_aktar", body).addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                // Maps and lists are wrapped as JSONObject and JSONArray so they are written as
                // nested JSON, and the LinkedHashMap keeps the collections in request order.
                results.put(collection.key, result instanceof Map ? new JSONObject((Map) result)
                        : result instanceof List ? new org.json.JSONArray((List) result) : result);
                processCollections(collections, status, results, activity, personal, button, index + 1, null);
            }).addOnFailureListener(MainExecutor.INSTANCE, failure ->
                    processCollections(collections, status, results, activity, personal, button, index, failure));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void writeExport(Uri uri) {
        // The data is taken and cleared first, so a second picker result cannot write the same
        // export again. A cancelled picker gives a null Uri, and nothing is written.
        String data = pendingExport;
        pendingExport = null;
        if (uri == null || data == null) {
            return;
        }
        // try-with-resources closes the stream. Any failure, including a null stream from
        // openOutputStream, ends in the catch and shows "Dosya yazılamadı." instead of the success
        // message.
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            showMessage("Verileriniz kaydedildi.");
        } catch (Exception e) {
            showMessage("Dosya yazılamadı.");
        }
    }
}
