/*
 * Bundles a dozen unrelated UI and request callbacks behind one ActionFunction: apply2 switches on
 * the kind byte and runs the matching branch against up to six untyped captures. Some branches
 * rebuild a view from the list of maps passed in as o (the instructions dialog, the vehicle list,
 * the chat thread). Others read form fields into a JSONObject and pass it to a named server
 * function on the captured activity, with o cast to Task for the result callback. Kind 9 builds
 * and returns a package group card. Kind 10 gathers route distances until all have arrived. Any
 * throwable, including checked JSON exceptions, is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each branch casts the captures to the types it expects, so an object placed in the wrong slot
 * only fails with a ClassCastException when apply2 runs, not at construction.
 */
public final class PageAdapterTask implements ActionFunction {
    // Selects which captured callback body apply2 runs.
    public final byte kind;
    /**
     * What each capture slot holds depends on kind. For example, captureD is the dialog's content
     * layout in kind 0, the settings activity in kind 1 and the results map in kind 10.
     */
    public final Object captureD;
    public final Object captureE;
    public final Object captureF;
    public final Object captureG;
    public final Object captureH;
    public final Object captureI;

    /**
     * General constructor for kinds with no typed overload; the caller must put every object in
     * the slot its branch reads and pass the matching kind.
     */
    public PageAdapterTask(final Object captureD, final Object captureE, final Object captureF, final Object captureG, final Object captureH, final Object captureI, final byte kind) {
        this.kind = kind;
        this.captureD = captureD;
        this.captureE = captureE;
        this.captureF = captureF;
        this.captureG = captureG;
        this.captureH = captureH;
        this.captureI = captureI;
    }

    /**
     * Kind 9: captureD is the outer list layout handed on to the item actions, not the card that
     * the branch returns.
     */
    public PageAdapterTask(final LinearLayout captureD, final TextView captureI, final PaketYonetimActivity captureE, final String captureF, final ArrayList captureH, final List captureG) {
        this.kind = 9;
        this.captureE = captureE;
        this.captureF = captureF;
        this.captureG = captureG;
        this.captureH = captureH;
        this.captureI = captureI;
        this.captureD = captureD;
    }

    /**
     * Kind 6: captureG is the order map, which may be null; a null order switches the dialog to
     * editable products and total fields instead of a products button.
     */
    public PageAdapterTask(final Activity captureD, final Map captureG, final Assignment captureE, final String captureF, final String captureH, final Task captureI) {
        this.kind = 6;
        this.captureD = captureD;
        this.captureG = captureG;
        this.captureE = captureE;
        this.captureF = captureF;
        this.captureH = captureH;
        this.captureI = captureI;
    }

    /**
     * Kind 5: captureD, captureE and captureH are the three picker buttons from top to bottom, and
     * captureF and captureG are the selection sets that are cleared whenever the first choice
     * changes.
     */
    public PageAdapterTask(final Adapter captureI, final Button captureD, final Button captureE, final LinkedHashSet captureF, final LinkedHashSet captureG, final Button captureH) {
        this.kind = 5;
        this.captureI = captureI;
        this.captureD = captureD;
        this.captureE = captureE;
        this.captureF = captureF;
        this.captureG = captureG;
        this.captureH = captureH;
    }

    /**
     * Kind 11 has no case label of its own and is handled by the default branch.
     */
    public PageAdapterTask(final WhatsAppActivity captureE, final LinearLayout captureD, final ScrollView captureF, final BooleanHolder captureG, final String captureI, final AlertDialog captureH) {
        this.kind = 11;
        this.captureE = captureE;
        this.captureD = captureD;
        this.captureF = captureF;
        this.captureG = captureG;
        this.captureI = captureI;
        this.captureH = captureH;
    }

    @Override
    public final Object apply2(final Object o) {
        // A single try covers every branch, so the checked exceptions thrown by JSONObject.put
        // escape as-is through sneakyThrow rather than being declared.
        try {
            // Kinds 0 to 10 have their own branches; 11, and any other value, run the default
            // branch.
            switch (this.kind) {
                // Rebuilds the instructions dialog from o (the instruction maps) and captureF (the
                // day's records), then shows the dialog.
                case 0: {
                    final LinearLayout layout = (LinearLayout) this.captureD;
                    final AsistanActivity activity = (AsistanActivity) this.captureE;
                    final Map channelNames = (Map) this.captureG;
                    final AlertDialog dialog = (AlertDialog) this.captureH;
                    final Adapter filter = (Adapter) this.captureI;
                    // Clearing first lets this branch run again as a refresh without adding
                    // duplicate rows.
                    layout.removeAllViews();
                    layout.addView(BaseActivity.label(activity, "Yönergeleriniz", 15.0F, 0, true, 4));
                    final EditText input = new EditText(activity);
                    input.setHint("Ör. Akşam 22'den sonra kurye çağırma");
                    input.setSingleLine();
                    // Input is capped at 500 characters before it reaches the submit action.
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                    layout.addView(input);
                    // The submit action captures the input, the filter, the layout, the channel
                    // names and the dialog, so it has everything needed to repopulate this same
                    // dialog.
                    layout.addView(activity.actionButton("Yönerge ver", Integer.valueOf(-16484265),
                            new UiAction(input, activity, filter, layout, channelNames, dialog, (byte) 0)));
                    // Each instruction row gets its own PageTask holding the same activity,
                    // filter, layout and dialog.
                    for (final Object instruction : BaseActivity.toMapList(o)) {
                        layout.addView(activity.instructionRow((Map) instruction,
                                new PageTask(activity, filter, layout, channelNames, dialog, (byte) 0)));
                    }
                    // The four channel keys are distinct, so at most one chip is drawn selected:
                    // the one whose key equals filter.value.
                    final List channels = ListFactory.listOf(new KeyValue[]{new KeyValue("", "Hepsi"),
                            new KeyValue("otomatik", "İşler"), new KeyValue("telefon", "Telefon"),
                            new KeyValue("whatsapp", "WhatsApp")});
                    // The chip list is presized from the channel list's size.
                    final ArrayList chips = new ArrayList(CollectionUtils.sizeOrDefault(channels));
                    for (final Object item : channels) {
                        final KeyValue channel = (KeyValue) item;
                        final String channelKey = (String) channel.key;
                        chips.add(activity.chip((String) channel.value, Checks.areEqual(filter.value, channelKey),
                                new UiAction(filter, channelKey, activity, layout, channelNames, dialog)));
                    }
                    // chipRow takes the chip views as an array, so the ArrayList is converted
                    // first.
                    final TextView[] chipViews = (TextView[]) chips.toArray(new TextView[0]);
                    final View chipRow = activity.chipRow(Arrays.copyOf(chipViews, chipViews.length));
                    chipRow.setPadding(0, 16, 0, 8);
                    layout.addView(chipRow);
                    // The records come from captureF, not from o, so an empty instruction list can
                    // still show records, and an empty record list shows a placeholder label.
                    final ArrayList records = BaseActivity.toMapList(this.captureF);
                    if (records.isEmpty()) {
                        layout.addView(BaseActivity.label(activity, "Bugün kayıt yok.", 0.0F, -7829368, false, 10));
                    }
                    for (final Object item : records) {
                        final Map record = (Map) item;
                        // The display name is looked up by the record's kanal value; a missing
                        // entry becomes an empty string, so the title then starts with the space
                        // separator before the formatted zaman.
                        final String channelName = (String) channelNames.get(record.get("kanal"));
                        final TextView title = BaseActivity.label(activity,
                                AppUtils.appendValue(record, "baslik",
                                        new StringBuilder(channelName == null ? "" : channelName).append(' ')
                                                .append(BaseActivity.formatTime(record.get("zaman"))).append(" · ")),
                                13.0F, 0, true, 4);
                        title.setPadding(0, 10, 0, 2);
                        // When this returns null, only the title row is added for the record and
                        // no body label.
                        final String text = StringHelpers.addViewAndGet(layout, title, record, "metin");
                        if (text != null) {
                            final TextView textView = BaseActivity.label(activity, text, 13.0F, -12632250, false, 8);
                            // The body is clipped to two lines, and the click listener receives
                            // the same TextView it is attached to.
                            textView.setMaxLines(2);
                            textView.setOnClickListener(new ViewClickListener(textView, (byte) 3));
                            layout.addView(textView);
                        }
                    }
                    // The check keeps a refresh from calling show again on a dialog that is
                    // already open.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    return UnitValue.INSTANCE;
                }
                // Builds the request for firma_cari_iste from the form and passes o, as a Task, to
                // the result callback.
                case 1: {
                    final AyarlarActivity activity = (AyarlarActivity) this.captureD;
                    final JSONObject request = new JSONObject().put("tur", ((SelectedOption) this.captureE).selected());
                    // readInt returning null, such as for an empty field, falls back to 30 here
                    // and to 5 for odeme below.
                    final Integer cutoff = AppUtils.readInt((EditText) this.captureF);
                    request.put("kesim", cutoff != null ? cutoff.intValue() : 30);
                    final Integer paymentDays = AppUtils.readInt((EditText) this.captureG);
                    // unvan and vkn are sent trimmed, and taahhut is always true whatever the form
                    // shows.
                    request.put("odeme", paymentDays != null ? paymentDays.intValue() : 5)
                            .put("unvan", StringUtils.trim(((EditText) this.captureH).getText().toString()).toString())
                            .put("vkn", StringUtils.trim(((EditText) this.captureI).getText().toString()).toString())
                            .put("taahhut", true);
                    activity.callFunction("firma_cari_iste", request, new RequestResultCallback((Task) o, activity, (byte) 0));
                    return UnitValue.INSTANCE;
                }
                // o is the chosen type; a blank choice returns without changing the request or any
                // label.
                case 2: {
                    final String type = (String) o;
                    // Both the stored tur and the label use only the first 30 characters of the
                    // choice.
                    if (!StringUtils.isBlank(type)) {
                        ((JSONObject) this.captureD).put("tur", StringUtils.take(30, type));
                        ((TextView) this.captureE).setText("Tür: ".concat(StringUtils.take(30, type)));
                        final Button sectionButton = (Button) this.captureF;
                        // Visibility 0 is VISIBLE and 8 is GONE, so the section button is hidden
                        // exactly when the chosen type is in the captureG list.
                        sectionButton.setVisibility(!((ArrayList) this.captureG).contains(type) ? 0 : 8);
                        // A missing sectionNames entry for the adapter's value concatenates as the
                        // text null.
                        sectionButton.setText("Bölüm: " + (String) ((CalisanlarActivity) this.captureH).sectionNames.get(((Adapter) this.captureI).value));
                    }
                    return UnitValue.INSTANCE;
                }
                // Sends the selected couriers through kurye_gonder; with nothing selected it only
                // shows a message and makes no request.
                case 3: {
                    final Set selected = (LinkedHashSet) this.captureD;
                    final FirmaKuryeActivity activity = (FirmaKuryeActivity) this.captureE;
                    final CheckBox openEnded = (CheckBox) this.captureF;
                    final CheckBox askFirst = (CheckBox) this.captureH;
                    final CheckBox cutShift = (CheckBox) this.captureI;
                    if (selected.isEmpty()) {
                        activity.showMessage("Kurye seçin.");
                    }
                    else {
                        // teller lists the phones in the set's insertion order, next to the
                        // activity's auth hash under h.
                        final JSONObject request = new JSONObject().put("h", activity.authHash())
                                .put("teller", new JSONArray((Collection) ListUtils3.toList(selected)));
                        Object until;
                        // An open-ended send stores JSONObject.NULL as bit_; otherwise the
                        // DateHolder's millis are formatted in UTC, so 0 becomes
                        // 1970-01-01T00:00:00.000Z.
                        if (openEnded.isChecked()) {
                            until = JSONObject.NULL;
                        }
                        else {
                            final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                            format.setTimeZone(TimeZone.getTimeZone("UTC"));
                            until = format.format(new Date(((DateHolder) this.captureG).millis));
                        }
                        // kes can be true only when the send is not open-ended, so a checked
                        // cut-shift box is ignored for open-ended sends.
                        request.put("bit_", until).put("sor", askFirst.isChecked())
                                .put("kes", !openEnded.isChecked() && cutShift.isChecked());
                        // The confirmation text follows the askFirst box, the same flag that is
                        // sent as sor.
                        activity.callFunctionWithMessage("kurye_gonder", request,
                                askFirst.isChecked() ? "Kuryelere soruldu." : "Kurye gönderildi.",
                                new SendResultCallback((Task) o, activity, (byte) 18));
                    }
                    return UnitValue.INSTANCE;
                }
                // Replaces the contents of linearLayout with one row per rental vehicle in o, or a
                // placeholder when there are none.
                case 4: {
                    final LinearLayout linearLayout = (LinearLayout) this.captureD;
                    final FirmalarActivity firmalarActivity = (FirmalarActivity) this.captureE;
                    final String firmCode = (String) this.captureF;
                    linearLayout.removeAllViews();
                    final ArrayList vehicles = BaseActivity.toMapList(o);
                    if (vehicles.isEmpty()) {
                        linearLayout.addView(BaseActivity.label(firmalarActivity, "Kiralık araç yok.", 13.0F, -7829368, false, 8));
                    }
                    for (final Object item : vehicles) {
                        final Map map = (Map) item;
                        final LinearLayout horizontalLayout = new LinearLayout(firmalarActivity);
                        horizontalLayout.setOrientation(0);
                        horizontalLayout.setGravity(16);
                        horizontalLayout.setPadding(0, 8, 0, 8);
                        // The name joins the non-null brand and model with a space; when both are
                        // absent the join is empty and the name falls back to String.valueOf of
                        // tur, which is the text null if tur is missing too.
                        String name = ListUtils3.joinToString(ArrayLists.filterNotNull(new String[]{
                                BaseActivity.asText(map.get("marka")), BaseActivity.asText(map.get("model"))}), " ", null, 62);
                        if (name.length() == 0) {
                            name = String.valueOf(map.get("tur"));
                        }
                        final String type = BaseActivity.asText(map.get("tur"));
                        final Object year = map.get("yil");
                        // The year is cast to long, so a stored 12.7 would show as 12.
                        final String yearText = year != null ? String.valueOf((long) BaseActivity.toDouble(year)) : null;
                        final String fuel = BaseActivity.asText(map.get("yakit"));
                        final String daily = BaseActivity.formatMoney(map.get("gunluk")).concat(" / gün");
                        final Object offerValue = map.get("teklif");
                        // teklif is used only when it is a map; any other value leaves the total
                        // out.
                        final Map offer = offerValue instanceof Map ? (Map) offerValue : null;
                        final String offerText = offer != null ? "Toplam ".concat(BaseActivity.formatMoney(offer.get("tutar"))) : null;
                        final Object deposit = map.get("depozito");
                        String depositText = null;
                        // The deposit appears only when it is present and greater than zero.
                        if (deposit != null && BaseActivity.toDouble(deposit) > 0.0) {
                            depositText = "Depozito ".concat(BaseActivity.formatMoney(deposit));
                        }
                        // Null parts are dropped before the join, and the daily price is never
                        // null, so the subtitle always has at least that part.
                        final String subtitle = ListUtils3.joinToString(ArrayLists.filterNotNull(new String[]{
                                type, yearText, fuel, daily, offerText, depositText}), " · ", null, 62);
                        final LinearLayout linearLayout2 = new LinearLayout(firmalarActivity);
                        linearLayout2.setOrientation(1);
                        linearLayout2.addView(BaseActivity.label(firmalarActivity, name, 14.0F, 0, true, 4));
                        linearLayout2.addView(BaseActivity.label(firmalarActivity, subtitle, 11.0F, -9342598, false, 8));
                        // Width 0 with weight 1 lets the text column take all the space the
                        // trailing label or button leaves free.
                        horizontalLayout.addView(linearLayout2, new LinearLayout.LayoutParams(0, -2, 1.0F));
                        // Only a dolu value equal to Boolean.TRUE shows the label; a missing or
                        // false value offers the request button with the captured dates and
                        // adapter.
                        if (Checks.areEqual(map.get("dolu"), Boolean.TRUE)) {
                            horizontalLayout.addView(BaseActivity.label(firmalarActivity, "Dolu", 12.0F, -7829368, false, 8));
                        }
                        else {
                            horizontalLayout.addView(firmalarActivity.actionButton("İste", Integer.valueOf(-16484265),
                                    new UiAction(firmalarActivity, firmCode, map, (DateHolder) this.captureG,
                                            (DateHolder) this.captureH, (Adapter) this.captureI)));
                        }
                        linearLayout.addView(horizontalLayout);
                    }
                    return UnitValue.INSTANCE;
                }
                // Applies a first-level choice in the three-level picker: Hepsi clears the stored
                // value and disables the second button, while any other value is stored and
                // enables it.
                case 5: {
                    final String s = (String) o;
                    if (s.equals("Hepsi")) {
                        ((Adapter) this.captureI).value = "";
                        ((TextView) this.captureD).setText((CharSequence) "İl Seç (hepsi)");
                        ((View) this.captureE).setEnabled(false);
                        ((TextView) this.captureE).setText((CharSequence) "İlçe Seç (önce İl seçin)");
                    }
                    else {
                        ((Adapter) this.captureI).value = s;
                        ((TextView) this.captureD).setText((CharSequence) ("İl: " + (String) ((Adapter) this.captureI).value));
                        ((View) this.captureE).setEnabled(true);
                        ((TextView) this.captureE).setText((CharSequence) "İlçe Seç");
                    }
                    ((LinkedHashSet) this.captureF).clear();
                    ((LinkedHashSet) this.captureG).clear();
                    ((View) this.captureH).setEnabled(false);
                    ((TextView) this.captureH).setText((CharSequence) "Mahalle Seç (önce İlçe seçin)");
                    return UnitValue.INSTANCE;
                }
                // Opens the package edit dialog for the current record; it does nothing once the
                // activity is finishing.
                case 6: {
                    final Activity activity = (Activity) this.captureD;
                    final Map order = (Map) this.captureG;
                    final Assignment current = (Assignment) this.captureE;
                    final Assignment paymentTypes = (Assignment) o;
                    if (!activity.isFinishing()) {
                        // Payment choices are the two defaults followed by the non-null keys of
                        // o's children, with duplicates removed by the set conversion.
                        final Collection defaults = (Collection) ListFactory.listOf(new String[]{"Nakit", "Kredi Kartı"});
                        final ArrayList keys = new ArrayList();
                        for (final Object child : paymentTypes.children()) {
                            final String key = ((Assignment) child).key();
                            if (key != null) {
                                keys.add(key);
                            }
                        }
                        List options = ListUtils3.toList(ListUtils3.toSet(ListUtils3.plus(defaults, keys)));
                        // A stored payment type that is not in the list is put first, so the
                        // dialog can still show and keep it.
                        if (OrderFields.getString(current, "odemeTuru").length() > 0 && !options.contains(OrderFields.getString(current, "odemeTuru"))) {
                            options = ListUtils3.plus((Collection) ListFactory.listOfOne(OrderFields.getString(current, "odemeTuru")), (Iterable) options);
                        }
                        final DialogBuilder dialogBuilder = new DialogBuilder(activity);
                        final EditText nameField = DialogBuilder.addField(dialogBuilder, "Müşteri adı", OrderFields.getString(current, "musteriAdi"), null, null, 12);
                        final EditText phoneField = DialogBuilder.addField(dialogBuilder, "Telefon", OrderFields.getString(current, "telefon"), NumberType.TELEFON, null, 8);
                        final ArrayList choices = new ArrayList(CollectionUtils.sizeOrDefault(options));
                        for (final Object option : options) {
                            final String optionName = (String) option;
                            choices.add(new KeyValue(optionName, optionName));
                        }
                        final String paymentType = OrderFields.getString(current, "odemeTuru");
                        final SelectedOption paymentField = dialogBuilder.addChoice("Ödeme",
                                paymentType.length() == 0 ? (String) ListUtils3.first(options) : paymentType, choices);
                        final EditText addressField = DialogBuilder.addField(dialogBuilder, "Adres", OrderFields.getString(current, "adres"), null, null, 12);
                        final EditText noteField = DialogBuilder.addField(dialogBuilder, "Açıklama", OrderFields.getString(current, "aciklama"), null, null, 12);
                        // Products and total can be edited only without an order map; with an
                        // order, the products button below is shown instead.
                        final EditText productsField = order == null
                                ? DialogBuilder.addField(dialogBuilder, "Ürünler", OrderFields.getString(current, "urunler"), null, null, 12) : null;
                        EditText totalField = null;
                        if (order == null) {
                            // A total that is not a Number starts as an empty field.
                            final Object total = current.child("genelToplam").value;
                            final String totalText = total instanceof Number ? total.toString() : "";
                            totalField = DialogBuilder.addField(dialogBuilder, "Tutar (₺)", totalText, NumberType.ONDALIK, null, 8);
                        }
                        if (order != null) {
                            final Button item = new Button(activity);
                            final Object id = order.get("id");
                            // The id is read as a number directly or parsed from its text; "42"
                            // shows as #42, and a null or unparseable id shows as #0.
                            double doubleValue;
                            if (id instanceof Number) {
                                doubleValue = ((Number) id).doubleValue();
                            }
                            else {
                                final Double parsed = id != null ? NumberParsing.toDoubleOrNull(id.toString()) : null;
                                doubleValue = parsed != null ? parsed.doubleValue() : 0.0;
                            }
                            item.setText("Ürünleri değiştir (sipariş #" + (long) doubleValue + ") ›");
                            item.setAllCaps(false);
                            item.setOnClickListener(new OrderClickListener(order, activity, (String) this.captureF, (byte) 11));
                            dialogBuilder.addView(item);
                        }
                        final String receiptNo = OrderFields.getString(current, "adisyonNo");
                        // The title reads Adisyon yok when there is no receipt number, and the
                        // save action gets null for the products and total fields whenever an
                        // order map exists.
                        DialogBuilder.show(dialogBuilder,
                                StringHelpers.appendAndBuild(new StringBuilder("Adisyon "), receiptNo.length() == 0 ? "yok" : receiptNo, " · paketi düzenle"),
                                order != null ? "Müşteri bilgisini kaydet" : "Kaydet", null,
                                new OrderSaveAction(nameField, phoneField, addressField, noteField, paymentField, order, totalField,
                                        activity, productsField, (String) this.captureF, (String) this.captureH, (Task) this.captureI), 4);
                    }
                    return UnitValue.INSTANCE;
                }
                // Saves a rental customer through kiralama_musteri_kaydet, then reloads through
                // the captureI action.
                case 7: {
                    final Long customerId = (Long) this.captureG;
                    final KiralamaActivity activity = (KiralamaActivity) this.captureH;
                    final JSONObject values = StringHelpers.putTrimmed((EditText) this.captureE,
                            new JSONObject().put("ehliyetTarih", (String) ((SelectedOption) this.captureD).value), "adres");
                    // Each form field is stored under its map key with trimmed text, in the
                    // LinkedHashMap's insertion order.
                    for (final Object item : ((LinkedHashMap) this.captureF).entrySet()) {
                        final Map.Entry entry = (Map.Entry) item;
                        values.put((String) entry.getKey(), StringUtils.trim(((EditText) entry.getValue()).getText().toString()).toString());
                    }
                    // An existing id is repeated as a string inside v; for a new customer the
                    // outer id is sent as JSONObject.NULL.
                    if (customerId != null) {
                        values.put("id", String.valueOf(customerId.longValue()));
                    }
                    activity.callFunction("kiralama_musteri_kaydet",
                            new JSONObject().put("id", customerId == null ? JSONObject.NULL : customerId).put("v", values),
                            new ReloadCallback((Task) o, activity, (ActionFunction) this.captureI, (byte) 18));
                    return UnitValue.INSTANCE;
                }
                // Assigns a pool package to a courier with a single guarded multi-path write.
                case 8: {
                    final PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.captureD;
                    final String sourceFirmCode = (String) this.captureE;
                    final ItemRecord itemRecord = (ItemRecord) this.captureF;
                    final String courierPhone = (String) this.captureG;
                    final String courierName = (String) this.captureH;
                    final String courierCollection = (String) this.captureI;
                    final Map extra = (Map) o;
                    final String packageId = itemRecord.id;
                    // The assigned snapshot copies the record's fields and stamps the current
                    // time; the entries in o are applied afterwards, so they win on any shared
                    // key.
                    final Map assigned = MapFactory.mutableMapOf(new KeyValue[]{
                            new KeyValue("adisyonNo", itemRecord.receiptNo),
                            new KeyValue("telefon", itemRecord.phone),
                            new KeyValue("adres", itemRecord.address),
                            new KeyValue("aciklama", itemRecord.note),
                            new KeyValue("siparisNo", itemRecord.orderNo),
                            new KeyValue("fisNo", itemRecord.slipNo),
                            new KeyValue("urunler", itemRecord.products),
                            new KeyValue("genelToplam", itemRecord.total),
                            new KeyValue("platform", itemRecord.platform),
                            new KeyValue("atanmaZamani", Long.valueOf(System.currentTimeMillis())),
                            new KeyValue("hazir", Boolean.valueOf(Checks.areEqual(itemRecord.status, "hazir"))),
                            new KeyValue("kaynakFirmaKodu", sourceFirmCode),
                            new KeyValue("musteriAdi", itemRecord.customerName)});
                    assigned.putAll(extra);
                    // An empty courier name falls back to the phone for kuryeAd, while
                    // rezerveKuryeAd below receives the name as it is, even when empty.
                    final String displayName = courierName.length() == 0 ? courierPhone : courierName;
                    // live extends the assigned snapshot with the courier's phone and display name
                    // and with the yolaCikti and teslimAlindi flags set to false.
                    final LinkedHashMap live = MapFactory.plus(assigned, MapFactory.mapOf(new KeyValue[]{
                            new KeyValue("kuryeTel", courierPhone),
                            new KeyValue("kuryeAd", displayName),
                            new KeyValue("yolaCikti", Boolean.FALSE),
                            new KeyValue("teslimAlindi", Boolean.FALSE),
                            new KeyValue("hazir", Boolean.valueOf(Checks.areEqual(itemRecord.status, "hazir")))}));
                    // Writes only go through while the package is still in the pool and the courier check holds.
                    final List conditions = ListFactory.listOf(new PathCondition[]{
                            new PathCondition(StringHelpers.appendPathAndBuild(new StringBuilder("firmalar/"), paketYonetimActivity.firmCode, "/havuz/", packageId), "var", null),
                            PackageActions.courierCondition(paketYonetimActivity, sourceFirmCode, packageId, courierPhone)});
                    // The pool reservation paths sit under the activity's own firmCode, while the
                    // assigned and live copies sit under the source firm, the courier collection
                    // and the courier's phone.
                    final Map updates = MapFactory.mapOf(new KeyValue[]{
                            new KeyValue("firmalar/" + paketYonetimActivity.firmCode + "/havuz/" + packageId + "/rezerveKuryeTel", courierPhone),
                            new KeyValue("firmalar/" + paketYonetimActivity.firmCode + "/havuz/" + packageId + "/rezerveKuryeAd", courierName),
                            new KeyValue(StringHelpers.appendPathAndBuild(new StringBuilder("firmalar/").append(sourceFirmCode).append('/').append(courierCollection).append('/'),
                                    courierPhone, "/atananPaketler/", packageId), assigned),
                            new KeyValue(StringHelpers.concatPath("firmalar/", sourceFirmCode, "/canliTeslimatlar/", packageId), live)});
                    // The message is shown when a condition fails; the UiAction captures the same
                    // record, source firm, collection and courier.
                    PackageActions.runGuarded(paketYonetimActivity, conditions, updates,
                            "Paket artık havuzda değil ya da başka bir kuryeye atanmış; liste yenilendi.",
                            new UiAction(itemRecord, sourceFirmCode, courierCollection, courierPhone, paketYonetimActivity, courierName, (byte) 6));
                    return UnitValue.INSTANCE;
                }
                // Builds and returns a card for one package group; o supplies the group key and
                // its items.
                case 9: {
                    final ItemStatus itemStatus = (ItemStatus) o;
                    final PaketYonetimActivity paketYonetimActivity2 = (PaketYonetimActivity) this.captureE;
                    final String firmCode = (String) this.captureF;
                    final List labels = (List) this.captureG;
                    final ArrayList packages = (ArrayList) this.captureH;
                    final TextView textView = (TextView) this.captureI;
                    final LinearLayout linearLayout3 = (LinearLayout) this.captureD;
                    final String groupKey = itemStatus.key;
                    final List items = itemStatus.items;
                    KeyValue match = null;
                    for (final Object candidate : labels) {
                        if (Checks.areEqual(((KeyValue) candidate).key, groupKey)) {
                            match = (KeyValue) candidate;
                            break;
                        }
                    }
                    // The title is the value of the first label whose key matches, and it falls
                    // back to the group key when no label matches or its value is null.
                    final String title = match != null && match.value != null ? (String) match.value : groupKey;
                    final LinearLayout linearLayout4 = new LinearLayout(paketYonetimActivity2);
                    linearLayout4.setOrientation(1);
                    linearLayout4.setPadding(20, 20, 20, 20);
                    linearLayout4.setBackgroundColor(-3104);
                    // Width -1 (MATCH_PARENT) with height -2 (WRAP_CONTENT) and a 16-pixel bottom
                    // margin stack the cards apart.
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.setMargins(0, 0, 0, 16);
                    linearLayout4.setLayoutParams(layoutParams);
                    final TextView textView2 = new TextView(paketYonetimActivity2);
                    textView2.setText(title);
                    textView2.setTextSize(14.0F);
                    textView2.setTypeface(null, 1);
                    linearLayout4.addView(textView2);
                    // Every action built for an item captures the outer layout, the package list
                    // and the labels, alongside the item and group key.
                    for (final Object element : items) {
                        final ItemFlags item = (ItemFlags) element;
                        final ItemPrimaryAction primary = new ItemPrimaryAction(paketYonetimActivity2, item, groupKey, firmCode, packages, labels, textView, linearLayout3);
                        final ItemSecondaryAction secondary = new ItemSecondaryAction(item, groupKey, paketYonetimActivity2, firmCode, packages, labels, textView, linearLayout3);
                        final ItemMenuAction menu = new ItemMenuAction(paketYonetimActivity2, item, groupKey, title, (byte) 1);
                        final ItemInfoAction info = new ItemInfoAction(paketYonetimActivity2, item, (byte) 1);
                        final PageTask pageTask = new PageTask(paketYonetimActivity2, firmCode, groupKey, title, item, (byte) 6);
                        final ItemMenuAction groupMenu = new ItemMenuAction(paketYonetimActivity2, firmCode, groupKey, item);
                        PackageCards.addCard(paketYonetimActivity2, item, linearLayout4, -3104, title, primary, true, secondary, menu, info, title, true, true, pageTask, groupMenu);
                    }
                    // The button is disabled when every package of the group is already dispatched.
                    boolean allDispatched = false;
                    // allDispatched stays false for an empty group, so an empty group keeps an
                    // enabled button.
                    if (!items.isEmpty()) {
                        allDispatched = true;
                        for (final Object element : items) {
                            if (!((ItemFlags) element).dispatched) {
                                allDispatched = false;
                                break;
                            }
                        }
                    }
                    final Button button = new Button(paketYonetimActivity2);
                    button.setText("Dağıtıma Çıkar");
                    button.setEnabled(!allDispatched);
                    // A disabled button is also dimmed to 40 percent opacity.
                    button.setAlpha(allDispatched ? 0.4F : 1.0F);
                    button.setOnClickListener(new PackageActionListener(paketYonetimActivity2, firmCode, groupKey, title, items, linearLayout4, (byte) 0));
                    linearLayout4.addView(button);
                    return linearLayout4;
                }
                // Records one route distance under captureE; once every expected route has
                // reported, it picks the shortest.
                case 10: {
                    final LinkedHashMap results = (LinkedHashMap) this.captureD;
                    final Counter counter = (Counter) this.captureF;
                    results.put((String) this.captureE, ((RouteResult) o).distance);
                    // The choice runs only on the call that brings the counter up to the size of
                    // the captureG list, so each expected route must report once and the counter
                    // must start below that size.
                    if (++counter.value == ((List) this.captureG).size()) {
                        Map.Entry best = null;
                        for (final Object item : results.entrySet()) {
                            final Map.Entry entry = (Map.Entry) item;
                            // The strict greater-than keeps the first entry on ties; for example,
                            // A=5.0 then B=3.2 picks B, and two equal distances keep the earlier
                            // one.
                            if (best == null || Double.compare(((Number) best.getValue()).doubleValue(), ((Number) entry.getValue()).doubleValue()) > 0) {
                                best = entry;
                            }
                        }
                        ((Chooser) this.captureH).choose(best != null ? (String) best.getKey() : null, (Assignment) this.captureI, null);
                    }
                    return UnitValue.INSTANCE;
                }
                // Rebuilds the chat thread from o, then adds a prompt card when some AI replies
                // are still pending.
                default: {
                    final WhatsAppActivity whatsAppActivity = (WhatsAppActivity) this.captureE;
                    final ViewGroup linearLayout5 = (LinearLayout) this.captureD;
                    final View scrollView = (ScrollView) this.captureF;
                    final ArrayList messages = BaseActivity.toMapList(o);
                    linearLayout5.removeAllViews();
                    for (final Object item : messages) {
                        final Map map3 = (Map) item;
                        final boolean incoming = Checks.areEqual(map3.get("yon"), "gelen");
                        // A message is pending only if it is outgoing, has kaynak yz and durum
                        // bekliyor; pending messages get their own bubble and border colours.
                        final boolean pending = Checks.areEqual(map3.get("yon"), "giden") && Checks.areEqual(map3.get("kaynak"), "yz") && Checks.areEqual(map3.get("durum"), "bekliyor");
                        final ViewGroup bubble = whatsAppActivity.bubble(incoming ? -1 : (pending ? -68665 : -3015963), pending ? -278748 : -1710101);
                        final TextView messageView = BaseActivity.label(whatsAppActivity, String.valueOf(map3.get("metin")), 14.0F, 0, false, 12);
                        messageView.setTextIsSelectable(true);
                        bubble.addView(messageView);
                        // The footer names the sender, shows the formatted zaman, and adds
                        // bekletiliyor for pending messages or gitmedi for durum hata.
                        final TextView metaView = BaseActivity.label(whatsAppActivity,
                                (incoming ? "Müşteri" : (Checks.areEqual(map3.get("kaynak"), "patron") ? "Siz" : "Yapay zekâ"))
                                        + " · " + BaseActivity.formatDateTime(map3.get("zaman"))
                                        + (pending ? " · bekletiliyor" : (Checks.areEqual(map3.get("durum"), "hata") ? " · gitmedi" : "")),
                                11.0F, -9342598, false, 8);
                        metaView.setGravity(8388613);
                        bubble.addView(metaView);
                        final LinearLayout contentLayout = new LinearLayout(whatsAppActivity);
                        // Gravity START or END aligns incoming messages to one side and the others
                        // to the other side, with a 32 dp inset on the opposite edge.
                        contentLayout.setGravity(incoming ? 8388611 : 8388613);
                        contentLayout.setPadding(incoming ? 0 : whatsAppActivity.dp(32), 0, incoming ? whatsAppActivity.dp(32) : 0, 0);
                        contentLayout.addView(bubble, new LinearLayout.LayoutParams(-2, -2));
                        linearLayout5.addView(contentLayout);
                    }
                    // The same pending test runs again to count messages; the guard throws if the
                    // count ever wraps below zero.
                    int pendingCount = 0;
                    for (final Object item : messages) {
                        final Map map4 = (Map) item;
                        if (Checks.areEqual(map4.get("yon"), "giden") && Checks.areEqual(map4.get("kaynak"), "yz")
                                && Checks.areEqual(map4.get("durum"), "bekliyor") && ++pendingCount < 0) {
                            ListFactory.throwCountOverflow();
                            throw null;
                        }
                    }
                    if (pendingCount > 0) {
                        final ViewGroup prompt = BaseActivity.card(whatsAppActivity, -68665, 2);
                        prompt.addView(BaseActivity.label(whatsAppActivity,
                                StringHelpers.surround(pendingCount, "Yapay zekânın yarıda kalan ", " mesajı var. Devam edeyim mi?"),
                                14.0F, 0, false, 12));
                        // Both buttons share the same BooleanHolder, key string and dialog, and
                        // differ only in the action kind: 0 to continue or 1 to cancel.
                        prompt.addView(whatsAppActivity.buttonRow(
                                whatsAppActivity.actionButton("Devam et, gönder", Integer.valueOf(-16484265),
                                        new PendingReplyAction((BooleanHolder) this.captureG, whatsAppActivity, (String) this.captureI, (AlertDialog) this.captureH, (byte) 0)),
                                whatsAppActivity.actionButton("İptal et", null,
                                        new PendingReplyAction((BooleanHolder) this.captureG, whatsAppActivity, (String) this.captureI, (AlertDialog) this.captureH, (byte) 1))));
                        linearLayout5.addView(prompt);
                    }
                    // Posting defers the scroll until the UI thread's queue has handled the views
                    // just added.
                    scrollView.post(new ScrollRunnable(scrollView, (byte) 3));
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this erased cast rethrows the
        // original throwable unchanged and never returns; the throw in front of the call only
        // satisfies the compiler.
        throw (T) thrown;
    }
}
