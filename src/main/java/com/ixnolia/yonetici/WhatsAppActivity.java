/*
 * Builds the WhatsApp screen from fields filled by asynchronous requests: conversations, orders,
 * learned phrases and the product catalogue. Each list is requested through requestData with a
 * LoadCallback tagged by a byte. renderContent clears the container and rebuilds every view from
 * the current field values, where a null list means still loading. Edits to pending orders live in
 * orderGroups keyed by order id, so they survive each rebuild until the order stops being pending.
 * A shared refreshTask is posted on the main-thread handler by loadData, removed in onPause and
 * posted again in onResume when refreshPending is set.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionFunction;
import unnamed.ActionListener;
import unnamed.ActionTask2;
import unnamed.ActivityCallback;
import unnamed.AddItemListener;
import unnamed.ApiClient;
import unnamed.ApiConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CapacityUtils;
import unnamed.Checks;
import unnamed.CollectionUtils;
import unnamed.ConfigurableTextWatcher;
import unnamed.ConfirmClickListener;
import unnamed.DelayedTask;
import unnamed.DisplayFormatter2;
import unnamed.EmptyList;
import unnamed.EmptyMaps;
import unnamed.FormHelpers;
import unnamed.ItemAdjustListener;
import unnamed.KeyValue;
import unnamed.LinkProductListener;
import unnamed.ListUtils3;
import unnamed.LoadCallback;
import unnamed.MapFactory;
import unnamed.OrderActionListener2;
import unnamed.OrderApproveListener;
import unnamed.OrderGroup;
import unnamed.RemoveItemListener;
import unnamed.ResponseCallback;
import unnamed.TaggedClickListener;
import unnamed.Task2;
import unnamed.ToggleListener;

public final class WhatsAppActivity extends BaseActivity {
    public static final int STABILITY = 0;

    /**
     * These fixed strings are what the three overrides hand to BaseActivity as the panel path, the
     * screen title and the type key.
     */
    public final String panelPath = "/panel/whatsapp";
    @Override public final String getPanelPath() { return panelPath; }
    public final String title = "WhatsApp";
    @Override public final String getScreenTitle() { return title; }
    public final String typeKey = "whatsapp";
    @Override public final String getTypeKey() { return typeKey; }

    /**
     * Both stay null until assigned elsewhere; renderContent shows Yükleniyor… for null and treats
     * an empty list as loaded with nothing in it.
     */
    public ArrayList conversations, orders;
    /**
     * Both start as the same EmptyList instance so that iteration and isEmpty work before any
     * load, for example in showProductPicker and the learned-phrase section.
     */
    public List products = EmptyList.INSTANCE, learnedPhrases = products;
    /**
     * Chooses whether the processed-orders list is expanded, and whether its toggle line starts
     * with ▾ or ▸.
     */
    public boolean showProcessed;
    /**
     * Set by loadData; onResume posts refreshTask again only while this is true.
     */
    public boolean refreshPending;

    // Edits made on pending orders, keyed by order id
    public final LinkedHashMap orderGroups = new LinkedHashMap();
    /**
     * Bound to the main looper, so refreshTask always runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance is needed because Handler.removeCallbacks matches the Runnable by
     * identity; a new instance per post could not be cancelled.
     */
    public final DelayedTask refreshTask = new DelayedTask(this, (byte) 1);

    /**
     * Sets the refresh flag, requests the firm's products with callback tag 1, then replaces any
     * queued refreshTask with a single fresh post.
     */
    @Override
    public final void loadData() {
        // Set before posting, so a pause that cancels the post is followed by a repost on resume.
        refreshPending = true;
        requestData("firma_urunleri", new JSONObject(), new LoadCallback(this, (byte) 1));
        // Removing first keeps at most one queued copy of refreshTask when loadData is called
        // again quickly.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    /**
     * Rebuilds the screen in a fixed order: number line, today's conversations, orders header with
     * the pending count, paste button, one card per pending order, then the processed orders and
     * learned phrases. When orders is null it returns right after the paste button, so nothing
     * below it appears while loading.
     */
    public final void renderContent() {
                    // Skips building views once the activity is finishing.
                    if (isFinishing()) return;
                    // Clearing first makes each call replace the screen rather than append a
                    // second copy.
                    getContainer().removeAllViews();

                    {
                        TextView numberLine =
                                ViewFactory.createText(this, "WhatsApp numarası: Siteniz ›", 13.0F,
                                        -14856488, false, 8);
                        numberLine.setPadding(0, 0, 0, 12);
                        numberLine.setOnClickListener(new ToggleListener(this, (byte) 0));
                        getContainer().addView(numberLine);
                    }

                    TextView convHeader = ViewFactory.createText(this, "Konuşmalar (bugün)", 16.0F, 0, true, 4);
                    convHeader.setPadding(0, 0, 0, 8);
                    getContainer().addView(convHeader);
                    // Null and empty give different messages; while loading the loop below still
                    // runs over an empty list.
                    if (conversations == null)
                        getContainer().addView(
                                ViewFactory.createText(this, "Yükleniyor…", 0.0F, -7829368, false, 10));
                    else if (conversations.isEmpty())
                        getContainer().addView(ViewFactory.createText(this, "Bugün WhatsApp yazışması yok.",
                                0.0F, -7829368, false, 10));
                    List convList = conversations != null ? conversations : EmptyList.INSTANCE;
                    for (Object rawConv : convList) {
                        Map c = (Map) rawConv;
                        LinearLayout row = ViewFactory.createLinearLayout(this, 0, 3);
                        String cName = ViewFactory.toStringOrNull(c.get("ad"));
                        // The name line uses ad when present; otherwise the builder is seeded
                        // through AppUtils.appendMapValue with a "+" prefix and the telefon key.
                        StringBuilder nameBuilder = new StringBuilder(cName != null
                                ? cName : AppUtils.appendMapValue(c, "telefon", new StringBuilder("+")));
                        // The " · sizde" suffix is added only when devralmada is exactly
                        // Boolean.TRUE. The bekleyen count is truncated to int, and only a count
                        // above zero adds the pending suffix.
                        int bekleyen = (int) FormHelpers.appendAndGetDouble(nameBuilder,
                                Checks.areEqual(c.get("devralmada"), Boolean.TRUE) ? " \u00b7 sizde" : "", c,
                                "bekleyen");
                        row.addView(ViewFactory.createText(this,
                                nameBuilder.append(bekleyen > 0
                                        ? FormHelpers.concatWithInt(bekleyen, " \u00b7 ", " bekleyen") : "").toString(),
                                15.0F, 0, true, 4));
                        // Second line is the time from son, then " · ", then sonMetin, or nothing
                        // when sonMetin is missing; it is capped at two lines.
                        StringBuilder lastBuilder =
                                new StringBuilder(ViewFactory.formatTime(c.get("son"))).append(" \u00b7 ");
                        Object lastText = c.get("sonMetin");
                        if (lastText == null) lastText = "";
                        TextView last =
                                ViewFactory.createText(this, lastBuilder.append(lastText).toString(),
                                        13.0F, -9342598, false, 8);
                        last.setMaxLines(2);
                        row.addView(last);
                        row.setOnClickListener(new ActionListener(this, c, (byte) 26));
                        getContainer().addView(row);
                    }

                    // A local copy of the reference makes the null check below and the loops see
                    // the same list.
                    ArrayList orderList = orders;
                    List allOrders = orderList != null ? orderList : EmptyList.INSTANCE;
                    // Only durum exactly equal to "bekliyor" counts as pending. The processed loop
                    // uses the opposite test, so each order lands in exactly one of the two
                    // sections.
                    ArrayList pendingOrders = new ArrayList();
                    for (Object rawOrd : allOrders) {
                        Map o = (Map) rawOrd;
                        if (Checks.areEqual(o.get("durum"), "bekliyor")) pendingOrders.add(o);
                    }
                    // With three pending orders the header reads "Siparişler · 3 onay bekliyor";
                    // with none it is just "Siparişler".
                    TextView ordersHeader = ViewFactory.createText(this,
                            "Siparişler".concat(pendingOrders.isEmpty() ? "" : " \u00b7 " + pendingOrders.size() + " onay bekliyor"),
                            16.0F, 0, true, 4);
                    ordersHeader.setPadding(0, 20, 0, 8);
                    getContainer().addView(ordersHeader);

                    // The paste button is added before the null check, so it is usable while
                    // orders are still loading.
                    getContainer().addView(createButton(
                            "＋ WhatsApp siparişi yapıştır", -16484265, new ActionTask2(this, (byte) 22)));

                    if (orderList == null) {
                        getContainer()
                                .addView(ViewFactory.createText(this, "Yükleniyor…", 0.0F, -7829368, false, 10));
                        return;
                    }
                    // Ids are read as double and truncated to long (42.0 → 42). The card loop uses
                    // the same conversion so that the map keys match.
                    ArrayList pendingIdList = new ArrayList(CollectionUtils.sizeOrDefault(pendingOrders));
                    for (int i = 0; i < pendingOrders.size(); i++) {
                        Map po = (Map) pendingOrders.get(i);
                        pendingIdList.add(Long.valueOf((long) ViewFactory.toDouble(po.get("id"))));
                    }
                    Set pendingIds = ListUtils3.toSet(pendingIdList);
                    // Drop cached edits of orders that are no longer pending
                    orderGroups.keySet().retainAll(pendingIds);

                    for (Object rawOp : pendingOrders) {
                        Map o = (Map) rawOp;
                        ViewGroup container = getContainer();
                        Object rawMusteri = o.get("musteri");
                        Map m = rawMusteri instanceof Map ? (Map) rawMusteri : null;
                        if (m == null) m = EmptyMaps.INSTANCE;
                        boolean alim = Checks.areEqual(o.get("tur"), "alim");
                        Long oid = Long.valueOf((long) ViewFactory.toDouble(o.get("id")));
                        // An existing group is reused, so address, line and unmatched edits made
                        // since the last render are kept. Server data is read only the first time
                        // an order is shown.
                        OrderGroup g = (OrderGroup) orderGroups.get(oid);
                        if (g == null) {
                            // Each line is rebuilt with the keys urunId, ad, fiyat, adet and
                            // ifade, with adet truncated to an Integer (2.0 → 2).
                            ArrayList rawItems = ViewFactory.toArrayList(o.get("kalemler"));
                            ArrayList itemMaps = new ArrayList(CollectionUtils.sizeOrDefault(rawItems));
                            for (int i = 0; i < rawItems.size(); i++) {
                                Map it2 = (Map) rawItems.get(i);
                                itemMaps.add(MapFactory.mapOf(
                                        new KeyValue("urunId", it2.get("urunId")),
                                        new KeyValue("ad", it2.get("ad")),
                                        new KeyValue("fiyat", it2.get("fiyat")),
                                        new KeyValue("adet", Integer.valueOf(
                                                (int) ViewFactory.toDouble(it2.get("adet")))),
                                        new KeyValue("ifade", it2.get("ifade"))));
                            }
                            // eslesmeyen is used only when it is a List; any other value gives an
                            // empty unmatched list.
                            Object rawUnmatched = o.get("eslesmeyen");
                            List unmatchedList = rawUnmatched instanceof List ? (List) rawUnmatched : null;
                            if (unmatchedList == null) unmatchedList = EmptyList.INSTANCE;
                            ArrayList unmatched = new ArrayList(CollectionUtils.sizeOrDefault(unmatchedList));
                            Iterator unIt = unmatchedList.iterator();
                            while (unIt.hasNext()) FormHelpers.addNextAsString(unIt, unmatched);
                            // The address field starts from the customer's saved adres, or from
                            // empty text.
                            String adres = ViewFactory.toStringOrNull(m.get("adres"));
                            if (adres == null) adres = "";
                            // Wrapping in new ArrayLists gives the group its own lists, separate
                            // from the temporary ones built above.
                            g = new OrderGroup(new ArrayList(itemMaps), new ArrayList(unmatched), adres);
                            orderGroups.put(oid, g);
                        }
                        ArrayList items = g.items;

                        LinearLayout card = createCard(-1,
                                alim ? -13058568 : -278748);

                        // Pickup (alim) cards are labelled with alimPlatformu, or "Alım" when it
                        // is missing; other orders are labelled "WhatsApp".
                        String platform = alim
                                ? (o.get("alimPlatformu") != null ? o.get("alimPlatformu") : "Alım")
                                .toString()
                                : "WhatsApp";
                        card.addView(createHeader(
                                platform + " \u00b7 " + ViewFactory.formatTime(o.get("zaman")),
                                12.0F, -4959479, true));
                        String cName = ViewFactory.toStringOrNull(m.get("ad"));
                        // Falls back to "Müşteri" when the customer has no name. tanidik is
                        // truncated to int before the order count is appended.
                        StringBuilder nameBuilder = new StringBuilder(cName == null ? "M\u00fc\u015Fteri" : cName);
                        Object tanidik = o.get("tanidik");
                        nameBuilder.append(tanidik != null
                                ? FormHelpers.appendIntAndString(new StringBuilder(" \u00b7 tanıdık \u00b7 "),
                                        (int) ViewFactory.toDouble(tanidik), " sipariş")
                                : "");
                        String odeme = FormHelpers.appendAndGetString(nameBuilder,
                                Checks.areEqual(o.get("kayitliAdres"), Boolean.TRUE) ? " (adres kayıttan)" : "", o,
                                "odeme");
                        // The payment type is shown only for non-pickup orders, even when odeme is
                        // present.
                        nameBuilder.append(odeme != null && !alim ? " \u00b7 ".concat(odeme) : "");
                        String phone = FormHelpers.addViewAndGetString(card,
                                ViewFactory.createText(this, nameBuilder.toString(), 15.0F, 0, true, 4), m,
                                "telefon");
                        // A tappable phone line, with ActionListener tag 25, is added only when
                        // the customer map has telefon.
                        if (phone != null) {
                            TextView ph = ViewFactory.createText(this, "\uD83D\uDCDE " + phone,
                                    14.0F, -14856488, false, 8);
                            ph.setOnClickListener(new ActionListener(this, phone, (byte) 25));
                            card.addView(ph);
                        }

                        if (alim) {
                            card.addView(ViewFactory.createText(this,
                                    "Alınacak: " + (o.get("alimAciklama") != null ? o.get("alimAciklama") : ""),
                                    0.0F, 0, false, 14));
                        }
                        {
                            // The field is seeded from g.address, not from the order, so typed
                            // text survives rebuilds through the watcher bound to g.
                            EditText addrInput = new EditText(this);
                            addrInput.setHint(
                                    alim ? "Alım adresi (gerekli)" : "Teslimat adresi (gerekli)");
                            addrInput.setText(g.address);
                            addrInput.addTextChangedListener(new ConfigurableTextWatcher(g, (byte) 10));
                            card.addView(addrInput);
                        }
                        String not = ViewFactory.toStringOrNull(m.get("not"));
                        if (not != null)
                            card.addView(ViewFactory.createText(this, "Not: " + not, 13.0F, -9342598, false, 8));

                        // Pickup cards get only a courier note. Delivery cards get the raw
                        // message, editable lines, unmatched phrases, a total and the optional AI
                        // button.
                        if (alim) {
                            card.addView(createNote(-7829368, "Kurye müşteriden alıp işletmeye getirir."));
                        } else {
                            String raw = ViewFactory.toStringOrNull(o.get("metin"));
                            if (raw != null) {
                                TextView rt = ViewFactory.createText(this, raw, 13.0F, -12632250, false, 8);
                                rt.setBackgroundColor(-723723);
                                rt.setPadding(12, 8, 12, 8);
                                card.addView(rt);
                            }
                            // Running sum of price × quantity over g.items, recomputed on every
                            // render.
                            double toplam = 0;
                            // The catalogue map is sized with a floor of 16, and keys use the same
                            // double-to-long id conversion as urunId.
                            int capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(products));
                            if (capacity < 16) capacity = 16;
                            Map productMap = new LinkedHashMap(capacity);
                            for (Object rawP : products) {
                                Map pr = (Map) rawP;
                                productMap.put(Long.valueOf((long) ViewFactory.toDouble(pr.get("id"))), rawP);
                            }
                            for (int i = 0; i < items.size(); i++) {
                                Map it = (Map) items.get(i);
                                Map pr = (Map) productMap.get(Long.valueOf((long) ViewFactory.toDouble(it.get("urunId"))));
                                // The current catalogue price wins over the price stored with the item
                                Object p = pr != null && pr.get("fiyat") != null ? pr.get("fiyat") : it.get("fiyat");
                                // For example, a catalogue price of 12.5 with adet 3 adds 37.5 to
                                // toplam.
                                toplam += ViewFactory.toDouble(p) * ViewFactory.toDouble(it.get("adet"));
                                LinearLayout row = new LinearLayout(this);
                                row.setOrientation(0);
                                row.setGravity(16);
                                // The quantity button reads like "3×". Its listener gets the line
                                // map, the group and index i.
                                row.addView(createButton(
                                        ((int) ViewFactory.toDouble(it.get("adet")) + "×"),
                                        null, new ItemAdjustListener(this, it, g, i, (byte) 2)));
                                String ifade = ViewFactory.toStringOrNull(it.get("ifade"));
                                TextView nm = ViewFactory.createText(this,
                                        it.get("ad") + (ifade != null ? FormHelpers.concatWithChar('"', "  \"", ifade) : ""),
                                        14.0F, -14856488, false, 8);
                                // Each listener captures the position i in g.items at render time,
                                // so the lines must not be reordered without a rebuild.
                                nm.setOnClickListener(new TaggedClickListener(this, g, i, it));
                                row.addView(nm, new LinearLayout.LayoutParams(0, -2, 1.0F));
                                row.addView(createButton("kaldır", -4645860, new RemoveItemListener((byte) 3, i, g, this)));
                                card.addView(row);
                            }
                            for (String s : (List<String>) ListUtils3.copyList(g.unmatched)) {
                                LinearLayout un = new LinearLayout(this);
                                un.setOrientation(1);
                                un.setBackgroundColor(-68665);
                                un.setPadding(12, 8, 12, 8);
                                un.addView(ViewFactory.createText(this,
                                        FormHelpers.concatWithChar('"',
                                                "Yapay zekâ eşleştiremedi: \"", s),
                                        13.0F, 0, false, 12));
                                // Both buttons use LinkProductListener. The argument order
                                // (activity first for binding, group first for ignoring) is what
                                // tells them apart.
                                un.addView(createPairRow(
                                        createButton("Ürüne bağla (öğrenir)", -16484265,
                                                new LinkProductListener(this, s, g)),
                                        createButton("yok say", null,
                                                new LinkProductListener(g, s, this))));
                                card.addView(un);
                            }
                            card.addView(createButton("＋ Ürün ekle", null,
                                    new AddItemListener(this, g, (byte) 4)));
                            // The AI button appears only when the order has metin, yzCozdu is not
                            // Boolean.TRUE and no lines are matched yet.
                            if (FormHelpers.addViewAndGetString(card, ViewFactory.createText(this,
                                    "Toplam ".concat(ViewFactory.formatPrice(toplam)), 15.0F,
                                    0, true, 4), o, "metin") != null
                                    && !Checks.areEqual(o.get("yzCozdu"), Boolean.TRUE)
                                    && items.isEmpty())
                                card.addView(createButton("Yapay zekâ ile çöz", -16484265,
                                        new OrderActionListener2(this, o, (byte) 0)));
                        }

                        // Pickup orders can always be approved; delivery orders only once they
                        // have at least one line.
                        View onay = createButton(
                                alim ? "Onayla, kurye göndersin" : "Onayla, pakete ekle", -16484265,
                                new OrderApproveListener(g, this, o, m, alim));
                        onay.setEnabled(alim || !items.isEmpty());
                        card.addView(createPairRow(onay,
                                createButton("Reddet", -4645860, new OrderActionListener2(this, o, (byte) 1))));
                        container.addView(card);
                    }

                    ArrayList processed = new ArrayList();
                    for (Object rawOp2 : allOrders) {
                        Map o = (Map) rawOp2;
                        if (!Checks.areEqual(o.get("durum"), "bekliyor")) processed.add(o);
                    }
                    // The toggle line, and everything under it, is shown only when at least one
                    // order has been processed.
                    if (!processed.isEmpty()) {
                        TextView toggle = ViewFactory.createText(this,
                                (showProcessed ? "▾" : "▸")
                                        + " Son 24 saatte işlenen siparişler (" + processed.size() + ")",
                                13.0F, -9342598, false, 8);
                        toggle.setPadding(0, 16, 0, 8);
                        toggle.setOnClickListener(new ToggleListener(this, (byte) 1));
                        getContainer().addView(toggle);
                        if (showProcessed) {
                            // Maps the server's karar codes to labels; a missing or unknown code
                            // shows "pakette".
                            Map karar = MapFactory.mapOf(new KeyValue("yonetici", "onaylandı"),
                                    new KeyValue("yz", "yapay zekâ pakete ekledi"),
                                    new KeyValue("otomatik", "otomatik pakete eklendi"));
                            for (Object rawPr : processed) {
                                Map o = (Map) rawPr;
                                String zaman = ViewFactory.formatDateTime(o.get("zaman"));
                                String ozet;
                                if (Checks.areEqual(o.get("tur"), "alim")) {
                                    ozet = (o.get("alimPlatformu") != null ? o.get("alimPlatformu") : "Alım")
                                            + ": " + (o.get("alimAciklama") != null ? o.get("alimAciklama") : "");
                                } else {
                                    // Delivery summaries use the joined line names, then metin
                                    // when no names result, then "—".
                                    String names = ListUtils3.joinWithLimit(
                                            ViewFactory.toArrayList(o.get("kalemler")), ", ",
                                            new DisplayFormatter2(this, (byte) 15), 30);
                                    String displayText = ViewFactory.toStringOrNull(o.get("metin"));
                                    ozet = names.length() != 0 ? names : (displayText != null ? displayText : "—");
                                }
                                String sonuc;
                                // Rejected orders show "reddedildi", followed by ": " and redNotu
                                // when a note exists.
                                if (Checks.areEqual(o.get("durum"), "reddedildi")) {
                                    String redNotu = ViewFactory.toStringOrNull(o.get("redNotu"));
                                    sonuc = "reddedildi".concat(redNotu != null ? ": ".concat(redNotu) : "");
                                } else {
                                    sonuc = (String) karar.get(o.get("karar"));
                                    if (sonuc == null) sonuc = "pakette";
                                }
                                TextView pr = ViewFactory.createText(this,
                                        zaman + " \u00b7 "
                                                + ozet + " \u00b7 " + sonuc, 13.0F, 0, false, 12);
                                pr.setPadding(0, 4, 0, 4);
                                getContainer().addView(pr);
                            }

                            // Learned phrases are only reachable inside the expanded processed
                            // section, so they stay hidden when no order has been processed.
                            if (!((Collection) learnedPhrases).isEmpty()) {
                                {
                                    TextView lh = createHeader("Yapay zekânın öğrendikleri", 13.0F,
                                            -9342598, true);
                                    lh.setPadding(0, 12, 0, 4);
                                    getContainer().addView(lh);
                                }
                                // Each row reads "ifade" → urun, and its Sil button passes the
                                // phrase map with OrderActionListener2 tag 2.
                                for (Object rawLp : learnedPhrases) {
                                    Map lp = (Map) rawLp;
                                    LinearLayout row = new LinearLayout(this);
                                    row.setOrientation(0);
                                    row.setGravity(16);
                                    row.addView(ViewFactory.createText(this,
                                            "\"" + lp.get("ifade") + "\" \u2192 " + lp.get("urun"),
                                            13.0F, 0, false, 12),
                                            new LinearLayout.LayoutParams(0, -2, 1.0F));
                                    row.addView(createButton("Sil", -4645860,
                                            new OrderActionListener2(this, lp, (byte) 2)));
                                    getContainer().addView(row);
                                }
                            }
                        }
                    }
    }

    /**
     * Shows a short toast, then calls the yz-asistan service with the firm id and the order id
     * under siparisCoz. The reply goes through ResponseCallback to an ActivityCallback that holds
     * the order id.
     */
    public final void requestAiParse(long oid) throws JSONException {
        Toast.makeText(this, "Yapay zekâ hazırlıyor…", 0).show();
        ApiConfig config = ApiClient.config;
        JSONObject body = new JSONObject().put("firma", getCompanyId()).put("siparisCoz", oid);
        Task2 task = ApiClient.call("yz-asistan", body);
        ActivityCallback callback = new ActivityCallback(this, oid, (byte) 3);
        task.addListener(new ResponseCallback(callback, (byte) 11));
    }

    /**
     * An empty catalogue gives a long toast and no dialog. Otherwise the labels are built in
     * product order, as "kategori · ad" or just ad, so a clicked index lines up with the same
     * position in products.
     */
    public final void showProductPicker(ActionFunction onPick, String title) {
        if (products.isEmpty()) {
            Toast.makeText(this,
                    "\u00DCr\u00FCn listeniz bo\u015F; \u00F6nce \u00DCr\u00FCnler'e \u00FCr\u00FCn ekleyin.", 1).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title);
        ArrayList labels = new ArrayList(CollectionUtils.sizeOrDefault(products));
        for (Object rawP : products) {
            Map p = (Map) rawP;
            String kat = ViewFactory.toStringOrNull(p.get("kategori"));
            labels.add(new StringBuilder(kat != null ? kat.concat(" \u00b7 ") : "").append(p.get("ad")).toString());
        }
        builder.setItems((CharSequence[]) labels.toArray(new String[0]), new ConfirmClickListener(onPick, this, (byte) 4)).show();
    }

    /**
     * Requests conversations, orders and learned phrases with callback tags 0, 2 and 3; tag 1 is
     * used by loadData for products.
     */
    public final void loadAllLists() {
        requestData("wa_konusmalar", new JSONObject(), new LoadCallback(this, (byte) 0));
        requestData("siparislerim", new JSONObject(), new LoadCallback(this, (byte) 2));
        requestData("siparis_ogrenmelerim", new JSONObject(), new LoadCallback(this, (byte) 3));
    }

    /** A newly created order: the lists reload and the assistant reads its text into lines. */
    public final void openOrder(long id) {
        loadAllLists();
        try {
            requestAiParse(id);
        } catch (JSONException e) {
            // The only checked failure is building the JSON body, and it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** The firm's payment types (firmalar/<kod>/odemeSekilleri) for the new-order dialog. */
    public final void refresh(ActionFunction onTypes) {
        // Reads the path once; the result goes to onTypes through a LoadCallback with tag 4.
        new unnamed.DataStore(unnamed.KeyUtils.pathOf("firmalar/" + getCompanyId() + "/odemeSekilleri"), null)
                .readOnce(new LoadCallback(onTypes, (byte) 4));
    }

    /**
     * Cancels any queued refresh so it does not run while the screen is paused.
     */
    @Override public final void onPause() {
        super.onPause();
        handler.removeCallbacks(refreshTask);
    }

    @Override public final void onResume() {
        super.onResume();
        // Posts the refresh again only if loadData has set the flag, so a screen that never loaded
        // does not start one here.
        if (refreshPending) handler.post(refreshTask);
    }
}
