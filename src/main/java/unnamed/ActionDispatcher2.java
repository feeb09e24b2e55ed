/*
 * Runs one of several screen actions chosen by the kind byte, each using the target object and
 * flag captured at construction plus the input passed to apply2. Some kinds update state on the
 * target, such as the assistant config, a selection list, site data or a view's tint. Others build
 * and show dialogs or fill a layout, and kind 4 returns a finished card view instead of
 * UnitValue.INSTANCE. The target must have the type the chosen kind casts it to, or apply2 fails
 * with ClassCastException. Any throwable raised inside, including checked ones from
 * JSONObject.put, leaves apply2 unchanged through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.kurye.ReklamActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.ManagerUtils;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.SiteActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Callback bound to a target and a boolean; {@link #kind} selects which screen action runs.
 */
public final class ActionDispatcher2 implements ActionFunction {

    /**
     * Selects the branch in apply2: values 0 to 8 have their own cases, and any other value falls
     * to the default view-tint branch.
     */
    public final byte kind;
    /**
     * Object the chosen branch casts and acts on; its required type depends on kind, e.g.
     * AsistanActivity for 0, SelectedItem for 7 or a View for the default branch.
     */
    public final Object target;
    /**
     * Meaning differs per kind: it sets the sharing value, picks a message, labels or buttons,
     * gates extra rows, or chooses between removing and adding an id.
     */
    public final boolean flag;

    /**
     * Always yields kind 7, so apply2 toggles this item's id in the SelectionHolder it receives.
     */
    public ActionDispatcher2(boolean flag, SelectedItem item) {
        this.kind = 7;
        this.flag = flag;
        this.target = item;
    }

    /**
     * Accepts any kind; the callback passed here must match the type that kind's branch casts
     * target to.
     */
    public ActionDispatcher2(KeyEvent.Callback callback, boolean flag, byte kind) {
        this.kind = kind;
        this.target = callback;
        this.flag = flag;
    }

    @Override // unnamed.ActionFunction
    public final Object apply2(Object input) {
        try {
            // Shared fallback used in kinds 0 and 4 whenever a looked-up map is missing.
            Map emptyMap = EmptyMaps.EMPTY;
            boolean flag = this.flag;
            Object target = this.target;
            switch (this.kind) {
                case 0: {
                    AsistanActivity asistanActivity = (AsistanActivity) target;
                    Map config = asistanActivity.config;
                    // A null config is swapped for the empty map, so the update can still be built
                    // on top of it.
                    Map baseConfig = config == null ? emptyMap : config;
                    Object sharingValue = config != null ? config.get("paylasim") : null;
                    // A missing or non-map "paylasim" entry also starts from the empty map.
                    Map sharing = sharingValue instanceof Map ? (Map) sharingValue : null;
                    if (sharing == null) {
                        sharing = emptyMap;
                    }
                    // Sets "gelistirme" to the flag inside the sharing map, e.g. flag true gives
                    // gelistirme=TRUE, before the map is stored back under "paylasim".
                    Map updatedSharing = MapUtils.plus(sharing, new KeyValue("gelistirme", Boolean.valueOf(flag)));
                    // The activity's config field is reassigned with the combined result; nothing
                    // is written until this assignment.
                    asistanActivity.config = MapUtils.plus(baseConfig, new KeyValue("paylasim", updatedSharing));
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    AyarlarActivity ayarlarActivity = (AyarlarActivity) target;
                    // Only reports the flag's state to the user; no setting is changed in this
                    // branch.
                    ayarlarActivity.showMessage(flag ? "Özel paket açık." : "Özel paket kapalı.");
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    Activity activity = (Activity) target;
                    Map data = (Map) input;
                    // getClass throws NullPointerException on a null input before any device work
                    // starts.
                    data.getClass();
                    List devices = AuthHelper.deviceList(data);
                    boolean allowed = Checks.areEqual(data.get(""), Boolean.TRUE);
                    boolean isCollection = devices instanceof Collection;
                    // Counts devices whose "durum" differs from the compared value; this count is
                    // the first number in the dialog title.
                    int activeCount = 0;
                    if (isCollection && ((Collection) devices).isEmpty()) {
                        activeCount = 0;
                    } else {
                        for (Object item : devices) {
                            if (!Checks.areEqual(((Map) item).get("durum"), "")) {
                                activeCount++;
                                // The count can only turn negative by wrapping past
                                // Integer.MAX_VALUE, and that case is handed to the overflow
                                // helper.
                                if (activeCount < 0) {
                                    ListFactory.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                    // Lines are built in the same order as devices, so the index a tap reports
                    // points at the same device inside DeviceSelectListener.
                    ArrayList lines = new ArrayList(CollectionUtils.sizeOrDefault(devices));
                    for (Object item : devices) {
                        Map device = (Map) item;
                        Object state = device.get("durum");
                        // A device whose "durum" equals "onayli" gets the label "onaylı"; other
                        // states add no label text.
                        String stateLabel = Checks.areEqual(state, "") ? ""
                                : Checks.areEqual(state, "onayli") ? "onaylı" : "";
                        StringBuilder sb = new StringBuilder();
                        Object name = device.get("");
                        if (name == null) {
                            name = "";
                        }
                        sb.append(name);
                        Boolean bool = Boolean.TRUE;
                        sb.append(Checks.areEqual(device.get(""), bool) ? "" : "");
                        sb.append('\n');
                        sb.append(stateLabel);
                        // The " · AYARLANMADI" marker is appended only when "ayarlanmadi" is
                        // exactly Boolean.TRUE.
                        sb.append(Checks.areEqual(device.get("ayarlanmadi"), bool) ? " · AYARLANMADI" : "");
                        Object cashValue = device.get("kasaNo");
                        // A numeric "kasaNo" adds its integer part, e.g. 3.0 gives " · Kasa 3"; a
                        // missing or non-numeric value adds nothing.
                        Number cashNumber = cashValue instanceof Number ? (Number) cashValue : null;
                        String cashText = cashNumber != null ? " · Kasa " + cashNumber.intValue() : null;
                        if (cashText == null) {
                            cashText = "";
                        }
                        sb.append(cashText);
                        Object usageValue = device.get("kullanimAd");
                        // Only a String "kullanimAd" is appended; any other value adds nothing.
                        String usageName = usageValue instanceof String ? (String) usageValue : null;
                        String usageText = usageName != null ? "".concat(usageName) : null;
                        if (usageText == null) {
                            usageText = "";
                        }
                        sb.append(usageText);
                        sb.append("");
                        sb.append(AuthHelper.formatLastSeen(device.get("sonGorulme")));
                        lines.add(sb.toString());
                    }
                    // Plain array form needed by AlertDialog.Builder.setItems.
                    String[] items = (String[]) lines.toArray(new String[0]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    StringBuilder title = new StringBuilder();
                    title.append("Cihazlarım (");
                    title.append(activeCount);
                    title.append('/');
                    // Title is "Cihazlarım (count/limit)": 2 counted devices and "sinir" 5 give
                    // "Cihazlarım (2/5)", while a missing or non-numeric limit shows "(2/-)".
                    Object limitValue = data.get("sinir");
                    Number limit = limitValue instanceof Number ? (Number) limitValue : null;
                    title.append(limit != null ? (Object) Integer.valueOf(limit.intValue()) : "-");
                    title.append(')');
                    // Tapping a line hands the device list, the allowed value, the activity and
                    // the flag to DeviceSelectListener; "Kapat" only closes the dialog.
                    AlertDialog.Builder dialog = builder.setTitle(title.toString())
                            .setItems((CharSequence[]) items, new DeviceSelectListener(devices, allowed, activity, flag))
                            .setPositiveButton("Kapat", null);
                    // The neutral button is offered only when a matching approved device exists
                    if (!isCollection || !((Collection) devices).isEmpty()) {
                        // The loop stops at the first match, so the neutral button is set at most
                        // once.
                        for (Object item : devices) {
                            Map device = (Map) item;
                            if (Checks.areEqual(device.get(""), Boolean.TRUE) && Checks.areEqual(device.get("durum"), "onayli")) {
                                dialog.setNeutralButton("", new NeutralClickListener(activity, (byte) 0));
                                break;
                            }
                        }
                    }
                    dialog.show();
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    FirmaKuryeActivity firmaKuryeActivity = (FirmaKuryeActivity) target;
                    JSONObject layout = (JSONObject) input;
                    // getClass rejects a null layout with NullPointerException before the request
                    // is built.
                    layout.getClass();
                    // Sends the selected firm, the layout under "duzen" and the flag under "esnaf"
                    // as "firma_kurye_payi_kaydet"; "Kaydedildi." is the success text and
                    // SaveCallback handles the reply, while a JSONException from put goes out
                    // through rethrow.
                    firmaKuryeActivity.sendRequest("firma_kurye_payi_kaydet", new JSONObject().put("", firmaKuryeActivity.selectedFirm()).put("duzen", layout).put("esnaf", flag), "Kaydedildi.", new SaveCallback(firmaKuryeActivity, (byte) 14));
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    MuhasebeActivity muhasebeActivity = (MuhasebeActivity) target;
                    Map document = (Map) input;
                    document.getClass();
                    // Builds one document card; this branch returns the card view itself rather
                    // than UnitValue.INSTANCE.
                    LinearLayout card = ManagerUtils.verticalLayout(muhasebeActivity, 0, 3);
                    Object statusValue = document.get("durum");
                    // A missing or non-string "durum" is treated as an empty status string.
                    String status = statusValue instanceof String ? (String) statusValue : null;
                    if (status == null) {
                        status = "";
                    }
                    Object buyerValue = document.get("alici");
                    Map buyer = buyerValue instanceof Map ? (Map) buyerValue : null;
                    if (buyer == null) {
                        buyer = emptyMap;
                    }
                    LinearLayout header = new LinearLayout(muhasebeActivity);
                    header.setOrientation(0);
                    StringBuilder headerText = new StringBuilder();
                    // The type label comes from typeLabels, falling back to the raw looked-up
                    // value when the map has no entry.
                    Object typeLabel = (String) muhasebeActivity.typeLabels.get(document.get(""));
                    if (typeLabel == null) {
                        typeLabel = document.get("");
                    }
                    headerText.append(typeLabel);
                    // Documents whose "ortam" is "test" get a " (test)" suffix in the header.
                    headerText.append(Checks.areEqual(document.get("ortam"), "test") ? " (test)" : "");
                    headerText.append("");
                    String documentNumber = ManagerUtils.stringOrNull(document.get("belgeNo"));
                    // Without a "belgeNo" string the numeric id is shown, truncated to a long:
                    // 42.0 gives "#42".
                    if (documentNumber == null) {
                        documentNumber = "#" + ((long) ManagerUtils.toNumber(document.get("")));
                    }
                    headerText.append(documentNumber);
                    // The header text is added with weight 1.0 ahead of the total, so both sit in
                    // the same horizontal row.
                    AppUtils.addWeighted(0, -2, 1.0f, header, ManagerUtils.textView(muhasebeActivity, headerText.toString(), 14.0f, 0, true, 4));
                    header.addView(ManagerUtils.textView(muhasebeActivity, ManagerUtils.formatMoney(document.get("toplam")), 14.0f, 0, true, 4));
                    card.addView(header);
                    StringBuilder details = new StringBuilder();
                    details.append(ManagerUtils.formatDate(document.get("olusturma")));
                    details.append("");
                    String buyerName;
                    // A buyer marked "kurumsal" shows "unvan" followed by another buyer field in
                    // parentheses; other buyers show a looked-up string or "Nihai tüketici" when
                    // it is absent.
                    if (Checks.areEqual(buyer.get(""), "kurumsal")) {
                        buyerName = buyer.get("unvan") + " (" + buyer.get("") + ")";
                    } else {
                        buyerName = ManagerUtils.stringOrNull(buyer.get(""));
                        if (buyerName == null) {
                            buyerName = "Nihai tüketici";
                        }
                    }
                    details.append(buyerName);
                    details.append("");
                    details.append(ManagerUtils.formatMoney(document.get("")));
                    card.addView(ManagerUtils.textView(muhasebeActivity, details.toString(), 12.0f, -9342598, false, 8));
                    // Status text comes from statusLabels, falling back to the raw status when
                    // there is no entry.
                    String statusLabel = (String) muhasebeActivity.statusLabels.get(status);
                    if (statusLabel == null) {
                        statusLabel = status;
                    }
                    // A pending "iptalIstegi" adds " · iptal ediliyor" unless the status is
                    // already "iptal", e.g. an "onaylandi" document with a request shows its label
                    // plus that suffix.
                    String statusText = statusLabel.concat(document.get("iptalIstegi") != null && !status.equals("iptal") ? " · iptal ediliyor" : "");
                    // The hash checks only narrow the choice; each branch confirms with equals, so
                    // another status with a matching hash still gets the default colour.
                    int statusHash = status.hashCode();
                    int statusColor;
                    if (statusHash != -1833280205) {
                        if (statusHash != -867963929) {
                            if (statusHash == 933550522 && status.equals("reddedildi")) {
                                statusColor = -4645860;
                            } else {
                                statusColor = -9342598;
                            }
                        } else if (status.equals("onaylandi")) {
                            statusColor = -16484265;
                        } else {
                            statusColor = -9342598;
                        }
                    } else if (status.equals("gonderildi")) {
                        statusColor = -4959479;
                    } else {
                        statusColor = -9342598;
                    }
                    // The status line goes onto the card, and the helper also returns the
                    // document's "hata" text, or null.
                    String errorText = ViewUtils.addViewAndGetString(card, muhasebeActivity.createText(statusText, 12.0f, statusColor, true), document, "hata");
                    if (errorText != null) {
                        // An error text is dropped once the status is "iptal", so cancelled
                        // documents show no error line.
                        if (status.equals("iptal")) {
                            errorText = null;
                        }
                        if (errorText != null) {
                            card.addView(ManagerUtils.textView(muhasebeActivity, errorText, 11.0f, -4645860, false, 8));
                        }
                    }
                    ArrayList buttons = new ArrayList();
                    // Numeric id as a long, shared by every button listener on this card.
                    long documentId = (long) ManagerUtils.toNumber(document.get(""));
                    // The PDF button appears only when "pdf" is exactly Boolean.TRUE.
                    if (Checks.areEqual(document.get("pdf"), Boolean.TRUE)) {
                        buttons.add(muhasebeActivity.createButton("PDF", null, new OrderActionListener(muhasebeActivity, documentId, (byte) 2)));
                    }
                    // This button needs both the flag and a status equal to the compared value.
                    if (flag && status.equals("")) {
                        buttons.add(muhasebeActivity.createButton("", null, new OrderActionListener(muhasebeActivity, documentId, (byte) 3)));
                    }
                    // Cancel is offered only when the status is neither "iptal" nor "reddedildi",
                    // no cancel request is pending, and, when the compared field equals
                    // "e_fatura", the status is not "gonderildi" or "onaylandi".
                    if (!ListUtils2.setOf(new String[]{"iptal", "reddedildi"}).contains(status) && document.get("iptalIstegi") == null
                            && (!Checks.areEqual(document.get(""), "e_fatura")
                            || !ListUtils2.setOf(new String[]{"gonderildi", "onaylandi"}).contains(status))) {
                        buttons.add(muhasebeActivity.createButton("İptal", Integer.valueOf(-4645860), new CancelOrderListener(muhasebeActivity, document, documentId, status, (byte) 2)));
                    }
                    // A button row is added only if at least one button exists; Arrays.copyOf
                    // passes the views as a fresh array to the varargs call.
                    if (!buttons.isEmpty()) {
                        View[] views = (View[]) buttons.toArray(new View[0]);
                        card.addView(muhasebeActivity.buttonRow(Arrays.copyOf(views, views.length)));
                    }
                    return card;
                }
                case 5: {
                    PatronActivity patronActivity = (PatronActivity) target;
                    UnitValue unitValue = UnitValue.INSTANCE;
                    // Non-map input, including null, shows nothing, but the branch still returns
                    // UnitValue.INSTANCE.
                    Map data = input instanceof Map ? (Map) input : null;
                    if (data != null) {
                        Object codeValue = data.get("");
                        if (codeValue == null) {
                            codeValue = "";
                        }
                        // Whatever value is found is turned into text with toString.
                        String code = codeValue.toString();
                        TextView textView = new TextView(patronActivity);
                        // The code text is passed to the chunking helper with size 3 and the
                        // pieces are joined with spaces for display.
                        textView.setText(ListUtils3.join(StringUtils.chunked(3, code), " ", null, 62));
                        textView.setTextSize(40.0f);
                        textView.setLetterSpacing(0.15f);
                        textView.setGravity(17);
                        textView.setTypeface(textView.getTypeface(), 1);
                        textView.setPadding(0, 32, 0, 16);
                        Object firmValue = data.get("firmaAdi");
                        String firmName = firmValue instanceof String ? (String) firmValue : null;
                        // The flag picks the title prefix, and a String "firmaAdi" is appended
                        // when present.
                        AlertDialog.Builder builderView = new AlertDialog.Builder(patronActivity).setTitle((flag ? "" : "Patron kodum").concat(firmName != null ? "".concat(firmName) : "")).setMessage("Şube cihazı \"kodunu giriniz\" derse bu kodu yazın. Kod her gece değişir.").setView(textView);
                        AlertDialog.Builder positiveButton = builderView.setPositiveButton("Tamam", null);
                        // Only with the flag set does the dialog add the end-of-shift button
                        // handled by EndShiftListener.
                        if (flag) {
                            positiveButton.setNeutralButton("⏹ Mesai bitir", new EndShiftListener(patronActivity, (byte) 1));
                        }
                        positiveButton.show();
                    }
                    return unitValue;
                }
                case 6: {
                    ReklamActivity reklamActivity = (ReklamActivity) target;
                    ViewGroup group = (LinearLayout) input;
                    // getClass rejects a null layout before any view is added.
                    group.getClass();
                    group.addView(reklamActivity.createTitle(flag ? "" : "Ek kazanç kapalı"));
                    group.addView(reklamActivity.createNote("Reklam izleme, anket doldurma, kayıt olma ve internetten kısa sürede yapılan işler: Esnavia işi alır, brüt gelirin yarısı sizin. Şimdilik reklam; anket ve kısa işler eklendikçe burada görünür. İşinizi aksatmaz: yolda ve yoğun saatte gösterilmez."));
                    // The button reads "Kapat" when the flag is set and "Aç (koşulları oku)"
                    // otherwise; OpenTermsListener receives the same flag.
                    group.addView(reklamActivity.createButton(!flag ? "Aç (koşulları oku)" : "Kapat", false, new OpenTermsListener(flag, reklamActivity, (byte) 0)));
                    // A re-confirm button appears only when the flag is set and "onayli" is
                    // explicitly FALSE; a missing "onayli" adds nothing.
                    if (flag && Checks.areEqual(reklamActivity.settings.get("onayli"), Boolean.FALSE)) {
                        group.addView(reklamActivity.createButton("Koşullar güncellendi — yeniden onayla", false, new ConfirmListener2(reklamActivity, (byte) 0)));
                    }
                    TextView textView = new TextView(reklamActivity);
                    textView.setText("");
                    textView.setTextSize(13.0f);
                    textView.setTextColor(-8635667);
                    textView.setPadding(0, 12, 0, 4);
                    // The text view is clickable and handled by ClickListener.
                    textView.setOnClickListener(new ClickListener(reklamActivity, (byte) 24));
                    group.addView(textView);
                    if (flag) {
                        // Each switch starts checked unless its setting is explicitly FALSE, so a
                        // missing setting shows as on; each passes a different byte to
                        // AdReportCallback.
                        group.addView(reklamActivity.createSwitch("Durgunlukta kendiliğinden öner", !Checks.areEqual(reklamActivity.settings.get("otomatik"), Boolean.FALSE), new AdReportCallback(reklamActivity, (byte) 0)));
                        group.addView(reklamActivity.createSwitch("Yoldayken gizle (aktif paket / mesaide)", !Checks.areEqual(reklamActivity.settings.get(""), Boolean.FALSE), new AdReportCallback(reklamActivity, (byte) 1)));
                        group.addView(reklamActivity.createSwitch("Yoğun saatte gizle (11:30–14:00, 18:00–21:30)", !Checks.areEqual(reklamActivity.settings.get("yogunKapat"), Boolean.FALSE), new AdReportCallback(reklamActivity, (byte) 2)));
                        // "kadin" and "erkek" map to display words; any other value, including
                        // none, shows "Belirtilmedi".
                        Object genderValue = reklamActivity.settings.get("cinsiyet");
                        String gender = null;
                        if (genderValue != null) {
                            gender = genderValue.toString();
                        }
                        group.addView(reklamActivity.createPriceRow("Cinsiyet (isteğe bağlı; size uygun reklam için)", Checks.areEqual(gender, "kadin") ? "Kadın" : Checks.areEqual(gender, "erkek") ? "Erkek" : "Belirtilmedi", new ConfirmListener2(reklamActivity, (byte) 1)));
                    }
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    SelectedItem selectedItem = (SelectedItem) target;
                    SelectionHolder selectionHolder = (SelectionHolder) input;
                    selectionHolder.getClass();
                    // ArrayList.add does not skip an id already present, and remove drops only its
                    // first occurrence.
                    ArrayList selectedIds = selectionHolder.selectedIds;
                    String id = selectedItem.id;
                    if (flag) {
                        selectedIds.remove(id);
                    } else {
                        selectedIds.add(id);
                    }
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    SiteActivity siteActivity = (SiteActivity) target;
                    // Non-map input reaches updateSite as null.
                    Map data = input instanceof Map ? (Map) input : null;
                    siteActivity.updateSite(data, flag);
                    return UnitValue.INSTANCE;
                }
                default: {
                    View view = (View) target;
                    ColorStateList tint = null;
                    // An explicit FALSE input gives a fixed tint; otherwise the theme accent is
                    // used when the flag is set and the view's tag is not TRUE, and every other
                    // case passes null, clearing the tint; a non-Boolean input fails the cast.
                    if (Checks.areEqual((Boolean) input, Boolean.FALSE)) {
                        tint = ColorStateList.valueOf(-2937041);
                    } else if (flag && !Checks.areEqual(view.getTag(1537281356), Boolean.TRUE)) {
                        Context context = view.getContext();
                        context.getClass();
                        tint = ColorStateList.valueOf(ColorUtils.accentColor(context));
                    }
                    view.setBackgroundTintList(tint);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it only lets the method end
            // without a return value.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
