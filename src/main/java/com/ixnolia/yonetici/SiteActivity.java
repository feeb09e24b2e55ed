/*
 * Drives the firm's web site screen: loadData asks the server for the site record and for the
 * firm's products, and refreshUi rebuilds the whole page from those answers and a few state
 * fields. The theme (colour, texts, photos), publishing, comparison prices and each sales
 * channel's keys are sent with callFunction, always keyed by the firm's id under "f". updateSite
 * stores a site answer, clears mode and redraws. The fields mode, selectedKey, uploadingImageKey
 * and activeOperation decide the labels shown and whether reload reads the site again. Key inputs
 * are kept across redraws so typed text survives.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ActionCallback3;
import unnamed.ActionDispatcher2;
import unnamed.ActionFunction;
import unnamed.ActivityLauncher;
import unnamed.ApiClient2;
import unnamed.KeyValue;
import unnamed.ListFactory;
import unnamed.MainExecutor;
import unnamed.SiteResultHandler;
import unnamed.ThreadUtils;
import unnamed.UiActionRunnable;
import unnamed.UiTask;

/**
 * The firm's web site ("Siteniz"): its draft's theme (colour, texts, logo and cover photos),
 * publishing it, products' comparison prices, and the keys of the firm's own sales channels
 * (the menu is brought over from them once the keys work).
 */
public final class SiteActivity extends BaseActivity {

    /** The site's pages. */
    public static final List PAGE_TYPES = ListFactory.listOf(new KeyValue[]{new KeyValue("anasayfa", "Ana sayfa"),
            new KeyValue("menu", "Menü"), new KeyValue("hakkimizda", "Hakkımızda"), new KeyValue("iletisim", "İletişim")});
    /** The theme's photos. */
    public static final List ITEMS = ListFactory.listOf(new KeyValue[]{new KeyValue("logo", "Logo"), new KeyValue("kapak", "Kapak fotoğrafı")});
    /**
     * The same list object as ITEMS, so both names see the same entries.
     */
    public static final List items = ITEMS;
    /** Each sales channel's keys: (channel, [(field, label)]). */
    public static final List KEY_FIELDS = ListFactory.listOf(new KeyValue[]{
            new KeyValue("trendyol", ListFactory.listOf(new KeyValue[]{new KeyValue("saticiId", "Satıcı ID"),
                    new KeyValue("apiKey", "API anahtarı"), new KeyValue("apiSecret", "API gizli anahtarı")})),
            new KeyValue("yemeksepeti", ListFactory.listOf(new KeyValue[]{new KeyValue("restoranId", "Restoran ID"),
                    new KeyValue("kullanici", "Kullanıcı adı"), new KeyValue("sifre", "Şifre")})),
            new KeyValue("getir", ListFactory.listOf(new KeyValue[]{new KeyValue("restoranId", "Restoran ID"),
                    new KeyValue("apiKey", "API anahtarı")}))});
    /**
     * Each swatch is painted with Color.parseColor and marked selected by plain string equality
     * with the theme's "renk", so a stored colour differing only in letter case shows no selected
     * swatch.
     */
    private static final String[] COLOURS = {"#047857", "#1D4ED8", "#B91C1C", "#B45309", "#6D28D9", "#111827"};

    /** The key fields on the page, as "channel.field". */
    public final Map inputs = new LinkedHashMap();
    /** What is being saved ("anahtar": keys), shown while it runs. */
    public String mode = "";
    /** The photo being removed. */
    public String selectedKey;
    /**
     * Shown as an amber note under the publish button when not empty; set by the delayed runnable
     * in watchUpload.
     */
    public String activeOperation = "";
    /** The site as the server last gave it: {taslak: {tema: {...}}, adres, yayin, baglantilar}. */
    public Map siteData;
    /** The photo being picked, and the one uploading. */
    public String pendingImageKey;
    public String uploadingImageKey;
    public List trendyolMenu;
    /**
     * Holds the price field of the latest draw; drawPrices replaces it with a new, empty EditText
     * on every redraw.
     */
    public final AtomicReference priceInput = new AtomicReference();
    /**
     * Registered as a field initializer, so it exists before the activity starts; GetContent lets
     * the user pick content of the MIME type given to launch.
     */
    private final ActivityLauncher imageLauncher = registerForResult(new SiteResultHandler(this, (byte) 0), new ActivityResultContracts.GetContent());
    /**
     * Flat product list; spinner positions in drawPrices index straight into it, and an empty list
     * hides the price section.
     */
    private ArrayList products = new ArrayList();

    @Override
    public String getScreenTitle() {
        // The caller may set the title through the "baslik" extra; otherwise the default is used.
        String title = getIntent().getStringExtra("baslik");
        return title != null ? title : "Siteniz";
    }

    @Override
    public String getPath() {
        return "/panel/site";
    }

    @Override
    public void loadData() {
        // Both requests go out together and may answer in either order; a products answer that
        // comes first redraws with siteData still null and shows only the loading note.
        loadSite();
        try {
            callFunction("firma_urunleri", new JSONObject().put("f", getSiteKey()), result -> {
                // Groups of {kategori, urunler}.
                ArrayList all = new ArrayList();
                // The answer is a list of category groups; their "urunler" lists are appended in
                // order, e.g. groups of 3 and 2 products give 5 entries.
                for (Object group : toMapList(result)) {
                    all.addAll(toMapList(((Map) group).get("urunler")));
                }
                products = all;
                refreshUi();
                return null;
            });
        } catch (JSONException e) {
            // JSONObject.put throws only for a null name or a non-finite number, neither possible
            // here, so the checked exception is just rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The firm's id serves as the site key sent as "f" in every call on this screen.
     */
    public final String getSiteKey() {
        return getCompanyId();
    }

    public final String currentSiteId() {
        return getCompanyId();
    }

    private void loadSite() {
        try {
            callFunction("firma_sitesi", new JSONObject().put("f", getSiteKey()), new ActionDispatcher2(this, false, (byte) 8));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's answer about the site; published: it went live just now. */
    public final void updateSite(Map data, boolean published) {
        // A null answer keeps the previous site but still clears mode and redraws, so a "saving"
        // state ends either way.
        if (data != null) {
            siteData = data;
        }
        mode = "";
        if (published && data != null) {
            // Announced only for a publish that brought data back, with the new address.
            showMessage("Siteniz yayında: " + data.get("adres"));
        }
        refreshUi();
    }

    /** Draws the page again, then reads the site again. */
    public final void reload() {
        refreshUi();
        // While a photo removal (selectedKey) or a save (mode) is pending, only the page is
        // redrawn and the site is not read again.
        if (selectedKey == null && mode.isEmpty()) {
            loadSite();
        }
    }

    public final void showError(String message) {
        showMessage(message);
    }

    /** A call whose answer and failure each go to their own function (the failure gets the message). */
    public final void callApi(String name, Map body, ActionFunction onSuccess, ActionFunction onFailure) {
        // Both results are delivered on MainExecutor and dropped once the activity is finishing,
        // so neither function runs against a closing screen.
        ApiClient2.call(name, new JSONObject(body)).addOnSuccessListener(MainExecutor.INSTANCE, result -> {
            if (!isFinishing()) onSuccess.apply2(result);
        }).addOnFailureListener(MainExecutor.INSTANCE, error -> {
            if (!isFinishing()) onFailure.apply2(errorText(error));
        });
    }

    /**
     * Falls back to a fresh empty map when the site, draft or theme is missing or not a map; that
     * map is not stored, so edits to it are lost.
     */
    private Map theme() {
        Object draft = siteData != null ? siteData.get("taslak") : null;
        Object theme = draft instanceof Map ? ((Map) draft).get("tema") : null;
        return theme instanceof Map ? (Map) theme : new LinkedHashMap();
    }

    private void editDraft(JSONObject theme) {
        try {
            // Only the changed theme keys go out under icerik.tema, e.g. a swatch tap sends
            // {"renk": "#1D4ED8"}.
            callFunction("firma_sitesi_taslak_duzenle", new JSONObject().put("f", getSiteKey()).put("icerik", new JSONObject().put("tema", theme)),
                    new ActionDispatcher2(this, false, (byte) 8));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the page from what is known. */
    public final void refreshUi() {
        LinearLayout page = getContainer();
        // The page is rebuilt from scratch each time; lasting state lives in fields and in inputs,
        // not in the views.
        page.removeAllViews();
        // Nothing past the loading note is drawn without a site, which is why drawChannels can
        // read siteData without a null check.
        if (siteData == null) {
            page.addView(createNote(0xFF6B7280, "Yükleniyor…"));
            return;
        }
        String address = toStringOrNull(siteData.get("adres"));
        page.addView(createLabel(address != null ? address : "Siteniz henüz yayında değil.", 15.0f, 0xFF1D4ED8, true));
        Object live = siteData.get("yayin");
        page.addView(createNote(0xFF6B7280, live != null ? "Son yayın " + formatDateTime(live) : "Taslak yayınlanmadı."));
        page.addView(createButton("Taslağı yayınla", 0xFF047857, (Runnable) () -> {
            try {
                // Unlike loadSite and editDraft, publishing passes true to the dispatcher.
                callFunction("firma_sitesi_yayinla", new JSONObject().put("f", getSiteKey()), new ActionDispatcher2(this, true, (byte) 8));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }));
        if (!activeOperation.isEmpty()) {
            page.addView(createNote(0xFFB45309, activeOperation));
        }
        drawTheme(page);
        drawPrices(page);
        drawChannels(page);
    }

    private void drawTheme(LinearLayout page) {
        Map theme = theme();
        page.addView(createHeader(0xFF374151, "Görünüm"));
        ArrayList swatches = new ArrayList();
        for (String colour : COLOURS) {
            // An empty two-space label gives a small chip whose background is then painted with
            // the colour itself.
            TextView swatch = createChip("  ", colour.equals(theme.get("renk")), (Runnable) () -> {
                try {
                    editDraft(new JSONObject().put("renk", colour));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            });
            ((android.graphics.drawable.GradientDrawable) swatch.getBackground()).setColor(android.graphics.Color.parseColor(colour));
            swatches.add(swatch);
        }
        page.addView(createChipGroup((android.view.View[]) swatches.toArray(new android.view.View[0])));
        EditText title = new EditText(this);
        title.setHint("Site başlığı");
        // A missing value gives null, which an EditText shows as empty text.
        title.setText(toStringOrNull(theme.get("baslik")));
        EditText text = new EditText(this);
        text.setHint("Kısa tanıtım");
        text.setText(toStringOrNull(theme.get("aciklama")));
        page.addView(title);
        page.addView(text);
        page.addView(createButton("Metinleri kaydet", null, (Runnable) () -> {
            try {
                // Title and text are trimmed and always sent together, even if only one changed.
                editDraft(new JSONObject().put("baslik", title.getText().toString().trim()).put("aciklama", text.getText().toString().trim()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }));
        for (Object item : ITEMS) {
            String key = (String) ((KeyValue) item).key;
            String label = (String) ((KeyValue) item).value;
            boolean set = theme.get(key) != null;
            // Uploading outranks removing, which outranks set or absent; e.g. a logo that is set
            // and uploading reads "yükleniyor…".
            String state = key.equals(uploadingImageKey) ? "yükleniyor…" : key.equals(selectedKey) ? "kaldırılıyor…" : set ? "var" : "yok";
            if (key.equals(uploadingImageKey)) {
                // Called on every redraw while this photo uploads; watchUpload cancels its earlier
                // post first, so only one stays pending.
                watchUpload(label);
            }
            TextView name = createLabel(label + ": " + state, 14.0f, 0xFF111827, false);
            Button change = createButton(set ? "Değiştir" : "Ekle", null, (Runnable) () -> {
                // Set just before the picker opens, so the photo being chosen is known when the
                // result comes back.
                pendingImageKey = key;
                imageLauncher.launch("image/*");
            });
            if (set) {
                // The remove button appears only when the theme already has this photo.
                page.addView(createRow(name, change, createButton("Kaldır", 0xFFB91C1C, new UiActionRunnable(this, key, label, (byte) 14))));
            } else {
                page.addView(createRow(name, change));
            }
        }
    }

    /** Posts the photo's "still uploading" note unless the photo is removed first (its label cancels it). */
    public final void watchUpload(String label) {
        // The label string from ITEMS is the token, the same object on every call, so this cancels
        // any earlier post for that photo.
        ThreadUtils.HANDLER.removeCallbacksAndMessages(label);
        // Runs 3000 ms later; it redraws only if a photo is still uploading and the note changed,
        // and the redraw posts again, but the next run finds the same note and stops.
        ThreadUtils.HANDLER.postAtTime(() -> {
            String note = label + " yükleniyor…";
            if (uploadingImageKey != null && !note.equals(activeOperation)) {
                activeOperation = note;
                refreshUi();
            }
        }, label, SystemClock.uptimeMillis() + 3000);
    }

    private void drawPrices(LinearLayout page) {
        // Without products there is nothing to price, so the section is left out.
        if (products.isEmpty()) {
            return;
        }
        page.addView(createHeader(0xFF374151, "Karşılaştırma fiyatı"));
        page.addView(createNote(0xFF6B7280, "Ürünün eski / piyasa fiyatı; sitede üstü çizili görünür. Boş bırakıp kaydedince silinir."));
        ArrayList labels = new ArrayList();
        for (Object product : products) {
            // Each entry reads name, a middle dot, then the formatted price.
            labels.add(((Map) product).get("ad") + " · " + formatMoney(((Map) product).get("fiyat")));
        }
        Spinner spinner = new Spinner(this);
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, labels));
        page.addView(spinner);
        EditText price = new EditText(this);
        price.setHint("Karşılaştırma fiyatı (TL)");
        price.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceInput.set(price);
        page.addView(createRow(price, createButton("Kaydet", null, (Runnable) () -> {
            int position = spinner.getSelectedItemPosition();
            // The spinner reports -1 when nothing is selected.
            if (position < 0) {
                return;
            }
            Double value;
            try {
                // A decimal comma is accepted: "12,5" becomes 12.5, while an empty field becomes
                // null and is sent as JSON null, which deletes the price.
                String text = price.getText().toString().trim().replace(',', '.');
                value = text.isEmpty() ? null : Double.valueOf(text);
            } catch (NumberFormatException e) {
                showMessage("Fiyatı sayı olarak yazın.");
                return;
            }
            try {
                // The product id is read as a number and narrowed to long, e.g. 42.0 is sent as
                // 42.
                JSONObject body = new JSONObject().put("f", getSiteKey()).put("urun", (long) toDouble(((Map) products.get(position)).get("id")))
                        .put("fiyat", value == null ? JSONObject.NULL : (Object) value);
                callFunction("site_karsilastirma_fiyati", body, new UiTask(this, value, (byte) 14));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        })));
    }

    private void drawChannels(LinearLayout page) {
        page.addView(createHeader(0xFF374151, "Satış kanallarınızın anahtarları"));
        page.addView(createNote(0xFF6B7280, "Anahtarlar kaydedilince menünüz oradan alınır ve içe aktarılabilir."));
        // If links are absent or not a map, every channel shows as not connected.
        Object links = siteData.get("baglantilar");
        for (Object entry : KEY_FIELDS) {
            String type = (String) ((KeyValue) entry).key;
            List fields = (List) ((KeyValue) entry).value;
            Object status = links instanceof Map ? ((Map) links).get(type) : null;
            // Connected only when "bagli" is exactly Boolean true; a string "true" does not count.
            boolean connected = status instanceof Map && Boolean.TRUE.equals(((Map) status).get("bagli"));
            // The channel key's first letter is upper-cased for display, e.g. "getir" shows as
            // "Getir".
            page.addView(createLabel(type.substring(0, 1).toUpperCase(LOCALE) + type.substring(1) + (connected ? " · bağlı ✓" : ""),
                    14.0f, connected ? 0xFF047857 : 0xFF111827, true));
            for (Object field : fields) {
                String key = type + "." + ((KeyValue) field).key;
                EditText input = (EditText) inputs.get(key);
                // A reused field is still attached to the previous, now empty, page; a View can
                // have only one parent, so it is detached before being added again.
                if (input == null) {
                    input = new EditText(this);
                    input.setHint((String) ((KeyValue) field).value);
                    input.setSingleLine();
                    inputs.put(key, input);
                } else if (input.getParent() != null) {
                    ((android.view.ViewGroup) input.getParent()).removeView(input);
                }
                page.addView(input);
            }
            // mode is shared, so while any keys are saving every channel's save button is disabled
            // and relabelled.
            boolean saving = "anahtar".equals(mode);
            Button save = createButton(saving ? "Kaydediliyor…" : "Kaydet ve menüyü al", null, new UiActionRunnable(fields, this, type, (byte) 13));
            save.setEnabled(!saving);
            page.addView(createRow(save, createButton("Bağlantıyı dene", null, (Runnable) () -> {
                try {
                    new ActionCallback3((byte) 23, this, type).onSuccess(null);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            })));
        }
    }

    /** The menu read from a channel: it can be brought over as the firm's products. */
    public final void showTrendyolMenu(List menu) {
        // The saving state ends and the page is redrawn before the dialog opens.
        mode = "";
        refreshUi();
        StringBuilder text = new StringBuilder();
        for (Object item : menu) {
            Map product = (Map) item;
            text.append(product.get("ad")).append(" · ").append(formatMoney(product.get("fiyat"))).append('\n');
        }
        // The title counts the products found and the body lists one "name · price" line each.
        new AlertDialog.Builder(this).setTitle(menu.size() + " ürün bulundu").setMessage(text)
                .setPositiveButton("Ürünlere aktar", (dialog, which) -> {
                    JSONArray rows = new JSONArray();
                    for (Object item : menu) {
                        // Each menu product map becomes one import row as read, with no field
                        // renamed.
                        rows.put(new JSONObject((Map) item));
                    }
                    try {
                        // The rows are imported as products with the file name fixed to "trendyol"
                        // and the customer flag false.
                        callFunction("ice_aktar", new JSONObject().put("tur", "urunler").put("satirlar", rows).put("aktarim", JSONObject.NULL)
                                .put("dosya", "trendyol").put("musteri", false), "Ürünler aktarıldı.", null);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }).setNegativeButton("Vazgeç", null).show();
    }
}
