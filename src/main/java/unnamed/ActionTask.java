/*
 * Runs one of thirty UI actions chosen by the byte kind, using four untyped slots filled at
 * construction and cast back to concrete types inside execute(). Each constructor fixes the kind
 * or takes it as an argument, and places its arguments into the slots in a set order, so a case
 * only works when its casts match that order. Most branches build an org.json request and pass it,
 * with a callback object, to an activity helper or an API call; the others open dialogs, start
 * activities or change shared lists. Every branch returns UnitValue.INSTANCE, and any Throwable is
 * rethrown unchecked.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.ProfilActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.HaritaCizimActivity;
import com.ixnolia.yonetici.HavuzBolgeleriActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.RezerveActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.SiparislerActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single Task type used for many screens: one ActionTask is built per action and later executed,
 * instead of writing one small class per action.
 */
public final class ActionTask implements Task {

    /** Selects which action {@link #dispatch()} runs; the other fields hold that action's captured values. */
    public final byte kind;

    /**
     * Holds whatever value the chosen kind reads first; kind 0 keeps the AsistanActivity here,
     * while kind 9 keeps the target firm code.
     */
    public final Object primary;

    /**
     * Second captured value; for kinds 4 to 10 this is usually the activity that the branch works
     * on.
     */
    public final Object secondary;

    /**
     * Third captured value; kinds 11 to 14 and 19 keep their activity or container here.
     */
    public final Object tertiary;

    /**
     * Fourth captured value, usually the data map or layout that the action works on.
     */
    public final Object auxiliary;

    /**
     * Body of kind 28: moves a SiparisKasasiActivity ingredient choice to its next level and
     * passes the new level to updateSelection.
     */
    private final Object advanceChoice() {
        String current = (String) this.tertiary;
        Ingredient onChange = (Ingredient) this.secondary;
        SelectionHolder level = (SelectionHolder) this.primary;
        SiparisKasasiActivity act = (SiparisKasasiActivity) this.auxiliary;
        // Cycles through the levels, wrapping back to null after the last one.
        List s = ListFactory.of(new String[]{null, "bol", "az", "yok"});
        // A current value not in the list gets indexOf -1, so it moves to index 0, which is null.
        // "yok" is at index 3, and (3 + 1) % 4 = 0, so it also returns to null.
        final String next = (String) s.get((s.indexOf(current) + 1) % s.size());
        // The new level is wrapped in a UiTask of kind 10 together with the ingredient, and
        // SiparisKasasiActivity applies it to the holder.
        SiparisKasasiActivity.updateSelection(level, act, new UiTask(next, onChange, (byte) 10));
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object execute() {
        // All casts, JSON puts and calls sit inside this try, so a ClassCastException or a
        // JSONException from any branch reaches sneakyThrow below.
        try {
            final UnitValue ozet = UnitValue.INSTANCE;
            switch (this.kind) {
                // Approves an assistant suggestion d. Its "tur" decides whether the change is
                // applied through a server action, written straight to the database, or only
                // marked as "onaylandi".
                case 0: {
                    Adapter pickAction = (Adapter) this.tertiary;
                    AsistanActivity activity = (AsistanActivity) this.primary;
                    Map d = (Map) this.auxiliary;
                    Adapter acik = (Adapter) this.secondary;
                    CheckBox checkBox = (CheckBox) pickAction.value;
                    // A null checkbox means this suggestion needs no risk confirmation. Only a
                    // checkbox that exists and is unchecked blocks the action.
                    if (checkBox != null && !checkBox.isChecked()) {
                        activity.showWarning("Önce riski göze aldığınızı işaretleyin.");
                    } else if (!activity.busy) {
                        EditText editText = (EditText) acik.value;
                        Editable editable;
                        String typed;
                        // typed stays null when there is no text field or it has no Editable.
                        // Later, null means "use the suggested text", while an empty string counts
                        // as typed text.
                        if (editText != null && (editable = editText.getText()) != null) {
                            typed = editable.toString();
                        } else {
                            typed = null;
                        }
                        // String.valueOf turns a missing "tur" into the text "null", which matches
                        // no case and goes to the default branch.
                        String tur = String.valueOf(d.get("tur"));
                        Object veri = d.get("veri");
                        // A "veri" that is missing or not a map becomes the shared empty map, so
                        // the get calls below return null instead of throwing.
                        Map beklenenVeri = veri instanceof Map ? (Map) veri : null;
                        if (beklenenVeri == null) {
                            beklenenVeri = EmptyMaps.INSTANCE;
                        }
                        // The suggestion id is narrowed to long. It is sent as "oneri" in several
                        // payloads and in the external-site request.
                        long id = (long) BaseActivity.asNumber(d.get("id"));
                        activity.busy = true;
                        // Courier message and shift plan suggestions are handled after the switch.
                        boolean courierAction = false;
                        // Switching on hashCode first and then confirming with equals means a
                        // string with the same hash but a different value drops to the plain
                        // "onaylandi" update, the same as the default.
                        switch (tur.hashCode()) {
                            case -1894772029:
                                if (tur.equals("masa_plani")) {
                                    // The success text is the suggestion's "alan" value followed
                                    // by the fixed suffix, built by FormHelpers.appendValue. This
                                    // branch and most others pass false as the last flag; only
                                    // kanal_secimi and ice_aktarim pass true.
                                    AsistanActivity.applySuggestion(activity, d, "masa_plani_uygula", AppUtils.idPayload(id, "oneri"), FormHelpers.appendValue(beklenenVeri, "alan", new StringBuilder(), " planı uygulandı (Masalar)."), false);
                                    break;
                                }
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                            case -1675275223:
                                if (tur.equals("otomatik_ac")) {
                                    // Writes the fixed value "otomatik" to
                                    // firmalar/<firm>/paketDuzeni directly, without a server
                                    // action. ActivityMapCallback kind 4 then receives the
                                    // suggestion.
                                    Map updates = Collections.singletonMap("firmalar/" + activity.firmCode() + "/paketDuzeni", "otomatik");
                                    activity.writeUpdates(updates, new ActivityMapCallback(activity, d, (byte) 4));
                                    break;
                                }
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                            case -840541549:
                                if (tur.equals("atama_kurali")) {
                                    // maxPaketSayisi is narrowed to int before it is written to
                                    // the firm node. The callback gets both the suggestion and its
                                    // data.
                                    Map updates = Collections.singletonMap("firmalar/" + activity.firmCode() + "/maxPaketSayisi", (int) BaseActivity.asNumber(beklenenVeri.get("maxPaketSayisi")));
                                    activity.writeUpdates(updates, new ActivityMapPairCallback(activity, d, beklenenVeri, (byte) 2));
                                    break;
                                }
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                            case 3234960:
                                if (tur.equals("ilan")) {
                                    // An "ilan" suggestion changes nothing else. It is only marked
                                    // approved, with a callback that carries the suggestion data
                                    // instead of the plain kind-12 callback.
                                    activity.setSuggestionStatus(d, "onaylandi", new ActivityMapCallback(activity, beklenenVeri, (byte) 5));
                                    break;
                                }
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                            case 97426832:
                                if (tur.equals("kanal_secimi")) {
                                    Object kanallar = beklenenVeri.get("kanallar");
                                    Map kanalMap = kanallar instanceof Map ? (Map) kanallar : null;
                                    // "seviye" is copied as is. "ozel" becomes an object built
                                    // from the "kanallar" map, or from the empty map when
                                    // "kanallar" is missing or not a map.
                                    JSONObject channels = new JSONObject().put("seviye", beklenenVeri.get("seviye")).put("ozel", new JSONObject(kanalMap == null ? EmptyMaps.INSTANCE : kanalMap));
                                    ArrayList platforms = BaseActivity.asList(beklenenVeri.get("platformlar"));
                                    ArrayList platformJson = new ArrayList(CollectionUtils.capacityOf(platforms));
                                    Iterator it = platforms.iterator();
                                    while (it.hasNext()) {
                                        // Each platform entry must be a map. Any other element
                                        // throws ClassCastException, which the outer catch
                                        // rethrows after busy has already been set.
                                        platformJson.add(new JSONObject((Map) it.next()));
                                    }
                                    JSONObject withPlatforms = channels.put("platformlar", new JSONArray((Collection) platformJson));
                                    Object notlar = beklenenVeri.get("notlar");
                                    // A missing "notlar" is sent as an empty string. "kaynak" is
                                    // always "yz" for this payload.
                                    JSONObject payload = withPlatforms.put("notlar", notlar == null ? "" : notlar).put("kaynak", "yz");
                                    AsistanActivity.applySuggestion(activity, d, "kanal_secimi_kaydet", payload, "Satış kanalları kaydedildi.", true);
                                    break;
                                }
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                            case 98350063:
                                if (tur.equals("gider")) {
                                    AsistanActivity.applySuggestion(activity, d, "gider_oneri_uygula", AppUtils.idPayload(id, "oneri"), "Gider Muhasebe'ye yazıldı: " + beklenenVeri.get("kategori") + ' ' + BaseActivity.money(beklenenVeri.get("tutar")) + '.', false);
                                    break;
                                }
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                            case 269597784:
                                if (tur.equals("dis_site")) {
                                    // The external-site change is applied only when the activity's
                                    // siteStatus exists and its "bagli" equals Boolean.TRUE.
                                    // Otherwise the suggestion is just approved, with callback
                                    // kind 11 instead of 12.
                                    Map siteStatus = activity.siteStatus;
                                    boolean connected;
                                    if (siteStatus != null) {
                                        connected = Checks.equal(siteStatus.get("bagli"), Boolean.TRUE);
                                    } else {
                                        connected = false;
                                    }
                                    if (!connected) {
                                        activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 11));
                                        break;
                                    } else {
                                        JSONObject request = new JSONObject().put("firma", activity.firmCode()).put("oneri", id);
                                        // Posts the firm code and suggestion id to the baglanti
                                        // endpoint. The response handler is wrapped in
                                        // SuccessWrapper and run on the main executor.
                                        PendingCall call = ApiClient.post("baglanti?dissite=uygula", request);
                                        ResponseCallback handler = new ResponseCallback(activity, (byte) 8);
                                        SuccessWrapper listener = new SuccessWrapper(handler, (byte) 7);
                                        call.onSuccess(MainExecutor.INSTANCE, listener);
                                        break;
                                    }
                                }
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                            case 333501817:
                                if (tur.equals("yogunluk_ayari")) {
                                    JSONObject payload = AppUtils.idPayload(id, "oneri");
                                    // Looks up a display name for the "bolum" value. When there is
                                    // none, the raw "bolum" value is used in the message.
                                    Object bolumAdi = (String) activity.sectionNames.get(beklenenVeri.get("bolum"));
                                    AsistanActivity.applySuggestion(activity, d, "yogunluk_ayari_uygula", payload, new StringBuilder().append(bolumAdi == null ? beklenenVeri.get("bolum") : bolumAdi).append(" için gereken çalışan hesabı güncellendi (Mesai planı).").toString(), false);
                                    break;
                                }
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                            case 420596133:
                                if (tur.equals("kuryeye_mesaj")) {
                                    // Courier messages and shift plans need extra steps, so they
                                    // only set the flag here and are handled after the switch.
                                    courierAction = true;
                                    break;
                                }
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                            case 544126945:
                                if (tur.equals("mesai_programi")) {
                                    courierAction = true;
                                    break;
                                }
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                            case 1579612139:
                                if (tur.equals("ice_aktarim")) {
                                    // Builds an import request: the row type, each "satirlar" row
                                    // as a JSON object, an explicit JSON null for "aktarim", and
                                    // "musteri" set to false.
                                    JSONObject importRequest = new JSONObject().put("tur", beklenenVeri.get("tur"));
                                    ArrayList rows = BaseActivity.asList(beklenenVeri.get("satirlar"));
                                    ArrayList rowJson = new ArrayList(CollectionUtils.capacityOf(rows));
                                    Iterator it = rows.iterator();
                                    while (it.hasNext()) {
                                        rowJson.add(new JSONObject((Map) it.next()));
                                    }
                                    Object dosya = beklenenVeri.get("dosya");
                                    // The file label is "asistan: " plus the "dosya" value (an
                                    // empty string if it is missing), passed through
                                    // StringUtils.truncate with a limit of 200.
                                    JSONObject payload = importRequest.put("satirlar", new JSONArray((Collection) rowJson)).put("aktarim", JSONObject.NULL).put("dosya", StringUtils.truncate(200, "asistan: " + (dosya != null ? dosya : ""))).put("musteri", false);
                                    AsistanActivity.applySuggestion(activity, d, "ice_aktar", payload, "Satırlar eklendi. Geri almak için Ayarlar › Başka sistemden aktar.", true);
                                    break;
                                }
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                            case 2091595068:
                                if (tur.equals("sikayet")) {
                                    // Sends the complaint id as a long with "eksik_gonder" set to
                                    // true. The literal "{siparis}" stays in the message text
                                    // passed to applySuggestion.
                                    JSONObject payload = new JSONObject().put("sikayet", (long) BaseActivity.asNumber(beklenenVeri.get("sikayet"))).put("eksik_gonder", true);
                                    AsistanActivity.applySuggestion(activity, d, "sikayet_karari", payload, "Ücretsiz sipariş açıldı (no {siparis}); Siparişler'de ürünleri düzeltip onaylayın.", false);
                                    break;
                                }
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                            default:
                                activity.setSuggestionStatus(d, "onaylandi", new ActivityCallback(activity, (byte) 12));
                                break;
                        }
                        // Both courier kinds first check "sahip". When it is "araci", nothing is
                        // written: busy is cleared and the main screen is shown again.
                        if (courierAction) {
                            if (Checks.equal(beklenenVeri.get("sahip"), "araci")) {
                                activity.busy = false;
                                activity.showScreen(activity.mainScreen);
                            } else if (tur.equals("kuryeye_mesaj")) {
                                // Text typed by the user wins over the suggested text.
                                String text = "";
                                // Typed text wins even when it is blank. For example, typing "  "
                                // while the suggestion has a "metin" still trims to "" and shows
                                // the empty-message warning.
                                if (typed == null) {
                                    Object metin = beklenenVeri.get("metin");
                                    String metinText = metin != null ? metin.toString() : null;
                                    if (metinText != null) {
                                        text = metinText;
                                    }
                                } else {
                                    text = typed;
                                }
                                String message = StringUtils.trimmed(text).toString();
                                if (message.length() == 0) {
                                    activity.busy = false;
                                    activity.showWarning("Mesaj boş olamaz.");
                                } else {
                                    // A data "tur" of "yan" sends the message to the yanKuryeler
                                    // node; any other value sends it to kuryeler.
                                    String group = Checks.equal(beklenenVeri.get("tur"), "yan") ? "yanKuryeler" : "kuryeler";
                                    // The path is firmalar/<firm>/<group>/<tel>/mesaj, with tel
                                    // taken from the suggestion data.
                                    String path = FormHelpers.appendValue(beklenenVeri, "tel", new StringBuilder("firmalar/").append(activity.firmCode()).append('/').append(group).append('/'), "/mesaj");
                                    KeyValue[] fields = new KeyValue[3];
                                    fields[0] = new KeyValue("metin", message);
                                    fields[1] = new KeyValue("aktif", Boolean.TRUE);
                                    Long now = System.currentTimeMillis();
                                    fields[2] = new KeyValue("zaman", now);
                                    // One update replaces the whole mesaj node with metin, aktif =
                                    // true and the current time in milliseconds as zaman.
                                    Map updates = Collections.singletonMap(path, MapBuilder.fromPairs(fields));
                                    activity.writeUpdates(updates, new ActivityMapPairCallback(activity, d, beklenenVeri, (byte) 1));
                                }
                            } else {
                                // Shift plans go through withCourier. A missing "tel" becomes the
                                // text "null" because of String.valueOf.
                                String tel = String.valueOf(beklenenVeri.get("tel"));
                                activity.withCourier(new CourierAction(activity, beklenenVeri, d), tel);
                            }
                        }
                    }
                    return ozet;
                }
                // Saves the assistant's sharing options: the tertiary checkbox supplies
                // tutar_paylas and the secondary one hakedis_paylas. Both checkboxes go to the
                // callback along with d.
                case 1: {
                    AsistanActivity activity = (AsistanActivity) this.primary;
                    CheckBox t = (CheckBox) this.tertiary;
                    CheckBox data = (CheckBox) this.secondary;
                    Map d = (Map) this.auxiliary;
                    JSONObject request = new JSONObject().put("sahip", activity.firmCode()).put("tutar_paylas", t.isChecked()).put("hakedis_paylas", data.isChecked());
                    activity.sendRequest("yz_paylasim_ayarla", request, new ParamCallback(activity, d, t, data, (byte) 1));
                    return ozet;
                }
                // Shows an hour picker built from the tertiary list of numbers, with labels such
                // as "4 saat". HourChoiceListener gets the same list, so a tapped row index maps
                // to the same list position.
                case 2: {
                    AsistanActivity activity = (AsistanActivity) this.primary;
                    List dakika = (List) this.tertiary;
                    EditText m = (EditText) this.secondary;
                    LinearLayout root = (LinearLayout) this.auxiliary;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Kaç saat?");
                    ArrayList labels = new ArrayList(CollectionUtils.capacityOf(dakika));
                    Iterator iterator = dakika.iterator();
                    while (iterator.hasNext()) {
                        labels.add(((Number) iterator.next()).intValue() + " saat");
                    }
                    builder.setItems((CharSequence[]) labels.toArray(new String[0]), new HourChoiceListener(activity, dakika, m, root, (byte) 0)).show();
                    return ozet;
                }
                // Builds a dialog for linking the firm's own provider account with a pasted API
                // key, from provider data d and help texts in kategoriler.
                case 3: {
                    AsistanActivity activity = (AsistanActivity) this.primary;
                    Map d = (Map) this.auxiliary;
                    Map kategoriler = (Map) this.secondary;
                    Adapter bas = (Adapter) this.tertiary;
                    RefCallback k = new RefCallback(bas, (byte) 0);
                    // Reads "model" when d's "kendi" equals "openrouter", and "kendiModel"
                    // otherwise. The result goes only to the show listener.
                    Object model = d.get(Checks.equal(d.get("kendi"), "openrouter") ? "model" : "kendiModel");
                    LinearLayout layout = new LinearLayout(activity);
                    layout.setOrientation(1);
                    layout.setPadding(activity.dp(20), activity.dp(8), activity.dp(20), 0);
                    String uyelik = BaseActivity.asText(kategoriler.get("uyelik"));
                    // The membership notice appears only when kategoriler has a "uyelik" text; the
                    // same holds for the key-page button below.
                    if (uyelik != null) {
                        TextView notice = BaseActivity.label(activity, uyelik, 12.0f, -8899313, false, 8);
                        notice.setBackgroundColor(-68665);
                        notice.setPadding(activity.dp(8), activity.dp(6), activity.dp(8), activity.dp(6));
                        layout.addView(notice);
                    }
                    String anahtarAdresi = BaseActivity.asText(kategoriler.get("anahtarAdresi"));
                    if (anahtarAdresi != null) {
                        layout.addView(activity.button(FormHelpers.appendValue(d, "ad", new StringBuilder("1. "), " anahtar sayfasını aç ↗"), Integer.valueOf(-15198181), new LinkOpener(activity, anahtarAdresi, (byte) 0)));
                    }
                    layout.addView(BaseActivity.label(activity, "Kendi hesabınızla girin, yeni anahtar oluşturup kopyalayın; sonra buraya yapıştırın.", 12.0f, -9342598, false, 8));
                    Object adimlar = kategoriler.get("adimlar");
                    List stepList = adimlar instanceof List ? (List) adimlar : null;
                    List list = stepList != null ? stepList : EmptyLists.INSTANCE;
                    ArrayList steps = new ArrayList();
                    // Only String entries in "adimlar" are kept. A missing or non-list value gives
                    // no steps, and then the whole steps label is left out.
                    for (Object step : list) {
                        String stepText = step instanceof String ? (String) step : null;
                        if (stepText != null) {
                            steps.add(stepText);
                        }
                    }
                    if (!steps.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        ArrayList numbered = new ArrayList(CollectionUtils.capacityOf(steps));
                        int index = 0;
                        for (Object step : steps) {
                            int number = index + 1;
                            // The index < 0 check catches an int counter that wrapped past
                            // Integer.MAX_VALUE. With the first step at index 0, the labels start
                            // at "1. ".
                            if (index < 0) {
                                ListFactory.indexOverflow();
                                throw null;
                            }
                            numbered.add(number + ". " + ((String) step));
                            index = number;
                        }
                        // The numbered steps are joined with newlines. The string that
                        // appendJoined returns for "kota" is added after a newline only when it is
                        // not null.
                        String kota = FormHelpers.appendJoined(sb, Joiner.join(numbered, "\n", null, 62), kategoriler, "kota");
                        String suffix = "";
                        if (kota != null) {
                            suffix = "\n".concat(kota);
                        }
                        TextView stepsView = BaseActivity.label(activity, sb.append(suffix).toString(), 12.0f, -15198181, false, 8);
                        stepsView.setPadding(0, activity.dp(6), 0, activity.dp(6));
                        layout.addView(stepsView);
                    }
                    EditText keyField = new EditText(activity);
                    keyField.setHint("2. Anahtarı yapıştırın");
                    keyField.setSingleLine();
                    // 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, so the
                    // pasted key is shown masked.
                    keyField.setInputType(129);
                    layout.addView(keyField);
                    layout.addView(activity.button("📋 Panodan yapıştır", (Integer) null, new TextFieldAction(activity, keyField, (byte) 5)));
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity).setTitle(d.get("ad") + " — kendi hesabınızla");
                    ScrollView scroll = new ScrollView(activity);
                    scroll.addView(layout);
                    // The buttons get null listeners here. An AlertDialog's buttons can only be
                    // reached after it is shown, so their behaviour is wired up in the show
                    // listener.
                    AlertDialog dialog = dialogBuilder.setView(scroll).setPositiveButton("Bağla", null).setNegativeButton("Vazgeç", null).create();
                    dialog.setOnShowListener(new KeyDialogShowListener(k, dialog, keyField, activity, model, kategoriler, d));
                    dialog.show();
                    return ozet;
                }
                // Saves connection settings of type tur. Only fields with non-empty text go into
                // "degerler", so a blank field is left out rather than sent as an empty string.
                case 4: {
                    BaseActivity settings = (AyarlarActivity) this.secondary;
                    String tur = (String) this.primary;
                    LinkedHashMap satirlar = (LinkedHashMap) this.tertiary;
                    SectionView sim = (SectionView) this.auxiliary;
                    JSONObject values = new JSONObject();
                    for (Map.Entry entry : (Set<Map.Entry>) satirlar.entrySet()) {
                        String key = (String) entry.getKey();
                        EditText field = (EditText) entry.getValue();
                        CharSequence text = field.getText();
                        if (text.length() > 0) {
                            values.put(key, field.getText().toString());
                        }
                    }
                    JSONObject request = new JSONObject().put("tur", tur).put("degerler", values);
                    settings.callApi("baglanti_kaydet", request, new SettingsCallback(settings, sim, (byte) 10));
                    return ozet;
                }
                // Asks before deleting a connection. Its name comes from connectionNames, falling
                // back to the row's "ad"; if both are missing, the word "null" appears in the
                // prompt.
                case 5: {
                    AyarlarActivity activity = (AyarlarActivity) this.tertiary;
                    String tur = (String) this.secondary;
                    Map sayac = (Map) this.auxiliary;
                    SectionView aKaC = (SectionView) this.primary;
                    Object name = (String) activity.connectionNames.get(tur);
                    StringBuilder append = new StringBuilder().append(name == null ? sayac.get("ad") : name).append(" bağlantısı ve kayıtlı anahtarları silinsin mi?");
                    activity.confirm(append.toString(), "Sil", new DeleteConfirmAction(activity, tur, aKaC, (byte) 1));
                    return ozet;
                }
                // Deletes a business profile by code. Success runs ProfileDeleteCallback on the
                // main executor with the list and layout, and failure goes to FailureCallback kind
                // 12.
                case 6: {
                    String tur = (String) this.tertiary;
                    AyarlarActivity activity = (AyarlarActivity) this.secondary;
                    List model = (List) this.primary;
                    LinearLayout root = (LinearLayout) this.auxiliary;
                    PendingCall call = AppUtils.callWithParam("kod", tur, "isletme_profili_sil");
                    ProfileDeleteCallback complete = new ProfileDeleteCallback(activity, model, root, (byte) 1);
                    call.onSuccess(MainExecutor.INSTANCE, complete);
                    call.onFailure(new FailureCallback(activity, (byte) 12));
                    return ozet;
                }
                // Offers fixed intervals from 1 to 30 minutes. IntervalChoiceListener gets the
                // same list, so the chosen row maps back to its minute value.
                case 7: {
                    AyarlarActivity activity = (AyarlarActivity) this.secondary;
                    Counter aralik = (Counter) this.primary;
                    Adapter label = (Adapter) this.tertiary;
                    LinearLayout root = (LinearLayout) this.auxiliary;
                    List dakika = ListFactory.of(new Integer[]{1, 2, 3, 5, 10, 15, 20, 30});
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    ArrayList labels = new ArrayList(CollectionUtils.capacityOf(dakika));
                    Iterator iterator = dakika.iterator();
                    while (iterator.hasNext()) {
                        labels.add(((Number) iterator.next()).intValue() + " dk");
                    }
                    builder.setItems((CharSequence[]) labels.toArray(new String[0]), new IntervalChoiceListener(aralik, dakika, activity, label, root, (byte) 0)).show();
                    return ozet;
                }
                // Saves cash settings. An empty or non-numeric minimum fee is sent as JSON null.
                case 8: {
                    EditText altTutar = (EditText) this.tertiary;
                    AyarlarActivity activity = (AyarlarActivity) this.secondary;
                    EditText nakitB = (EditText) this.primary;
                    EditText nakitT = (EditText) this.auxiliary;
                    JSONObject request = new JSONObject();
                    String altText = AppUtils.textOf(altTutar);
                    Object altUcret;
                    // The null check covers both an empty field and a numberOf result of null;
                    // either way altUcret becomes JSONObject.NULL.
                    if ((altText.length() == 0 ? null : altText) == null || (altUcret = AyarlarActivity.numberOf(altTutar)) == null) {
                        altUcret = JSONObject.NULL;
                    }
                    // nakitPayi and nakitTavan are passed as numberOf returns them. org.json's put
                    // with a null value removes the key, so an unreadable value is left out
                    // instead of being sent as null.
                    JSONObject payload = request.put("altUcret", altUcret).put("nakitPayi", AyarlarActivity.numberOf(nakitB)).put("nakitTavan", AyarlarActivity.numberOf(nakitT));
                    AyarlarActivity.saveSettings(activity, payload, "Kaydedildi.");
                    return ozet;
                }
                // Requests the vehicle with the given id for the target firm hedefKod. The result
                // goes to the kurulan holder through RefCallback kind 2.
                case 9: {
                    FirmalarActivity activity = (FirmalarActivity) this.secondary;
                    String hedefKod = (String) this.primary;
                    Map vehicle = (Map) this.auxiliary;
                    Adapter kurulan = (Adapter) this.tertiary;
                    JSONObject request = AppUtils.stringPayload("h", hedefKod).put("arac", (long) BaseActivity.asNumber(vehicle.get("id")));
                    activity.sendAction("profil_arac_al", request, "Araç profilinize geçti.", new RefCallback(kurulan, (byte) 2));
                    return ozet;
                }
                // Sends a product request to another firm. Each map entry becomes {urunId, adet},
                // with the key read as a long and the quantity as a double. An empty map sends an
                // empty kalemler array.
                case 10: {
                    FirmalarActivity activity = (FirmalarActivity) this.tertiary;
                    String firmaKodu = (String) this.secondary;
                    Map miktar = (Map) this.auxiliary;
                    Task yenile = (Task) this.primary;
                    JSONArray items = new JSONArray();
                    for (Map.Entry entry : (Set<Map.Entry>) miktar.entrySet()) {
                        long urunId = ((Number) entry.getKey()).longValue();
                        double adet = ((Number) entry.getValue()).doubleValue();
                        items.put(AppUtils.longPayload(urunId, "urunId").put("adet", adet));
                    }
                    JSONObject request = new JSONObject().put("h", firmaKodu).put("kalemler", items);
                    activity.sendAction("firma_urun_talebi", request, "Talep gönderildi; karşı firmanın Siparişler'ine düştü, sizin Satın alma'nıza yazıldı.", new RefreshCallback(yenile, (byte) 3));
                    return ozet;
                }
                // Opens a firm and uses its code as the name when "ad" is missing. The last
                // argument is true only when "araci" is exactly Boolean.TRUE.
                case 11: {
                    FirmalarimActivity activity = (FirmalarimActivity) this.tertiary;
                    Assignment record = (Assignment) this.secondary;
                    String kod = (String) this.primary;
                    Map item = (Map) this.auxiliary;
                    Object adValue = item.get("ad");
                    String ad;
                    if (adValue == null || (ad = adValue.toString()) == null) {
                        ad = kod;
                    }
                    activity.openFirm(record, kod, ad, Checks.equal(item.get("araci"), Boolean.TRUE));
                    return ozet;
                }
                // Opens HaritaCizimActivity in "goster" mode. The requested boundary goes in "ilk"
                // and every pool area's "cizgi" in "digerler", both as JSON strings.
                case 12: {
                    HavuzBolgeleriActivity activity = (HavuzBolgeleriActivity) this.tertiary;
                    String firmaKodu = (String) this.secondary;
                    Map b = (Map) this.auxiliary;
                    ArrayList alanlar = (ArrayList) this.primary;
                    Launcher launcher = activity.mapLauncher;
                    Intent intent = new Intent(activity, HaritaCizimActivity.class).putExtra("kip", "goster").putExtra("baslik", firmaKodu.concat(" · sınır isteği")).putExtra("aciklama", "Kırmızı kesik çizgi: istenen alan · gri: havuzun bölgeleri").putExtra("ilk", JsonConverter.toJson(b.get("cizgi")).toString());
                    JSONArray others = new JSONArray();
                    int size = alanlar.size();
                    for (int i = 0; i < size; i++) {
                        others.put(JsonConverter.toJson(((Map) alanlar.get(i)).get("cizgi")));
                    }
                    launcher.launch(intent.putExtra("digerler", others.toString()));
                    return ozet;
                }
                // Clears the list container before refilling it, so calling this again does not
                // add duplicate rows.
                case 13: {
                    LinearLayout listeKabi = (LinearLayout) this.tertiary;
                    Activity activity = (Activity) this.secondary;
                    String firmaKodu = (String) this.primary;
                    DialogDismisser kapat = (DialogDismisser) this.auxiliary;
                    listeKabi.removeAllViews();
                    OrderFields.fillList(activity, firmaKodu, listeKabi, kapat);
                    return ozet;
                }
                // Sends the pickup for order d and passes the dialog dismisser along, so
                // OrderFields can close the dialog.
                case 14: {
                    Activity activity = (Activity) this.tertiary;
                    String firmaKodu = (String) this.secondary;
                    Map d = (Map) this.auxiliary;
                    DialogDismisser kapat = (DialogDismisser) this.primary;
                    OrderFields.sendPickup(activity, firmaKodu, d, kapat, "Alım paketi Havuz'a düştü; kuryeye atayın. ");
                    return ozet;
                }
                // Reloads the rental list with an empty string as the final argument.
                case 15:
                    KiralamaActivity.reload((KiralamaActivity) this.secondary, (ArrayList) this.primary, (LinearLayout) this.auxiliary, (String) this.tertiary, "");
                    return ozet;
                // Runs when the awaited data arrives. It sets the received flag, takes the pending
                // fallback off the handler's queue so it no longer runs, and unregisters every
                // watcher it was scanning with.
                case 16: {
                    BooleanHolder aldi = (BooleanHolder) this.tertiary;
                    Handler quickHandler = (Handler) this.secondary;
                    FallbackRunnable yedek = (FallbackRunnable) this.primary;
                    ArrayList taranacak = (ArrayList) this.auxiliary;
                    aldi.value = true;
                    quickHandler.removeCallbacks(yedek);
                    Iterator it = taranacak.iterator();
                    while (it.hasNext()) {
                        KeyValue pair = (KeyValue) it.next();
                        DataWatcher watcher = (DataWatcher) pair.value;
                        ListenerRegistry.INSTANCE.remove(watcher);
                    }
                    return ozet;
                }
                // Appends the found record to the "kayitlar" array in place, then saves and
                // refreshes. A missing "kayitlar" array makes getJSONArray throw before anything
                // is saved.
                case 17: {
                    JSONObject records = (JSONObject) this.tertiary;
                    JSONObject found = (JSONObject) this.secondary;
                    RecordStore backup = (RecordStore) this.primary;
                    Refresher actor = (Refresher) this.auxiliary;
                    records.getJSONArray("kayitlar").put(found);
                    backup.save(records);
                    actor.refresh();
                    return ozet;
                }
                // Turns the counted products into order lines. The count list is cleared before
                // submission, so it is empty afterwards even if the submit call fails.
                case 18: {
                    List sayim = (List) this.tertiary;
                    MasalarActivity activity = (MasalarActivity) this.secondary;
                    OrderSheet sheet = (OrderSheet) this.primary;
                    Map t = (Map) this.auxiliary;
                    JSONArray items = new JSONArray();
                    Iterator it = sayim.iterator();
                    while (it.hasNext()) {
                        KeyValue pair = (KeyValue) it.next();
                        Map product = (Map) pair.key;
                        int adet = ((Number) pair.value).intValue();
                        items.put(new JSONObject().put("urunId", (long) BaseActivity.asNumber(product.get("id"))).put("adet", adet));
                    }
                    sayim.clear();
                    JSONObject request = new JSONObject().put("masa", (long) BaseActivity.asNumber(t.get("id"))).put("kalemler", items);
                    sheet.submit("masa_siparisi", request);
                    return ozet;
                }
                case 19: {
                    MuhasebeActivity activity = (MuhasebeActivity) this.tertiary;
                    String dosyaAd = (String) this.secondary;
                    String tip = (String) this.primary;
                    LinearLayout status = (LinearLayout) this.auxiliary;
                    activity.pendingFile = new FilePickCallback(activity, dosyaAd, tip, status, (byte) 3);
                    activity.fileLauncher.launch("*/*");
                    return ozet;
                }
                // Saves the shared-pool view only when the chosen view differs from the previous
                // one; picking the same view sends nothing.
                case 20: {
                    String mevcut = (String) this.tertiary;
                    String previous = (String) this.secondary;
                    PoolScreen screen = (PoolScreen) this.primary;
                    String firmaKodu = (String) this.auxiliary;
                    if (!Checks.equal(mevcut, previous)) {
                        JSONObject request = new JSONObject().put("h", firmaKodu).put("gorunum", mevcut);
                        screen.postAction("ortak_havuz_gorunum_kaydet", request, "Kaydedildi.");
                    }
                    return ozet;
                }
                // Asks for an optional note on a boundary request. The line JSON, firm code and
                // area are kept in the ParamCallback that handles sending.
                case 21: {
                    PoolScreen screen = (PoolScreen) this.tertiary;
                    String cizgiJson = (String) this.secondary;
                    String firmaKodu = (String) this.primary;
                    Map area = (Map) this.auxiliary;
                    ParamCallback send = new ParamCallback(screen, cizgiJson, firmaKodu, area, (byte) 14);
                    BaseActivity.showInputDialog(screen, "Sınır isteği", "Not (isteğe bağlı)", null, "Gönder", send, 12);
                    return ozet;
                }
                // Applies the chosen package option first and only then redraws the label, so the
                // label shows the new choice.
                case 22: {
                    PaketYonetimActivity activity = (PaketYonetimActivity) this.tertiary;
                    PackageChoice ayirt = (PackageChoice) this.secondary;
                    String act = (String) this.primary;
                    TextView base = (TextView) this.auxiliary;
                    PackageHelpers.applyChoice(activity, ayirt.value);
                    PackageHelpers.refreshLabel(activity, act, base);
                    return ozet;
                }
                // Queues a pool package under paketId, skipping duplicate ids, and may start a
                // one-time read of its payment type. The refresh task runs in both cases.
                case 23: {
                    PaketYonetimActivity activity = (PaketYonetimActivity) this.tertiary;
                    String paketId = (String) this.secondary;
                    PoolPackage yeni = (PoolPackage) this.primary;
                    Task yenile = (Task) this.auxiliary;
                    LinkedHashMap pending = activity.pendingPackages;
                    Object existing = pending.get(paketId);
                    if (existing == null) {
                        existing = new ArrayList();
                        pending.put(paketId, existing);
                    }
                    List packages = (List) existing;
                    Iterable iterable = packages;
                    // An already queued package only triggers a refresh.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            if (Checks.equal(((PoolPackage) it.next()).id, yeni.id)) {
                                yenile.dispatch();
                                return ozet;
                            }
                        }
                    }
                    packages.add(yeni);
                    String userKey = activity.userKey;
                    if (userKey != null) {
                        StringBuilder digits = new StringBuilder();
                        int length = paketId.length();
                        // Keeps only the digits of paketId. For example, "a-12b3" gives "123"; an
                        // id with no digits skips the payment-type read.
                        for (int i = 0; i < length; i++) {
                            char charAt = paketId.charAt(i);
                            if (Character.isDigit(charAt)) {
                                digits.append(charAt);
                            }
                        }
                        String telNorm = digits.toString();
                        if (telNorm.length() != 0) {
                            String firmCode = activity.firmCode;
                            String packageId = yeni.id;
                            ParamCallback onPaymentType = new ParamCallback(activity, userKey, telNorm, yeni, (byte) 15);
                            DbPath root = new DbPath(EmptyLists.INSTANCE, null);
                            LinkedHashMap collected = new LinkedHashMap();
                            // Reads firmalar/<firm>/havuz/<package id>/odemeTuru once. This path
                            // uses the new package's own id, while the digits come from the queue
                            // key.
                            AppUtils.path(root, "firmalar", firmCode, "havuz", packageId).child("odemeTuru").listenOnce(new PaymentTypeListener(collected, root, userKey, onPaymentType, telNorm));
                        }
                    }
                    yenile.dispatch();
                    return ozet;
                }
                // Opens a courier's detail screen, taking the context and firm code from the
                // helper's arg and target. anaMi is true only when firma equals "ana"; a null
                // firma would throw.
                case 24: {
                    String tel = (String) this.secondary;
                    ActionCallback3 helper = (ActionCallback3) this.tertiary;
                    String firma = (String) this.primary;
                    JSONObject courier = (JSONObject) this.auxiliary;
                    String ad = courier.optString("ad");
                    Context context = (PerformansActivity) helper.arg;
                    String firmaKodu = (String) helper.target;
                    context.startActivity(new Intent(context, KuryeDetayActivity.class).putExtra("firmaKodu", firmaKodu).putExtra("kuryeTel", tel).putExtra("kuryeAd", ad).putExtra("anaMi", firma.equals("ana")));
                    return ozet;
                }
                // Sends an emergency contact nested under "acilDurum": ad from the first field,
                // yakinlik from the second, and the phone text taken as is.
                case 25: {
                    ProfilActivity activity = (ProfilActivity) this.tertiary;
                    EditText m = (EditText) this.secondary;
                    EditText y = (EditText) this.primary;
                    EditText t = (EditText) this.auxiliary;
                    JSONObject request = new JSONObject().put("acilDurum", FormHelpers.putText(y, FormHelpers.putText(m, new JSONObject(), "ad"), "yakinlik").put("tel", t.getText().toString()));
                    activity.saveProfile(request, null);
                    return ozet;
                }
                // Needs at least one star. The rating is cut to an int, so 3.5 stars is sent as 3,
                // together with the comment text.
                case 26: {
                    RatingBar stars = (RatingBar) this.tertiary;
                    ProfilActivity activity = (ProfilActivity) this.secondary;
                    String firmaKodu = (String) this.primary;
                    EditText yorum = (EditText) this.auxiliary;
                    if (stars.getRating() < 1.0f) {
                        ToastUtil.show(activity, "En az 1 yıldız seçin", 0);
                    } else {
                        JSONObject request = AppUtils.stringPayload("firma", firmaKodu).put("yildiz", (int) stars.getRating()).put("yorum", yorum.getText().toString());
                        PendingCall call = CourierApi.post("kurye_firma_degerlendir", request);
                        ActionCallback3 saved = new ActionCallback3((byte) 17, activity, "Değerlendirmeniz kaydedildi");
                        call.onSuccess(MainExecutor.INSTANCE, saved);
                        call.onFailure(new ErrorToast(activity, (byte) 14));
                    }
                    return ozet;
                }
                // Opens a date picker at the given time, or at the current time when none is
                // given. Fields 1, 2 and 5 are Calendar YEAR, MONTH and DAY_OF_MONTH.
                case 27: {
                    RezerveActivity activity = (RezerveActivity) this.tertiary;
                    String hedefFirma = (String) this.secondary;
                    Long now = (Long) this.primary;
                    String masaAd = RezerveActivity.fieldOf((DataRecord) this.auxiliary, "adisyonNo");
                    Calendar cal = Calendar.getInstance();
                    if (now != null) {
                        cal.setTimeInMillis(now.longValue());
                    }
                    DatePickerDialog dialog = new DatePickerDialog(activity, new DateSetListener(cal, activity, hedefFirma, masaAd, (byte) 2), cal.get(1), cal.get(2), cal.get(5));
                    // Setting the minimum one second in the past keeps today selectable while
                    // blocking earlier days.
                    dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
                    dialog.show();
                    return ozet;
                }
                // Kind 28 is handled by advanceChoice above.
                case 28:
                    return advanceChoice();
                // Any kind not listed above takes a payment. It runs only when the holder's
                // payment method text is non-empty, and masa_kapat false leaves the table open.
                default: {
                    Adapter alinan = (Adapter) this.tertiary;
                    BaseActivity orders = (SiparislerActivity) this.secondary;
                    Map v = (Map) this.auxiliary;
                    Task yenile = (Task) this.primary;
                    if (((CharSequence) alinan.value).length() > 0) {
                        JSONObject request = SiparislerActivity.orderRequest(v).put("sekil", alinan.value).put("masa_kapat", false);
                        orders.callApi("siparis_odeme_al", request, new PaymentCallback(yenile, (byte) 3));
                    }
                    return ozet;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fixes kind 9 and stores the firm code in primary, as case 9 reads it.
     */
    public ActionTask(FirmalarActivity firmalarActivity, String str, Map<String, ? extends Object> map, Adapter adapter) {
        this.kind = (byte) 9;
        this.secondary = firmalarActivity;
        this.primary = str;
        this.auxiliary = map;
        this.tertiary = adapter;
    }

    /**
     * Takes the kind as an argument; its slot layout matches kinds 1 and 2. The TextView slot can
     * hold a CheckBox or an EditText, since both extend TextView.
     */
    public ActionTask(AsistanActivity asistanActivity, Object obj, TextView textView, Object obj2, byte b) {
        this.kind = b;
        this.primary = asistanActivity;
        this.tertiary = obj;
        this.secondary = textView;
        this.auxiliary = obj2;
    }

    /**
     * Fixes kind 3: provider data goes in auxiliary and the help texts in secondary.
     */
    public ActionTask(AsistanActivity asistanActivity, Map<String, ? extends Object> map, Map<String, ? extends Object> map2, Adapter adapter) {
        this.kind = (byte) 3;
        this.primary = asistanActivity;
        this.auxiliary = map;
        this.secondary = map2;
        this.tertiary = adapter;
    }

    /**
     * Fixes kind 7 with the interval counter in primary and the label holder in tertiary.
     */
    public ActionTask(AyarlarActivity ayarlarActivity, Counter counter, Adapter adapter, LinearLayout linearLayout) {
        this.kind = (byte) 7;
        this.secondary = ayarlarActivity;
        this.primary = counter;
        this.tertiary = adapter;
        this.auxiliary = linearLayout;
    }

    /**
     * Fixes kind 0. The risk checkbox holder goes in tertiary and the message field holder in
     * secondary, matching how case 0 reads them.
     */
    public ActionTask(Adapter adapter, AsistanActivity asistanActivity, Map<String, ? extends Object> map, Adapter adapter2) {
        this.kind = (byte) 0;
        this.tertiary = adapter;
        this.primary = asistanActivity;
        this.auxiliary = map;
        this.secondary = adapter2;
    }

    /**
     * General constructor: its arguments fill tertiary, secondary, primary and auxiliary in that
     * order. Callers must pass values in the order their kind reads them.
     */
    public ActionTask(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.kind = b;
        this.tertiary = obj;
        this.secondary = obj2;
        this.primary = obj3;
        this.auxiliary = obj4;
    }

    /**
     * Same order as the general constructor, except that the map goes to auxiliary and the fourth
     * argument to primary.
     */
    public ActionTask(Object obj, Object obj2, Map<String, ? extends Object> map, Object obj3, byte b) {
        this.kind = b;
        this.tertiary = obj;
        this.secondary = obj2;
        this.auxiliary = map;
        this.primary = obj3;
    }

    /** Rethrows checked exceptions such as JSONException without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T has no effect at run time, so the original throwable is rethrown
        // unchanged; the method never returns.
        throw (T) thrown;
    }
}
