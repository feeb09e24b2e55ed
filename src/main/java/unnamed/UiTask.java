/*
 * Implements one callback type that runs a different screen action for each value of a byte kind,
 * mostly the result of an async load or a user choice. The constructor stores the kind and two
 * context objects, receiver and main_moduleName, and apply2 casts them and its argument to the
 * types that branch needs. Branches update views, activity fields, cart lines or option lists,
 * post follow-up requests, or start intents, and every branch returns UnitValue.INSTANCE. The
 * longest branch builds the checkout product catalog from category and detail data, then fills the
 * cart from edited order items or a saved cart. Any throwable from a branch leaves apply2
 * unchecked through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.speech.SpeechRecognizer;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.RegisterActivity;
import com.ixnolia.yonetici.Converters;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.RehberActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.SiteActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.StokSatinAlmaActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** Callback that runs one of several screen actions, selected by {@link #kind}. */
public final class UiTask implements ActionFunction {

    /**
     * Selects the branch in apply2. Values 0 to 18 each have their own case, and every other value
     * runs the default branch, which adds a product line to an order group. Because the field is
     * final, one instance always runs the same action.
     */
    public final byte kind;

    /**
     * First context object; its type depends on kind, for example the activity in case 0 or a
     * listener in case 6. A mismatch only shows up as a ClassCastException when apply2 runs.
     */
    public final Object receiver;
    /**
     * Second context object, cast per kind like receiver: an ImageView in case 0, a TextView in
     * case 1, a price in case 14, the order activity in the default branch.
     */
    public final Object main_moduleName;

    /**
     * The caller must pair kind with receiver and moduleName objects of the types that branch
     * casts to. Nothing is checked here.
     */
    public UiTask(Object receiver, Object moduleName, byte kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.main_moduleName = moduleName;
    }

    /**
     * Runs the action for kind with value as the callback input. Its type also depends on the
     * branch: a Base64 string, a map, a word list, a selection holder or a raw list. Every branch
     * returns UnitValue.INSTANCE.
     */
    @Override
    public final Object apply2(Object value) {
        // Wraps the whole switch so that any throwable from a branch, including ClassCastException
        // from a wrong pairing or a JSON parse error, goes out through rethrow.
        try {
            switch (this.kind) {
                case 0: {
                    // Kind 0: decodes a Base64 image string and shows it in the ImageView passed
                    // as main_moduleName. A null string leaves the view unchanged.
                    ProfilActivity profilActivity = (ProfilActivity) this.receiver;
                    ImageView imageView = (ImageView) this.main_moduleName;
                    String encoded = (String) value;
                    LinkedHashMap labels = ProfilActivity.LABELS;
                    if (encoded != null) {
                        Object decoded;
                        try {
                            // Flag 0 is Base64.DEFAULT. Malformed input makes decode throw
                            // IllegalArgumentException, which is wrapped in ResultFailure so that
                            // bad data is skipped rather than thrown out of apply2.
                            decoded = Base64.decode(encoded, 0);
                        } catch (Throwable th) {
                            decoded = new ResultFailure(th);
                        }
                        byte[] bytes = (byte[]) (decoded instanceof ResultFailure ? null : decoded);
                        // The bitmap is set only while the activity is not finishing.
                        // BitmapFactory returns null for bytes it cannot decode, so such data
                        // clears the image.
                        if (bytes != null && !profilActivity.isFinishing()) {
                            imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    // Kind 1: writes a one-line summary of the map's unvan and vkn values into the
                    // TextView. A null map shows a fixed placeholder text instead.
                    Activity activity = (com.ixnolia.kurye.ProfilActivity) this.receiver;
                    TextView textView = (TextView) this.main_moduleName;
                    Map map = (Map) value;
                    List documentTypes = com.ixnolia.kurye.ProfilActivity.DOCUMENT_TYPES;
                    if (!activity.isFinishing()) {
                        String summary;
                        if (map == null) {
                            summary = "Girilmedi";
                        } else {
                            Object title = map.get("unvan");
                            // Only String values are used; any other type under a key becomes null
                            // before the join.
                            String titleText = title instanceof String ? (String) title : null;
                            Object taxNumber = map.get("vkn");
                            String taxNumberText = taxNumber instanceof String ? (String) taxNumber : null;
                            // Joins the title and tax number with a spaced middle dot, using
                            // JoinUtils with the arguments as given.
                            summary = JoinUtils.join(ArrayLists.asList(new String[]{titleText, taxNumberText}), " \u00b7 ", null, 62);
                        }
                        textView.setText(summary);
                    }
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    // Kind 2: on a failed profile load, replaces the content of the kutu container
                    // with an error text. This happens only when no profile object was passed in
                    // and the activity is still active.
                    com.ixnolia.kurye.ProfilActivity profilActivity = (com.ixnolia.kurye.ProfilActivity) this.receiver;
                    JSONObject profile = (JSONObject) this.main_moduleName;
                    Exception exception = (Exception) value;
                    List documentTypes = com.ixnolia.kurye.ProfilActivity.DOCUMENT_TYPES;
                    // Calling getClass throws NullPointerException when value is null, so a null
                    // exception stops the branch before any view changes.
                    exception.getClass();
                    if (!profilActivity.isFinishing() && profile == null) {
                        ViewGroup container = profilActivity.kutu;
                        if (container == null) {
                            Checks.fail("kutu");
                            throw null;
                        }
                        // All children are removed first, so the message is the only content in
                        // the container. The field is read again afterwards and checked a second
                        // time before addView.
                        container.removeAllViews();
                        ViewGroup container2 = profilActivity.kutu;
                        if (container2 == null) {
                            Checks.fail("kutu");
                            throw null;
                        }
                        container2.addView(profilActivity.createText("Profil al\u0131namad\u0131. \u0130nternet ba\u011flant\u0131s\u0131n\u0131 kontrol edin."));
                    }
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    // Kind 3: a click callback that opens the panel-opening dialog for the stored
                    // staff role. The clicked TextView is only null-checked and not otherwise
                    // used.
                    com.ixnolia.kurye.ProfilActivity profilActivity = (com.ixnolia.kurye.ProfilActivity) this.receiver;
                    ProfessionGroup staffRole = (ProfessionGroup) this.main_moduleName;
                    TextView textView = (TextView) value;
                    List documentTypes = com.ixnolia.kurye.ProfilActivity.DOCUMENT_TYPES;
                    textView.getClass();
                    Map typeLabels = JobTypeManager.typeLabels;
                    JobTypeManager.showPanelOpeningDialog(profilActivity, staffRole);
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    // Kind 4: shows the daily code returned for the role. The role word in the
                    // text depends on whether the role name equals mudur; any other name gets the
                    // other wording.
                    TextView textView = (TextView) this.receiver;
                    ProfessionGroup staffRole = (ProfessionGroup) this.main_moduleName;
                    String code = (String) value;
                    List documentTypes = com.ixnolia.kurye.ProfilActivity.DOCUMENT_TYPES;
                    code.getClass();
                    textView.setText("🔢 Bugünkü " + (Checks.isEqual(staffRole.name, "mudur") ? "müdür" : "patron") + " kodunuz: " + code + " (yalnız bu işletmede geçer, gece değişir)");
                    // The text size is set after the text, so the code line is enlarged whatever
                    // size the view had before.
                    textView.setTextSize(15.0f);
                    return UnitValue.INSTANCE;
                }
                case 5: {
                    // Kind 5: like kind 0, but hands the result to another callback instead of a
                    // view. That callback gets null when the string is null, is not valid Base64,
                    // or does not decode to a bitmap.
                    Activity activity = (com.ixnolia.kurye.ProfilActivity) this.receiver;
                    ActionFunction actionFunction = (ActionFunction) this.main_moduleName;
                    String encoded = (String) value;
                    List documentTypes = com.ixnolia.kurye.ProfilActivity.DOCUMENT_TYPES;
                    byte[] bytes;
                    if (encoded != null) {
                        Object decoded;
                        try {
                            decoded = Base64.decode(encoded, 0);
                        } catch (Throwable th) {
                            decoded = new ResultFailure(th);
                        }
                        bytes = (byte[]) (decoded instanceof ResultFailure ? null : decoded);
                    } else {
                        bytes = null;
                    }
                    // The inner callback is skipped entirely while the activity is finishing, so
                    // it may never be called for a given load.
                    if (!activity.isFinishing()) {
                        actionFunction.apply2(bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null);
                    }
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    // Kind 6: turns the raw value into a snapshot through the stored PathReference
                    // and passes it straight to the listener.
                    Listener listener = (Listener) this.receiver;
                    listener.onResult(((PathReference) this.main_moduleName).toSnapshot(value));
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    // Kind 7: stores the chosen regions on the registration activity and writes
                    // them into the button label. A null selection clears the field and shows a
                    // not-chosen placeholder.
                    RegisterActivity registerActivity = (RegisterActivity) this.receiver;
                    Button button = (Button) this.main_moduleName;
                    Selection selection = (Selection) value;
                    registerActivity.regions = selection;
                    button.setText("Çalışmak istediğim bölgeler: ".concat(selection != null ? selection.describe() : "seçilmedi"));
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    // Kind 8: here the text comes from receiver, not from value. The suggestion
                    // field is cleared only when that text is null.
                    String text = (String) this.receiver;
                    RehberActivity rehberActivity = (RehberActivity) this.main_moduleName;
                    if (text == null) {
                        TextView feedbackView = rehberActivity.suggestionInput;
                        if (feedbackView != null) {
                            feedbackView.setText("");
                        }
                    } else {
                        int mode = RehberActivity.defaultMode;
                    }
                    // The thank-you toast and the follow-up request run in both cases. The request
                    // posts an empty JSON object and passes the reply to a ResponseHandler of kind
                    // 2.
                    Toast.makeText(rehberActivity, "Öneriniz bize ulaştı, teşekkürler.", 0).show();
                    rehberActivity.post("ozellik_onerilerim", new JSONObject(), new ResponseHandler(rehberActivity, (byte) 2));
                    return UnitValue.INSTANCE;
                }
                case 9: {
                    // Kind 9: interprets recognized speech for an open confirm dialog. value holds
                    // the candidate phrases from the speech recognizer.
                    ConfirmDialog confirmDialog = (ConfirmDialog) this.receiver;
                    Activity activity = (Activity) this.main_moduleName;
                    List heard = (List) value;
                    SpeechRecognizer recognizer = VoiceCommands.recognizer;
                    heard.getClass();
                    // Cancel words are checked first; a confirm word clicks the positive button.
                    handled:
                    {
                        // Every phrase is checked against every cancel word before any confirm
                        // word is tried. For example, phrases ["tamam", "iptal"] dismiss the
                        // dialog even though the first phrase is a confirm word.
                        for (Object phrase : heard) {
                            for (Object word : (Iterable) ListFactory.listOf(new String[]{"hayır", "vazgeç", "iptal", "dur"})) {
                                if (StringUtils.contains((String) phrase, (String) word, false)) {
                                    confirmDialog.dismiss();
                                    VoiceCommands.speak(activity, "Vazgeçildi");
                                    break handled;
                                }
                            }
                        }
                        for (Object phrase : heard) {
                            for (Object word : (Iterable) ListFactory.listOf(new String[]{"evet", "tamam", "onayla", "olur", "teslim", "çık"})) {
                                if (StringUtils.contains((String) phrase, (String) word, false)) {
                                    // -1 is DialogInterface.BUTTON_POSITIVE. If the dialog has no
                                    // positive button, nothing is clicked, but the labeled break
                                    // still skips the spoken fallback.
                                    View positiveButton = confirmDialog.getButton(-1);
                                    if (positiveButton != null) {
                                        positiveButton.performClick();
                                    }
                                    break handled;
                                }
                            }
                        }
                        // Reached only when no phrase contained any cancel or confirm word,
                        // including when the list is empty.
                        VoiceCommands.speak(activity, "Anlayamadım. Ekrandan onaylayabilirsiniz");
                    }
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    // Kind 10: records the option chosen for one ingredient on a cart line, keyed
                    // by ingredient name. Null removes the entry. Two ingredients with the same
                    // name share one entry.
                    String choice = (String) this.receiver;
                    Ingredient ingredient = (Ingredient) this.main_moduleName;
                    SelectionHolder selectionHolder = (SelectionHolder) value;
                    Map sourceLabels = SiparisKasasiActivity.sourceLabels;
                    selectionHolder.getClass();
                    Map selections = selectionHolder.selections;
                    String name = ingredient.name;
                    if (choice == null) {
                        selections.remove(name);
                    } else {
                        selections.put(name, choice);
                    }
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    // Kind 11: value holds product detail rows and main_moduleName holds the
                    // category rows. This branch builds the full product list, then fills the cart
                    // from the edited order, or else from the saved cart, and finally redraws the
                    // products.
                    SiparisKasasiActivity siparisKasasiActivity = (SiparisKasasiActivity) this.receiver;
                    ArrayList categories = (ArrayList) this.main_moduleName;
                    Map sourceLabels = SiparisKasasiActivity.sourceLabels;
                    List<Map> details = Converters.toList(value);
                    ArrayList cartLines = siparisKasasiActivity.cartLines;
                    // The capacity is derived from the number of details and raised to at least
                    // 16, so a short or empty detail list still gets the default map size.
                    int mapCapacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOf(details));
                    if (mapCapacity < 16) {
                        mapCapacity = 16;
                    }
                    LinkedHashMap detailsById = new LinkedHashMap(mapCapacity);
                    for (Map detail : details) {
                        // Ids arrive as numbers and are turned into a double and then truncated to
                        // a long, so 12.0 and 12 map to the same key. If an id appears twice, the
                        // later row replaces the earlier one.
                        detailsById.put(Long.valueOf((long) Converters.toDouble(detail.get("id"))), detail);
                    }
                    ArrayList products = new ArrayList();
                    Iterator categoryIterator = categories.iterator();
                    while (categoryIterator.hasNext()) {
                        Map category = (Map) categoryIterator.next();
                        String categoryName = Converters.toStringOrNull(category.get("kategori"));
                        if (categoryName == null) {
                            // Categories without a name are grouped under a fixed fallback label,
                            // which is stored on each of their products.
                            categoryName = "Diğer";
                        }
                        String categoryLabel = categoryName;
                        List<Map> items = Converters.toList(category.get("urunler"));
                        ArrayList activeItems = new ArrayList();
                        Iterator itemIterator = items.iterator();
                        while (itemIterator.hasNext()) {
                            Object next = itemIterator.next();
                            // Only an explicit Boolean.FALSE hides an item. A missing or null
                            // aktif value keeps the item.
                            if (!Checks.isEqual(((Map) next).get("aktif"), Boolean.FALSE)) {
                                activeItems.add(next);
                            }
                        }
                        ArrayList categoryProducts = new ArrayList(CollectionUtils.sizeOf(activeItems));
                        Iterator activeIterator = activeItems.iterator();
                        while (activeIterator.hasNext()) {
                            Map item = (Map) activeIterator.next();
                            long productId = (long) Converters.toDouble(item.get("id"));
                            // String.valueOf turns a missing name into the text "null" rather than
                            // failing.
                            String productName = String.valueOf(item.get("ad"));
                            Object priceValue = item.get("fiyat");
                            // A non-numeric or missing price becomes null, not zero, so the
                            // product keeps a null price.
                            Double price = priceValue instanceof Number ? Double.valueOf(((Number) priceValue).doubleValue()) : null;
                            List contents = Converters.toList(item.get("icerikler"));
                            ArrayList ingredients = new ArrayList(CollectionUtils.sizeOf(contents));
                            Iterator contentIterator = contents.iterator();
                            while (contentIterator.hasNext()) {
                                Map content = (Map) contentIterator.next();
                                String contentName = String.valueOf(content.get("ad"));
                                String amount = Converters.toStringOrNull(content.get("miktar"));
                                String contentType = Converters.toStringOrNull(content.get("tur"));
                                List choices = Converters.toList(content.get("secenekler"));
                                ArrayList options = new ArrayList(CollectionUtils.sizeOf(choices));
                                Iterator choiceIterator = choices.iterator();
                                while (choiceIterator.hasNext()) {
                                    Map choice = (Map) choiceIterator.next();
                                    options.add(new SelectedItem(String.valueOf(choice.get("ad")), Converters.toDouble(choice.get("fiyat"))));
                                }
                                ingredients.add(new Ingredient(contentName, amount, contentType, options));
                            }
                            List extraRows = Converters.toList(item.get("ekstralar"));
                            ArrayList extras = new ArrayList(CollectionUtils.sizeOf(extraRows));
                            Iterator extraIterator = extraRows.iterator();
                            while (extraIterator.hasNext()) {
                                Map extra = (Map) extraIterator.next();
                                extras.add(new SelectedItem(String.valueOf(extra.get("ad")), Converters.toDouble(extra.get("fiyat"))));
                            }
                            String image = Converters.toStringOrNull(item.get("gorsel"));
                            // The image from the category item wins. The detail row with the same
                            // id is used only when the item has none.
                            if (image == null) {
                                Map imageDetail = (Map) detailsById.get(Long.valueOf(productId));
                                image = Converters.toStringOrNull(imageDetail != null ? imageDetail.get("gorsel") : null);
                            }
                            String imageValue = image;
                            Map saleDetail = (Map) detailsById.get(Long.valueOf(productId));
                            categoryProducts.add(new ScheduledItem(productId, productName, price, categoryLabel, ingredients, extras, imageValue, Converters.toDouble(saleDetail != null ? saleDetail.get("satis") : null)));
                        }
                        // Adds this category's products to the combined list, so products keep
                        // category order and then item order.
                        MutableLists.addAll(categoryProducts, products);
                    }
                    siparisKasasiActivity.products = products;
                    // Items of an order being edited are used once. The field is cleared before
                    // the loop, so a second call of this callback does not add them again.
                    List editingItems = siparisKasasiActivity.editingItems;
                    if (editingItems != null) {
                        siparisKasasiActivity.editingItems = null;
                        Iterator editingIterator = editingItems.iterator();
                        while (editingIterator.hasNext()) {
                            Map editingItem = (Map) editingIterator.next();
                            Object productList = siparisKasasiActivity.products;
                            if (productList == null) {
                                productList = EmptyItems.INSTANCE;
                            }
                            Iterator productIterator = ((Iterable) productList).iterator();
                            Object found;
                            while (true) {
                                if (productIterator.hasNext()) {
                                    found = productIterator.next();
                                    // Linear search for the first product whose id equals urunId,
                                    // truncated to a long. An item whose product is not in the
                                    // catalog is dropped without notice.
                                    if (((ScheduledItem) found).id == ((long) Converters.toDouble(editingItem.get("urunId")))) {
                                        break;
                                    }
                                } else {
                                    found = null;
                                    break;
                                }
                            }
                            ScheduledItem scheduledItem = (ScheduledItem) found;
                            if (scheduledItem != null) {
                                // Quantity is clamped to 1..99, so adet 0 becomes 1 and 150
                                // becomes 99. Line ids come from nextLineId + 1 and then the
                                // counter is advanced, so after id 4 the next lines get 5 and 6.
                                SelectionHolder line = new SelectionHolder(siparisKasasiActivity.nextLineId + 1, scheduledItem, IntRanges.coerceIn((int) Converters.toDouble(editingItem.get("adet")), 1, 99));
                                siparisKasasiActivity.nextLineId++;
                                Object selectionValue = editingItem.get("secim");
                                Map selectionMap = selectionValue instanceof Map ? (Map) selectionValue : null;
                                if (selectionMap != null) {
                                    for (Map.Entry entry : (Set<Map.Entry>) selectionMap.entrySet()) {
                                        Object key = entry.getKey();
                                        Object entryValue = entry.getValue();
                                        // Entries with a null key or value are skipped, and the
                                        // rest are stored as strings.
                                        if (key != null && entryValue != null) {
                                            line.selections.put(String.valueOf(key), String.valueOf(entryValue));
                                        }
                                    }
                                }
                                Object extraValue = editingItem.get("ekstra");
                                List extraList = extraValue instanceof List ? (List) extraValue : null;
                                if (extraList != null) {
                                    Iterator extraListIterator = extraList.iterator();
                                    while (extraListIterator.hasNext()) {
                                        Object extraName = extraListIterator.next();
                                        if (extraName != null) {
                                            line.extras.add(String.valueOf(extraName));
                                        }
                                    }
                                }
                                cartLines.add(line);
                            }
                        }
                        siparisKasasiActivity.refreshCart();
                    }
                    // Restore the saved cart only for a new, empty order that is not tied to a table.
                    if (siparisKasasiActivity.editingOrderId == null && siparisKasasiActivity.getIntent().getLongExtra("masaId", 0L) == 0 && cartLines.isEmpty()) {
                        Object savedCart;
                        try {
                            // The saved cart lives in the kasa preferences under a key made from
                            // the session, so each session has its own cart.
                            String string = siparisKasasiActivity.getSharedPreferences("kasa", 0).getString("sepet_".concat(siparisKasasiActivity.getSessionKey()), null);
                            String json;
                            if (string == null) {
                                // A missing entry becomes an empty string. JSONObject throws on
                                // it, which is caught below, so no saved cart leads to no restore.
                                json = "";
                            } else {
                                json = string;
                            }
                            savedCart = new JSONObject(json);
                        } catch (Throwable th) {
                            savedCart = new ResultFailure(th);
                        }
                        // Any parse failure yields null and skips the whole restore, so a corrupt
                        // entry leaves the cart empty instead of throwing.
                        JSONObject cart = (JSONObject) (savedCart instanceof ResultFailure ? null : savedCart);
                        if (cart != null) {
                            JSONArray lines = cart.optJSONArray("kalemler");
                            if (lines == null) {
                                lines = new JSONArray();
                            }
                            int length = lines.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject savedLine = lines.getJSONObject(i);
                                Object productList = siparisKasasiActivity.products;
                                if (productList == null) {
                                    productList = EmptyItems.INSTANCE;
                                }
                                Iterator productIterator = ((Iterable) productList).iterator();
                                Object found;
                                while (true) {
                                    if (productIterator.hasNext()) {
                                        found = productIterator.next();
                                        // optLong returns 0 when urunId is missing, so such a line
                                        // matches only a product whose id is 0.
                                        if (((ScheduledItem) found).id == savedLine.optLong("urunId")) {
                                            break;
                                        }
                                    } else {
                                        found = null;
                                        break;
                                    }
                                }
                                ScheduledItem scheduledItem = (ScheduledItem) found;
                                if (scheduledItem != null) {
                                    // A saved line without adet counts as 1. The value is clamped
                                    // and line ids are assigned the same way as for edited items.
                                    SelectionHolder line = new SelectionHolder(siparisKasasiActivity.nextLineId + 1, scheduledItem, IntRanges.coerceIn(savedLine.optInt("adet", 1), 1, 99));
                                    siparisKasasiActivity.nextLineId++;
                                    JSONObject selectionObject = savedLine.optJSONObject("secim");
                                    if (selectionObject != null) {
                                        Iterator<String> keys = selectionObject.keys();
                                        keys.getClass();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            // Keys come from the same object, so each key read
                                            // here is present.
                                            line.selections.put(key, selectionObject.getString(key));
                                        }
                                    }
                                    JSONArray extraArray = savedLine.optJSONArray("ekstra");
                                    if (extraArray != null) {
                                        int extraCount = extraArray.length();
                                        for (int j = 0; j < extraCount; j++) {
                                            line.extras.add(extraArray.getString(j));
                                        }
                                    }
                                    cartLines.add(line);
                                }
                            }
                            // The extra fee is restored together with the lines and defaults to 0
                            // when the saved cart has none.
                            siparisKasasiActivity.extraFee = cart.optDouble("ekUcret", 0.0d);
                            siparisKasasiActivity.refreshCart();
                        }
                    }
                    // Runs on every path of this branch, whether the cart came from edited items,
                    // the saved cart, or nothing.
                    siparisKasasiActivity.renderProducts();
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    // Kind 12: clears the search field, then reloads the order list.
                    EditText editText = (EditText) this.receiver;
                    SiparislerActivity siparislerActivity = (SiparislerActivity) this.main_moduleName;
                    int requestCode = SiparislerActivity.REQUEST_CODE;
                    editText.setText("");
                    siparislerActivity.reload();
                    return UnitValue.INSTANCE;
                }
                case 13: {
                    // Kind 13: saves the base preparation time in minutes from the typed text.
                    SiparislerActivity siparislerActivity = (SiparislerActivity) this.receiver;
                    Map settings = (Map) this.main_moduleName;
                    String input = (String) value;
                    int requestCode = SiparislerActivity.REQUEST_CODE;
                    input.getClass();
                    Integer parsed = NumberParser.toIntOrNull(input);
                    // Text that does not parse as an int falls back to the current tabanDk
                    // setting. For example, "abc" with tabanDk 20.0 sends 20, and "25" sends 25.
                    int minutes = parsed != null ? parsed.intValue() : (int) Converters.toDouble(settings.get("tabanDk"));
                    JSONObject request = new JSONObject().put("dk", minutes);
                    request.getClass();
                    siparislerActivity.post("hazirlik_tabani_yaz", request, new PrepHandler(siparislerActivity, (byte) 8));
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    // Kind 14: confirms a comparison-price save, with one message when the price
                    // was removed (null) and another when it was stored. The price field is
                    // cleared in both cases.
                    SiteActivity siteActivity = (SiteActivity) this.receiver;
                    Double comparePrice = (Double) this.main_moduleName;
                    List items = SiteActivity.ITEMS;
                    siteActivity.showMessage(comparePrice == null ? "Karşılaştırma fiyatı silindi." : "Karşılaştırma fiyatı kaydedildi; ürüne tıklayan müşteri görür.");
                    ((EditText) siteActivity.priceInput.get()).setText("");
                    return UnitValue.INSTANCE;
                }
                case 15: {
                    // Kind 15: stores the loaded stock rows and posts a stock-movements request
                    // with sonra 0. It then refreshes the screen and runs the task passed in
                    // main_moduleName, in that order.
                    StokActivity stokActivity = (StokActivity) this.receiver;
                    Task task = (Task) this.main_moduleName;
                    List rows = StokActivity.ROWS;
                    stokActivity.rows = Converters.toList(value);
                    JSONObject request = new JSONObject().put("sonra", 0);
                    request.getClass();
                    stokActivity.post("stok_hareketleri_yeni", request, new StockHandler(stokActivity, (byte) 8));
                    stokActivity.refresh();
                    task.run();
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    // Kind 16: handles the reply to a supplier order. Platform orders only get a
                    // notice. For other orders the message goes out through WhatsApp when there is
                    // a phone number, or to the clipboard when there is none.
                    StokSatinAlmaActivity stokSatinAlmaActivity = (StokSatinAlmaActivity) this.receiver;
                    Map supplier = (Map) this.main_moduleName;
                    Map channels = StokSatinAlmaActivity.CHANNELS;
                    // A non-map reply is treated like a map with no values: it takes the
                    // non-platform path with an empty phone and message.
                    Map result = value instanceof Map ? (Map) value : null;
                    if (Checks.isEqual(result != null ? result.get("kanal") : null, "platform")) {
                        // The notice text is the supplier's cariAd value followed by a fixed
                        // sentence.
                        stokSatinAlmaActivity.notice = new KeyValue(StringBuilders.appendMapValue(supplier, "cariAd", new StringBuilder(), " siparişi aldı (Siparişler ekranına düştü)."), Boolean.FALSE);
                    } else {
                        Object phone;
                        if (result != null) {
                            phone = result.get("telefon");
                        } else {
                            phone = null;
                        }
                        if (phone == null) {
                            phone = "";
                        }
                        String phoneText = String.valueOf(phone);
                        // Keeps only digits, so "0 (532) 111-22-33" becomes "05321112233".
                        StringBuilder digits = new StringBuilder();
                        int length = phoneText.length();
                        for (int i = 0; i < length; i++) {
                            char charAt = phoneText.charAt(i);
                            if (Character.isDigit(charAt)) {
                                digits.append(charAt);
                            }
                        }
                        // Turn a leading domestic 0 into the 90 country code.
                        String number = AppUtils.regexReplace("^0", digits.toString(), "90");
                        Object message;
                        if (result != null) {
                            message = result.get("metin");
                        } else {
                            message = null;
                        }
                        String messageText = String.valueOf(message != null ? message : "");
                        if (number.length() > 0) {
                            try {
                                // The message is URL-encoded into the text parameter. If no app
                                // can open the link, the exception is dropped and the same notice
                                // is still set below.
                                stokSatinAlmaActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + number + "?text=" + Uri.encode(messageText))));
                            } catch (Throwable ignored) {
                            }
                            stokSatinAlmaActivity.notice = new KeyValue("WhatsApp açıldı; mesajı gönderin.", Boolean.FALSE);
                        } else {
                            // With no digits in the phone, the full message is put on the
                            // clipboard under the label Sipariş instead of being sent.
                            Object systemService = stokSatinAlmaActivity.getSystemService("clipboard");
                            systemService.getClass();
                            ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Sipariş", messageText));
                            stokSatinAlmaActivity.notice = new KeyValue("Tedarikçinin telefonu yok; sipariş listesi panoya kopyalandı.", Boolean.FALSE);
                        }
                    }
                    // Runs on all three paths, so each outcome shows its notice.
                    stokSatinAlmaActivity.showNotice();
                    return UnitValue.INSTANCE;
                }
                case 17: {
                    // Kind 17: renames the option to the entered non-null name, then runs the
                    // task.
                    ProductOption productOption = (ProductOption) this.receiver;
                    Task task = (Task) this.main_moduleName;
                    String name = (String) value;
                    List catalog = UrunlerActivity.CATALOG;
                    name.getClass();
                    productOption.name = name;
                    task.run();
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    // Kind 18: sets the price text of the option named optionName, adding the
                    // option with an empty price first if the group has none with that name.
                    ProductGroup productGroup = (ProductGroup) this.receiver;
                    String optionName = (String) this.main_moduleName;
                    String optionValue = (String) value;
                    List catalog = UrunlerActivity.CATALOG;
                    optionValue.getClass();
                    Collection options = productGroup.options;
                    Iterator optionIterator = options.iterator();
                    Object found;
                    while (true) {
                        if (optionIterator.hasNext()) {
                            found = optionIterator.next();
                            // Only the first option with a matching name is updated; later
                            // duplicates keep their prices.
                            if (Checks.isEqual(((ProductOption) found).name, optionName)) {
                                break;
                            }
                        } else {
                            found = null;
                            break;
                        }
                    }
                    ProductOption productOption = (ProductOption) found;
                    if (productOption == null) {
                        productOption = new ProductOption(optionName, "");
                        options.add(productOption);
                    }
                    productOption.price = optionValue;
                    return UnitValue.INSTANCE;
                }
                default: {
                    // Default branch, for any kind above 18 or below 0: appends a new order line
                    // for the picked product with quantity 1 and a null ifade, then redraws the
                    // screen.
                    OrderGroup orderGroup = (OrderGroup) this.receiver;
                    WhatsAppActivity whatsAppActivity = (WhatsAppActivity) this.main_moduleName;
                    KeyValue[] pairs = new KeyValue[5];
                    Map product = (Map) value;
                    int defaultMode = WhatsAppActivity.DEFAULT_MODE;
                    product.getClass();
                    Collection orders = orderGroup.items;
                    // id, ad and fiyat are copied as they are, so a product missing a key gives a
                    // line with a null value under that key.
                    pairs[0] = new KeyValue("urunId", product.get("id"));
                    pairs[1] = new KeyValue("ad", product.get("ad"));
                    pairs[2] = new KeyValue("fiyat", product.get("fiyat"));
                    pairs[3] = new KeyValue("adet", Integer.valueOf(1));
                    pairs[4] = new KeyValue("ifade", null);
                    orders.add(MapFactory.mapOf(pairs));
                    whatsAppActivity.renderContent();
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // Every exception leaves through rethrow so that apply2 needs no throws clause. The
            // throw is there only because the compiler cannot see that rethrow never returns.
            throw rethrow(throwable);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at runtime, so the original throwable,
        // checked or not, is thrown unchanged and the method never returns normally.
        throw (T) thrown;
    }
}
