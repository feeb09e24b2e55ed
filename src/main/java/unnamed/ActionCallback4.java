/*
 * Keeps up to seven captured values in untyped fields and, when apply2 runs, casts them back
 * according to kind to run one of seven screen callbacks: a join-request notice, a rental option
 * change, an accounting entry submit, drawing an order row, a courier picker, a stock-movement
 * result and a chat reload. What each field means depends only on kind, so the constructor that
 * stores the values and the case that reads them must agree on their order. Case 3 builds a kind 4
 * instance over the same values, which connects each drawn row's courier button to the picker.
 * Checked exceptions raised while building JSON leave apply2 unwrapped.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Yakalanan değerlerle çalışan geri çağrı gövdeleri; kind hangi gövdenin çalışacağını seçer. */
public final class ActionCallback4 implements ActionFunction {
    /**
     * Chooses the body in apply2; values 0 to 5 select their own cases and any other value falls
     * into default.
     */
    public final byte kind;
    /**
     * These are typed as Object because each kind stores different types in them, and the names
     * fit only kind 5. For example, checkBox holds a Handler in kind 0 and a SelectedOption in
     * kind 2.
     */
    public final Object holder, input, label, checkBox, activity, layout, dialog;

    /**
     * Fixes kind to 5. The stock case reads the fields under these same names, so it relies on
     * this argument order, in which label comes after activity.
     */
    public ActionCallback4(Adapter holder, EditText input, CheckBox checkBox, StokActivity activity, String label,
                           LinearLayout layout, AlertDialog dialog) {
        this.kind = 5;
        this.holder = holder;
        this.input = input;
        this.checkBox = checkBox;
        this.activity = activity;
        this.label = label;
        this.layout = layout;
        this.dialog = dialog;
    }

    /**
     * Takes label third and checkBox fourth, while the next constructor takes label sixth. When
     * the arguments fit both, Java picks this one because its parameter types are more specific.
     * That is why case 3's call, which passes an Activity first, a String third and a LinearLayout
     * seventh, stores ad in label as case 4 expects.
     */
    public ActionCallback4(KeyEvent.Callback holder, Object input, String label, Object checkBox, Object activity,
                           Object layout, KeyEvent.Callback dialog, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.input = input;
        this.label = label;
        this.checkBox = checkBox;
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }

    /**
     * Stores label from the sixth argument. This constructor is reached only when the static
     * argument types don't fit the one above, which needs KeyEvent.Callback first and seventh and
     * a String third.
     */
    public ActionCallback4(Object holder, Object input, Object checkBox, Object activity,
                           Object layout, Object label, Object dialog, byte kind) {
         this.kind = kind;
         this.holder = holder;
         this.input = input;
         this.checkBox = checkBox;
         this.activity = activity;
         this.layout = layout;
         this.label = label;
         this.dialog = dialog;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply2(Object sonuc) {
        try {
            switch (kind) {
                case 0: { // katılım talebi: henüz onaylanmadıysa beklemeyi bırakıp bilgi verir
                    Task konum = (Task) holder;
                    Task firma = (Task) input;
                    Handler handler = (Handler) checkBox;
                    DelayedRunnable bekleyen = (DelayedRunnable) activity;
                    FirmalarimActivity paket = (FirmalarimActivity) layout;
                    String req = (String) label;
                    ActivityRedirectListener button = (ActivityRedirectListener) dialog;
                    // The rest runs only while konum reports false. A true result shows nothing
                    // and leaves any pending bekleyen post in place.
                    if (!(Boolean) konum.call()) {
                        firma.call();
                        // Cancels pending posts of bekleyen on this handler so it doesn't run
                        // after the request has been reported.
                        handler.removeCallbacks(bekleyen);
                        ToastUtil.show(paket, req.concat("'na katılım talebiniz gönderildi, onay bekleniyor"), 1);
                        button.call();
                    }
                    return UnitValue.INSTANCE;
                }
                case 1:
                    // Passes the captured values straight through; in this kind dialog carries a
                    // Long, not a view.
                    KiralamaActivity.onOptionChanged((SelectedOption) holder, (TextView) input, (BooleanHolder) checkBox,
                                         (KiralamaActivity) activity, (DateHolder) layout, (DateHolder) label,
                                         (Long) dialog);
                    return UnitValue.INSTANCE;
                case 2: { // muhasebe kaydını formdan oluşturup gönderir
                    EditText tutarInput = (EditText) holder;
                    MuhasebeActivity muhasebe = (MuhasebeActivity) input;
                    SelectedOption tur = (SelectedOption) checkBox;
                    Map kisi = (Map) activity;
                    EditText notInput = (EditText) layout;
                    EditText belgeInput = (EditText) label;
                    EditText kdvInput = (EditText) dialog;
                    Task k = (Task) sonuc;
                    // When parseInput gives null nothing is sent, and the else branch asks for the
                    // amount instead.
                    Double tutar = FormHelpers.parseInput(tutarInput);
                    if (tutar != null) {
                        double t = tutar;
                        // Only the type "fatura" sends belge_no and kdv from the form. For any
                        // other type both go as JSON null, even when their fields hold text.
                        boolean fatura = Checks.areEqual(tur.getSelected(), "fatura");
                        // id, kategori, tarih and, below, cari are sent as explicit JSON null so
                        // the keys are always present.
                        JSONObject params = new JSONObject()
                            .put("id", JSONObject.NULL).put("tur", tur.getSelected())
                            .put("kategori", JSONObject.NULL).put("tutar", t).put("tarih", JSONObject.NULL)
                            .put("kisi_tur", kisi.get("tur"))
                            .put("kisi", kisi.get("kisi"));
                        String notu = AppUtils.text(notInput);
                        // An empty note is sent as null rather than as an empty string.
                        params.put("notu", notu.length() == 0 ? JSONObject.NULL : notu)
                            .put("cari", JSONObject.NULL);
                        Object belgeNo = JSONObject.NULL;
                        if (fatura) {
                            String belge = AppUtils.text(belgeInput);
                            if (belge.length() != 0) belgeNo = belge;
                        }
                        params.put("belge_no", belgeNo);
                        Object kdv = JSONObject.NULL;
                        // Example: type "fatura" with belge "A12" and an unparseable or empty KDV
                        // field gives belge_no "A12" and kdv null.
                        if (fatura) {
                            Double kdvOrani = FormHelpers.parseInput(kdvInput);
                            if (kdvOrani != null) kdv = kdvOrani;
                        }
                        params.put("kdv", kdv);
                        // k is the Task passed in as sonuc. It is wrapped in a kind 7
                        // CallbackAdapter and handed to submit along with the success text.
                        muhasebe.submit("muhasebe_kaydi", params, "Kaydedildi.", new CallbackAdapter(k, (byte) 7));
                    } else muhasebe.showMessage("Tutarı yazın.");
                    return UnitValue.INSTANCE;
                }
                case 3: { // bir adisyon satırı çizer ve kapsayıcının son çocuğunu döndürür
                    PaketYonetimActivity pkt = (PaketYonetimActivity) holder;
                    Adapter satirRef = (Adapter) input;
                    String ad = (String) label;
                    ArrayList liste = (ArrayList) checkBox;
                    List secimler = (List) activity;
                    TextView durum = (TextView) layout;
                    LinearLayout masa = (LinearLayout) dialog;
                    OrderInfo a = (OrderInfo) sonuc;
                    // view is a mutable holder created before the row exists. That lets the delete
                    // action sil receive it now and find the row through view.value once it is set
                    // below.
                    Adapter view = new Adapter();
                    LinearLayout konteyner = (LinearLayout) satirRef.value;
                    // Picks one background for an order that already has an assignment, a second
                    // when neither selection nor filter mode is on, and a third otherwise. The
                    // assignment check takes priority over both modes.
                    int bg = a.assignment != null ? -3104 : !pkt.selectionActive && !pkt.filterActive ? -526345 : -1968658;
                    // A kind 4 callback over the same captured values, used as the row's courier
                    // action, so tapping it opens case 4's picker for this order.
                    ActionCallback4 kuryeSec = new ActionCallback4(pkt, a, ad, liste, secimler, durum, masa, (byte) 4);
                    RowAction sil = new RowAction(pkt, view, a, (byte) 4);
                    OrderAction eylem1 = new OrderAction(pkt, a, (byte) 2);
                    OrderAction eylem2 = new OrderAction(pkt, a, (byte) 3);
                    RowAction eylem3 = new RowAction(pkt, a, ad, (byte) 5);
                    view.value = CourierAssignmentHelper.buildOrderRow(pkt, a, konteyner, bg, "Kurye Seç", kuryeSec,
                        false, sil, eylem1, eylem2, null, false, false, new SimpleCallback((byte) 29), eylem3);
                    ViewGroup son = (LinearLayout) satirRef.value;
                    // Returns whichever child is last in the container after buildOrderRow runs.
                    // If the container is empty, index -1 makes getChildAt return null.
                    View childAt = son.getChildAt(son.getChildCount() - 1);
                    return (LinearLayout) childAt;
                }
                case 4: { // adisyon için kurye seçim penceresini açar
                    PaketYonetimActivity pkt = (PaketYonetimActivity) holder;
                    OrderInfo a = (OrderInfo) input;
                    String ad = (String) label;
                    ArrayList liste = (ArrayList) checkBox;
                    List secimler = (List) activity;
                    TextView durum = (TextView) layout;
                    LinearLayout masa = (LinearLayout) dialog;
                    List alt = pkt.couriers;
                    // With no couriers loaded it shows only a short toast and no dialog opens.
                    if (alt.isEmpty()) {
                        Toast.makeText(pkt, "Hiç kurye yok", 0).show();
                    } else {
                        Iterable kuryeler = alt;
                        // Labels follow the order of pkt.couriers, so a clicked item's position
                        // matches the same position in alt, which the listener also receives.
                        ArrayList<String> etiketler = new ArrayList<>(Iterables.sizeOrDefault(kuryeler));
                        for (KeyValue kurye : (Iterable<KeyValue>) kuryeler) {
                            // Each KeyValue's first and second are cast to String; any other type
                            // there throws ClassCastException.
                            etiketler.add(CourierAssignmentHelper.courierLabel(pkt, (String) kurye.first, (String) kurye.second));
                        }
                        String[] arr = etiketler.toArray(new String[0]);
                        DialogBuilder dlg = new DialogBuilder(pkt);
                        ((DialogParams) dlg.params).title =
                            FormHelpers.concat(new StringBuilder("Adisyon "), a.number, " için kurye seçin");
                        dlg.setItems((CharSequence[]) arr,
                            new CourierChoiceListener(alt, pkt, a, ad, liste, secimler, durum, masa, (byte) 2));
                        dlg.show();
                    }
                    return UnitValue.INSTANCE;
                }
                case 5: { // stok hareketi sonucu: ürünü listede günceller ve formu sıfırlar
                    Adapter secili = (Adapter) holder;
                    EditText miktar = (EditText) input;
                    CheckBox kutu = (CheckBox) checkBox;
                    StokActivity stok = (StokActivity) activity;
                    String tip = (String) label;
                    LinearLayout alan = (LinearLayout) layout;
                    AlertDialog pencere = (AlertDialog) dialog;
                    // A result that is not a Map, null included, leaves the form, the list and
                    // lastAction untouched.
                    if (sonuc instanceof Map) {
                        Map urun = (Map) sonuc;
                        secili.value = urun;
                        miktar.setText("");
                        kutu.setChecked(false);
                        // For tip "raf" the summary shows the name and shelf; for any other tip it
                        // shows the name, the formatted quantity and the unit.
                        stok.lastAction = tip.equals("raf") ? urun.get("ad") + " → " + urun.get("raf")
                            : urun.get("ad") + ": stok " + StokActivity.formatQuantity(urun.get("miktar")) + " "
                            + urun.get("birim");
                        // Rebuilds products as a new list, keeping order and replacing the entry
                        // whose id matches as a long. Example: ids 3, 7, 9 and a result with id 7
                        // give old 3, the new map, old 9. A result whose id matches none leaves
                        // the list as it was and is not added.
                        Iterable urunler = (Iterable) stok.products;
                        ArrayList guncel = new ArrayList<>(Iterables.sizeOrDefault(urunler));
                        for (Map eski : (Iterable<Map>) urunler) {
                            if (BaseActivity.asLong(eski.get("id")) == BaseActivity.asLong(urun.get("id"))) {
                                eski = urun;
                            }
                            guncel.add(eski);
                        }
                        stok.products = guncel;
                        // refresh runs after products is replaced, so it sees the updated entry.
                        stok.refresh();
                        StokActivity.updateDialog(secili, pencere, kutu, miktar, alan, stok);
                    }
                    return UnitValue.INSTANCE;
                }
                default: { // yanıt kutusunu temizleyip konuşmayı yeniden yükler
                    // Any kind other than 0 to 5 lands here. holder must be an EditText even
                    // though it is only used as a TextView.
                    TextView yanit = (EditText) holder;
                    WhatsAppActivity wh = (WhatsAppActivity) input;
                    String tel = (String) label;
                    LinearLayout mesajlar = (LinearLayout) checkBox;
                    ScrollView scroll = (ScrollView) activity;
                    BooleanHolder acik = (BooleanHolder) layout;
                    AlertDialog md = (AlertDialog) dialog;
                    // Clears the reply box first, then requests the conversation for tel again and
                    // hands the result to a PageAdapterTask.
                    yanit.setText("");
                    wh.request("wa_konusma",
                        new JSONObject().put("tel", tel),
                        new PageAdapterTask(wh, mesajlar, scroll, acik, tel, md));
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // JSONException gibi denetimli istisnaları sarmadan iletir.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
