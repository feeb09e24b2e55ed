/*
 * Runs the product management screen: it loads a firm's products grouped by category, draws them
 * with an add form, and lets the user edit, delete, photograph and describe each product.
 * loadContent fetches the data, and the callbacks it registers feed the shared fields (products,
 * costs, businessType, selectedId, draft) that renderList reads each time it redraws the container
 * from scratch. renderIngredients builds a separate form over an ExerciseItem, handing every row
 * handler the same form, item and onSaved task so a change can rebuild it. Saving goes through
 * saveProduct, whose JSON body uses buildDescription for restaurant products that already have an
 * id. sendSequentially chains several API calls one after another and reloads the list when they
 * finish.
 */
package com.ixnolia.yonetici;

import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResultHandler;
import unnamed.ListFactory;
import unnamed.RemoveOptionAction;
import unnamed.ContentPickContract;
import unnamed.CollectionUtils;
import unnamed.StringReplacer;
import unnamed.PrepAverageCallback;
import unnamed.ActivityLauncher;
import unnamed.KeyValue;
import unnamed.QueryCallback;
import unnamed.ClickDispatcher;
import unnamed.AppUtils;
import unnamed.ExerciseItem;
import unnamed.ProductGroup;
import unnamed.Checks;
import unnamed.ProductOption;
import unnamed.ActionFunction;
import unnamed.ProductDeleteAction;
import unnamed.ImageViewBinder;
import unnamed.EmptyList;
import unnamed.ActivityValueProvider;
import unnamed.EmptyMaps;
import unnamed.ResponseCallback;
import unnamed.ActionListener;
import unnamed.ActivityTask;
import unnamed.SendNextCallback;
import unnamed.ActivityTask2;
import unnamed.UiActionRunnable;
import unnamed.ImageLoader;
import unnamed.DisplayFormatter2;
import unnamed.TextChangeWatcher;
import unnamed.StringUtils;
import unnamed.ButtonClickHandler;
import unnamed.FocusChangeHandler;
import unnamed.ViewClickHandler;
import unnamed.QuantityWatcher;
import unnamed.TaggedCheckedListener;
import unnamed.Task;
import unnamed.OptionWatcher;
import unnamed.FieldWatcher;
import unnamed.ListUtils3;
import unnamed.NumberParser;
import unnamed.AddRowAction;
import unnamed.LaunchResultHandler;
import unnamed.UiTask;
import unnamed.ActionHandler3;

public final class UrunlerActivity extends BaseActivity {

    /**
     * Sample restaurant menu, one row per product in the order category, name, price, description;
     * an empty string means the product has no description.
     */
    public static final List CATALOG =
        ListFactory.listOf(
            ListFactory.listOf("Et Döner", "Et Döner Dürüm", 250, "Lavaş, domates, soğan, maydanoz"),
            ListFactory.listOf("Et Döner", "Yarım Ekmek Et Döner", 265, "Ekmek arası, turşu ile"),
            ListFactory.listOf("Et Döner", "Et Döner Porsiyon", 320, "Pilav, közlenmiş biber, domates"),
            ListFactory.listOf("Et Döner", "Et İskender", 400, "Tereyağı, domates sosu, yoğurt"),
            ListFactory.listOf("Tavuk Döner", "Tavuk Döner Dürüm", 180, "Lavaş, patates, turşu"),
            ListFactory.listOf("Tavuk Döner", "Yarım Ekmek Tavuk Döner", 175, "Ekmek arası, turşu ile"),
            ListFactory.listOf("Tavuk Döner", "Tavuk Döner Porsiyon", 220, "Pilav, patates, salata"),
            ListFactory.listOf("Tavuk Döner", "Tavuk İskender", 230, "Tereyağı, domates sosu, yoğurt"),
            ListFactory.listOf("Menüler", "Tavuk Dürüm Menü", 240, "Tavuk dürüm + patates + ayran"),
            ListFactory.listOf("Menüler", "Et Dürüm Menü", 310, "Et dürüm + patates + ayran"),
            ListFactory.listOf("Menüler", "Çift Tavuk Dürüm Menü", 300, "İki tavuk dürüm + iki ayran"),
            ListFactory.listOf("Yan Ürünler", "Patates Kızartması", 70, ""),
            ListFactory.listOf("Yan Ürünler", "Pilav", 60, ""),
            ListFactory.listOf("İçecekler", "Ayran", 30, ""),
            ListFactory.listOf("İçecekler", "Kola", 45, "33 cl kutu"),
            ListFactory.listOf("İçecekler", "Şalgam", 35, ""),
            ListFactory.listOf("İçecekler", "Su", 15, ""),
            ListFactory.listOf("Tatlılar", "Künefe", 130, ""),
            ListFactory.listOf("Tatlılar", "Sütlaç", 80, ""));

    /**
     * Category groups from the last load; each element is a Map whose "kategori" holds the
     * category text and whose "urunler" holds that category's products. null means nothing has
     * loaded yet, and renderList then shows the loading label instead of the list.
     */
    public ArrayList products;

    public String businessType;

    public boolean loaded;

    public Map details;

    /**
     * Id of the product whose photo is currently being handled; renderList shows "…" instead of
     * the camera hint on that product's empty photo box.
     */
    public Long selectedId;

    public final String endpoint;

    public final String title;

    /**
     * Cost summaries keyed by product id (the boxed long from each product's "id"); each value may
     * hold "maliyet", "oran" and "eksik". It starts as an empty map, so no cost lines show until
     * it is replaced.
     */
    public Map costs;

    /**
     * Category texts whose product rows are hidden; uncategorised products use the empty string as
     * their key, matching the key renderList builds.
     */
    public final LinkedHashSet collapsedCategories;

    /**
     * Values of the add form; renderList refills the category, name, price and active fields from
     * it on every redraw.
     */
    public ExerciseItem draft;

    public final ActivityLauncher pickerLauncher;

    public UrunlerActivity() {
        endpoint = "/panel/urunler";
        title = "Ürünler";
        costs = EmptyMaps.INSTANCE;
        collapsedCategories = new LinkedHashSet<>();
        draft = new ExerciseItem("");
        ContentPickContract contract = new ContentPickContract((byte) 0);
        // The content picker launcher is created once when the activity is constructed and kept in
        // a final field, so every photo pick reuses it.
        pickerLauncher = registerForResult(new LaunchResultHandler(this, (byte) 9), contract);
    }

    @Override
    public final String getEndpoint() {
        return endpoint;
    }

    @Override
    public final String getScreenTitle() {
        return title;
    }

    /**
     * A missing business type counts as a restaurant, so restaurant behaviour (hints, built
     * descriptions) applies until a type arrives.
     */
    public final boolean isRestaurant() {
        String type = businessType;
        return type == null || Checks.areEqual(type, "restoran");
    }

    /**
     * True for restaurants (including the missing type), "hizmet" and "cicekci"; any other type
     * gets false.
     */
    public final boolean isCategoryEnabled() {
        return isRestaurant() || Checks.areEqual(businessType, "hizmet") || Checks.areEqual(businessType, "cicekci");
    }

    @Override
    public final void loadContent() {
        // The primary action is set before any data arrives, then the sections listener is
        // attached and the product list is requested; both results arrive later through their
        // callbacks.
        this.setPrimaryAction(new ViewClickHandler(this, (byte) 0));
        String firmId = this.getFirmId();
        ViewClickHandler onSections = new ViewClickHandler(this, (byte) 2);
        AppUtils.ref("f", firmId, "bolumlerim").listen(new QueryCallback(this, onSections, (byte) 21));
        this.reloadProducts();
    }

    public final void reloadProducts() {
        // The request body is empty; the endpoint works out the firm on its own side, and the
        // ViewClickHandler receives the response.
        this.callApi("firma_urunleri", new JSONObject(), new ViewClickHandler(this, (byte) 6));
    }

    // Boş metin JSON null olur; doluysa ondalık virgülü noktaya çevrilir.
    public static Object toJsonNumber(String text) {
        String trimmed = StringUtils.trim(text).toString();
        if (trimmed.length() <= 0) {
            trimmed = null;
        }
        if (trimmed != null) {
            return StringReplacer.replace(trimmed, ",", ".");
        }
        return JSONObject.NULL;
    }

    // mask: 4 ve 8 bitleri sayısal giriş türlerini kapatır, 16 biti uzunluk sınırını 80 yapar.
    public static EditText createInput(UrunlerActivity activity, String hint, String value, int maxLength, ActionFunction onChange, int mask) {
        int number = 0;
        int decimal = (mask & 4) != 0 ? 0 : 1;
        if ((mask & 8) == 0) {
            number = 1;
        }
        int limit = (mask & 0x10) != 0 ? 80 : maxLength;
        EditText input = new EditText(activity);
        input.setHint(hint);
        input.setText(value);
        input.setSingleLine();
        input.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(limit)});
        if (decimal != 0) {
            input.setInputType(8194);
        }
        if (number != 0) {
            input.setInputType(2);
        }
        // The watcher forwards each text change to onChange, so callers get every edit without
        // reading the field back.
        input.addTextChangedListener(new TextChangeWatcher(onChange, (byte) 1));
        return input;
    }

    /**
     * Rebuilds the whole screen from the shared fields, so it must run again after products,
     * costs, draft or collapsedCategories change. The add card is drawn even while loading, and
     * product rows follow only once products is non-null and non-empty.
     */
    public final void renderList() {
        Integer accent = -16484265;
        // Skips drawing when the activity is finishing, since late network callbacks may still
        // call this method.
        if (!this.isFinishing()) {
            this.getContainer().removeAllViews();

            ArrayList prods = products;
            int totalItems = 0;
            // The total counts products across all groups; a null list counts as zero so the check
            // below stays false.
            for (Map group : (Iterable<Map>) (prods == null ? EmptyList.INSTANCE : prods)) {
                totalItems += BaseActivity.toList(group.get("urunler")).size();
            }

            // The sample menu button needs all of these: data loaded, fewer than 5 products, and
            // business type exactly "restoran". Unlike isRestaurant, a missing type does not
            // qualify here.
            if (prods != null && totalItems < 5 && Checks.areEqual(businessType, "restoran")) {
                this.getContainer().addView(this.createButton("Örnek döner menüsünü ekle", accent, new ButtonClickHandler(this, (byte) 3)));
            }

            ViewGroup _parentExtra1 = this.getContainer();
            ViewGroup card = BaseActivity.createCard(this, 0, 3);
            card.addView(BaseActivity.createLabel(this, "Ürün ekle", 15.0F, 0, true, 4));

            String category = draft.category;
            AutoCompleteTextView catInput = this.createCategoryInput(new ViewClickHandler(this, (byte) 8), category);
            // maxLength 0 is ignored because mask 28 sets the 80 character limit; the price field
            // below uses mask 24 so it accepts decimals.
            EditText nameInput = createInput(this, "Ürün adı", draft.name, 0, new ViewClickHandler(this, (byte) 9), 28);
            EditText priceInput = createInput(this, "Fiyat (TL)", draft.price, 0, new ViewClickHandler(this, (byte) 10), 24);
            CheckBox activeCheck = new CheckBox(this);
            activeCheck.setText("Satışta");
            activeCheck.setChecked(draft.active);
            activeCheck.setOnCheckedChangeListener(new TaggedCheckedListener(this, (byte) 14));

            card.addView(catInput);
            card.addView(nameInput);
            card.addView(this.createRow(priceInput, activeCheck));

            card.addView(this.createButton("Ekle", accent, new ButtonClickHandler(this, (byte) 0)));

            _parentExtra1.addView(card);

            // Loading and empty states return after the add card, so the form is always usable and
            // nothing else is drawn.
            if (prods == null) {
                this.getContainer().addView(BaseActivity.createLabel(this, "Yükleniyor…", 0.0F, -7829368, false, 10));
                return;
            }
            if (prods.isEmpty()) {
                this.getContainer().addView(BaseActivity.createLabel(this, "Henüz ürün yok.", 0.0F, -7829368, false, 10));
                return;
            }

            int groupCount = prods.size();
            int groupsIdx = 0;
            while (groupsIdx < groupCount) {
                Map group = (Map) prods.get(groupsIdx);
                groupsIdx++;
                // A null category becomes "", which is both the collapse key and the trigger for
                // the "Kategorisiz" header text.
                String categoryText = BaseActivity.toStringOrNull(group.get("kategori"));
                if (categoryText == null) {
                    categoryText = "";
                }
                ArrayList productsInCategory = BaseActivity.toList(group.get("urunler"));
                boolean isCollapsed = collapsedCategories.contains(categoryText);
                ViewGroup viewGroup = this.getContainer();
                // Example: an expanded "İçecekler" group with 4 products gives the header "▾
                // İçecekler (4)"; collapsed, the arrow becomes "▸".
                TextView categoryHeader = BaseActivity.createLabel(this,
                        new StringBuilder(!isCollapsed ? "▾" : "▸").append("  ")
                        .append(categoryText.length() == 0 ? "Kategorisiz" : categoryText).append(" (")
                        .append(productsInCategory.size()).append(')').toString(), 15.0F, 0, true, 4);
                categoryHeader.setPadding(0, 16, 0, 8);
                // The header click handler gets the category text, the same key used for
                // collapsedCategories.
                categoryHeader.setOnClickListener(new ActionListener(this, categoryText, (byte) 22));
                viewGroup.addView(categoryHeader);

                // A collapsed category still shows its header with the product count but draws no
                // product rows.
                if (isCollapsed) continue;

                int productCount = productsInCategory.size();
                int _productsIdx = 0;
                while (_productsIdx < productCount) {
                    Map productItem = (Map) productsInCategory.get(_productsIdx);
                    _productsIdx++;
                    ViewGroup viewGroup2 = this.getContainer();
                    Boolean inactive = Boolean.FALSE;
                    // Only an explicit Boolean.FALSE in "aktif" gets the inactive card colour; a
                    // missing or non-boolean value is drawn as active.
                    ViewGroup productRow = BaseActivity.createCard(this, Checks.areEqual(productItem.get("aktif"), inactive) ? -723723 : -1, 2);
                    long productId = (long) BaseActivity.toDouble(productItem.get("id"));

                    // Ürün satırı: solda 56dp foto kutusu, sağda ad ve fiyat.
                    LinearLayout photoRow = new LinearLayout(this);
                    photoRow.setOrientation(0);
                    photoRow.setGravity(16);

                    ImageView photoView = new ImageView(this);
                    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    photoView.setBackgroundColor(-4651);
                    // The content description follows whether "gorsel" is present, and the click
                    // handler gets the whole product map.
                    photoView.setContentDescription(productItem.get("gorsel") != null ? "Fotoğrafı değiştir" : "Fotoğraf ekle");
                    photoView.setOnClickListener(new ActionListener(this, productItem, (byte) 23));

                    FrameLayout photoPickBox = new FrameLayout(this);
                    photoPickBox.addView(photoView, new FrameLayout.LayoutParams(-1, -1));

                    // A product without an image gets a hint label over the empty photo; the label
                    // is not clickable, so taps reach the ImageView underneath.
                    if (productItem.get("gorsel") == null) {
                        // Görseli yüklenen ürün için "…" gösterilir.
                        Long selected = selectedId;
                        String hint = (selected == null || selected.longValue() != productId)
                                ? "\uD83D\uDCF7"
                                : "…";
                        TextView hintView = BaseActivity.createLabel(this, hint, 22.0F, 0, false, 12);
                        hintView.setGravity(17);
                        hintView.setClickable(false);
                        photoPickBox.addView(hintView, new FrameLayout.LayoutParams(-1, -1));
                    }

                    // The image loads only when "gorsel" turns into a non-null string; the
                    // ImageView keeps its plain background until then.
                    String imageUrl = BaseActivity.toStringOrNull(productItem.get("gorsel"));
                    if (imageUrl != null) {
                        ImageLoader.load(new ImageViewBinder(photoView, (byte) 5), imageUrl);
                    }

                    // The photo box is 56 by 56 dp with 12 dp end margin, and the text column
                    // takes the remaining width through weight 1.
                    ViewGroup.MarginLayoutParams photoParams = new LinearLayout.LayoutParams(dp(56), dp(56));
                    photoParams.setMarginEnd(dp(12));
                    photoRow.addView(photoPickBox, photoParams);

                    LinearLayout column = new LinearLayout(this);
                    column.setOrientation(1);
                    column.addView(BaseActivity.createLabel(this, String.valueOf(productItem.get("ad")), 15.0F, 0, true, 4));

                    Object price = productItem.get("fiyat");
                    // A missing price is shown as a dash rather than a formatted zero.
                    TextView priceView = this.createColoredText(price != null ? BaseActivity.formatPrice(price) : "—", 14.0F, -16484265, true);
                    column.addView(priceView);

                    photoRow.addView(column, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    productRow.addView(photoRow);

                    // Açıklama: içerik veya ekstra varsa onların özeti, yoksa düz açıklama.
                    ArrayList ingredients = BaseActivity.toList(productItem.get("icerikler"));
                    ArrayList extras = BaseActivity.toList(productItem.get("ekstralar"));
                    // The plain description is used only when the product has no ingredients and
                    // no extras; otherwise the summary built from them replaces it.
                    if (ingredients.isEmpty() && extras.isEmpty()) {
                        String description = BaseActivity.toStringOrNull(productItem.get("aciklama"));
                        if (description != null) {
                            productRow.addView(BaseActivity.createLabel(this, description, 13.0F, -9342598, false, 8));
                        }
                    } else {
                        String ingredientText = ListUtils3.joinToString(ingredients, " · ", new DisplayFormatter2(this, (byte) 10), 30);
                        // The " · " separator goes before "ekstra: " only when ingredient text
                        // exists. Example: ingredient text "A" with extras text "B" gives "A ·
                        // ekstra: B", and no ingredients give "ekstra: B".
                        String description = ingredientText.concat(extras.isEmpty() ? ""
                                : new StringBuilder(ingredientText.length() <= 0 ? "" : " · ").append("ekstra: ")
                                .append(ListUtils3.joinToString(extras, ", ", new DisplayFormatter2(this, (byte) 11), 30)).toString());
                        productRow.addView(BaseActivity.createLabel(this, description, 12.0F, -9342598, false, 8));
                    }

                    // Maliyet satırı: oran yoksa renk için 100 sayılır; negatif oran zarar, %25 altı uyarı rengi.
                    Map cost = (Map) costs.get(productId);
                    // A product with no entry in costs gets no cost line at all.
                    if (cost != null) {
                        Object r = cost.get("oran");
                        Double r2 = r instanceof Number ? ((Number) r).doubleValue() : null;
                        // A missing or non-numeric "oran" counts as 100 for the colour only, so it
                        // gets the normal colour and no profit suffix. Example: oran 18.5 is under
                        // 25, so the warning colour and " · kâr %" plus formatDecimal(18.5) are
                        // used; oran -3 gives the loss colour and " · ZARARINA", with the loss
                        // flag also passed as the last argument.
                        double ratio = r2 != null ? ((double) r2) : 100.0d;
                        boolean loss = ratio < 0.0d;
                        int toleranceColor = loss ? -4645860 : (ratio < 25.0d ? -4959479 : -16484265);
                        String suffix = r2 == null ? "" : (ratio < 0.0d ? " · ZARARINA" : " · kâr %" + formatDecimal(ratio));
                        // The missing-prices note appears only when "eksik" is exactly
                        // Boolean.TRUE.
                        String gaps = Checks.areEqual(cost.get("eksik"), Boolean.TRUE) ? " · bazı kalemlerin fiyatı yok" : "";
                        productRow.addView(this.createColoredText("Maliyet " + formatDecimal(BaseActivity.toDouble(cost.get("maliyet"))) + " TL" + suffix + gaps, 12.0F, toleranceColor, loss));
                    }

                    if (Checks.areEqual(productItem.get("aktif"), inactive)) {
                        productRow.addView(BaseActivity.createLabel(this, "satışta değil", 12.0F, -9342598, false, 8));
                    }

                    // Edit and delete buttons are always present; "Fotoğrafı kaldır" is added only
                    // when the product has an image.
                    ArrayList buttons = ListFactory.arrayListOf(new View[]{this.createButton("Düzenle", null, new UiActionRunnable(this, productItem, categoryText, (byte) 21))});
                    String currentImage = BaseActivity.toStringOrNull(productItem.get("gorsel"));
                    if (currentImage != null) {
                        buttons.add(this.createButton("Fotoğrafı kaldır", null, new ProductDeleteAction(this, productId, currentImage, (byte) 9)));
                    }
                    buttons.add(this.createButton("Sil", Integer.valueOf(-4645860), new ProductDeleteAction(this, productItem, productId, (byte) 10)));
                    // The list is turned into an array because createRow takes views as varargs.
                    View[] buttonViews = (View[]) buttons.toArray(new View[0]);
                    productRow.addView(this.createRow(Arrays.copyOf(buttonViews, buttonViews.length)));

                    viewGroup2.addView(productRow);
                }
            }
        }
    }

    // İçerik ve ekstra düzenleme formunu baştan kurar.
    public final void renderIngredients(LinearLayout form, ExerciseItem target, Task onSaved) {
        Integer red = -4645860;
        form.removeAllViews();

        TextView groupsHeader = BaseActivity.createLabel(this, "İçerik", 15.0F, 0, true, 4);
        groupsHeader.setPadding(0, 16, 0, 4);
        form.addView(groupsHeader);

        // Each content group is drawn as its own card with a name field and remove button, then a
        // kind selector, then fields that depend on the kind.
        List groups = target.contents;
        for (ProductGroup group : (List<ProductGroup>) groups) {
            ViewGroup groupCard = BaseActivity.createCard(this, -328966, 2);
            List options = group.options;

            EditText nameInput = createInput(this, "ör. Tavuk, Patates", group.name, 40, new QuantityWatcher(group, onSaved, (byte) 0), 12);
            Button removeButton = this.createButton("✕", red, new RemoveOptionAction(target, group, this, form, onSaved));

            LinearLayout nameForm = new LinearLayout(this);
            nameForm.setOrientation(0);
            nameForm.addView(nameInput, new LinearLayout.LayoutParams(0, -2, 1.0f));
            nameForm.addView(removeButton);
            groupCard.addView(nameForm);

            // The amount field exists only for the default kind (null); "adet" and "gramaj" groups
            // use the option rows instead.
            if (group.kind == null) {
                EditText quantityInput = createInput(this, "miktar (ör. 100 gr)", group.amount, 20, new QuantityWatcher(group, onSaved, (byte) 1), 12);
                groupCard.addView(quantityInput);
            }

            // Seçenek türü düğmeleri: az / bol, adet, gramaj.
            List kinds = ListFactory.listOf(new KeyValue(null, "Az / bol"), new KeyValue("adet", "Adet"), new KeyValue("gramaj", "Gramaj"));
            ArrayList<TextView> kindButtons = new ArrayList<>(CollectionUtils.sizeOrDefault(kinds));
            for (KeyValue kv : (List<KeyValue>) kinds) {
                String chosen = (String) kv.first;
                String label = (String) kv.second;
                boolean selected = Checks.areEqual(group.kind, chosen);
                kindButtons.add(this.createChip(label, selected, new ActivityTask(group, chosen, this, form, target, onSaved, (byte) 8)));
            }
            TextView[] chips = kindButtons.toArray(new TextView[0]);
            groupCard.addView(this.createChipGroup(Arrays.copyOf(chips, chips.length)));

            String kind = group.kind;
            if (kind == null) {
                groupCard.addView(BaseActivity.createLabel(this, "Siparişte yok / az / bol seçilir. Fiyat farkı:", 12.0F, -9342598, false, 8));
                // The default kind always shows exactly two surcharge rows, "az" and "bol",
                // whether or not matching options exist yet.
                for (String surcharge : (List<String>) ListFactory.listOf(new String[]{"az", "bol"})) {
                    ProductOption existing = null;
                    // Finds the option named like the surcharge so its saved price fills the
                    // field; with no match the field starts empty.
                    for (Object candidate : options) {
                        if (Checks.areEqual(((ProductOption) candidate).name, surcharge)) {
                            existing = (ProductOption) candidate;
                            break;
                        }
                    }
                    TextView label = BaseActivity.createLabel(this, AppUtils.concat(surcharge, "  +"), 13.0F, 0, false, 12);
                    // UiTask gets the group and the surcharge name, not an option object, because
                    // the matching option may not exist yet.
                    EditText priceInput = createInput(this, "0", existing != null ? existing.price : "", 0, new UiTask(group, surcharge, (byte) 18), 24);
                    TextView unitLabel = BaseActivity.createLabel(this, "TL", 13.0F, 0, false, 12);
                    groupCard.addView(this.inlineRow(label, priceInput, unitLabel));
                }
            } else {
                // Any kind other than "adet" gets the gramaj header and the "150 gr" example.
                TextView optionsHeader = BaseActivity.createLabel(this, kind.equals("adet") ? "Adet seçenekleri:" : "Gramaj seçenekleri:", 12.0F, -9342598, false, 8);
                groupCard.addView(optionsHeader);

                for (ProductOption option : (List<ProductOption>) options) {
                    String example = Checks.areEqual(group.kind, "adet") ? "2 adet" : "150 gr";
                    EditText labelInput = createInput(this, example, option.name, 20, new OptionWatcher(option, (byte) 1), 12);
                    TextView extraMark = BaseActivity.createLabel(this, "+", 13.0F, 0, false, 12);
                    EditText surchargeInput = createInput(this, "0", option.price, 0, new OptionWatcher(option, (byte) 2), 24);
                    TextView unitLabel = BaseActivity.createLabel(this, "TL", 13.0F, 0, false, 12);
                    Button removeSizeButton = this.createButton("✕", red, new ActivityTask(group, option, this, form, target, onSaved, (byte) 9));
                    groupCard.addView(this.inlineRow(labelInput, extraMark, surchargeInput, unitLabel, removeSizeButton));
                }

                // The "+ seçenek" link adds an option row to this group only; it is shown only for
                // "adet" and "gramaj" groups.
                groupCard.addView(this.createLink("+ seçenek", new RemoveOptionAction(group, this, form, target, onSaved)));
            }

            form.addView(groupCard);
        }

        // The link for a new content group sits after all group cards; the extras section follows
        // it.
        form.addView(this.createLink("+ İçerik ekle", new AddRowAction(target, this, form, onSaved, (byte) 1)));

        TextView extrasHeader = BaseActivity.createLabel(this, "Ekstra (seçilince fiyata eklenir; fiyatsız = ücretsiz)", 15.0F, 0, true, 4);
        extrasHeader.setPadding(0, 16, 0, 4);
        form.addView(extrasHeader);

        List extras = target.extras;
        for (ProductOption extra : (List<ProductOption>) extras) {
            // Extra name fields allow 40 characters and their prices use mask 24, so they accept
            // decimals up to 80 characters.
            EditText nameInput = createInput(this, "ör. Mayonez", extra.name, 40, new UiTask(extra, onSaved, (byte) 17), 12);
            EditText priceInput = createInput(this, "+ TL", extra.price, 0, new OptionWatcher(extra, (byte) 0), 24);
            Button removeButton = this.createButton("✕", red, new ActivityTask2(target, extra, this, form, onSaved));
            form.addView(this.inlineRow(nameInput, priceInput, removeButton));
        }
        form.addView(this.createLink("+ Ekstra ekle", new AddRowAction(target, this, form, onSaved, (byte) 0)));
    }

    /**
     * Sends the product id and the day count; PrepAverageCallback gets the same arguments so it
     * can update costInput and prepLine. A JSONException from put is rethrown unchecked through
     * sneakyThrow.
     */
    public static final void requestPrepAverage(int prepDays, ExerciseItem target, EditText costInput, LinearLayout prepLine, UrunlerActivity ui) {
        try {
            JSONObject request = new JSONObject().put("urun", target.productId).put("gun", prepDays);
            ui.callApi("urun_hazirlik_ortalamasi", request, new PrepAverageCallback(prepDays, target, costInput, prepLine, ui));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // İçerik ve ekstralardan kısa açıklama üretir; boş adlılar atlanır, ekstra yoksa o bölüm eklenmez.
    public static String buildDescription(ExerciseItem target) {
        String groups;
        ArrayList<ProductGroup> filteredGroups = new ArrayList<>();
        ArrayList groupss = target.contents;
        int i = 0;
        while (i < groupss.size()) {
            Object group = groupss.get(i);
            if (!StringUtils.isBlank(((ProductGroup) group).name)) {
                filteredGroups.add((ProductGroup) group);
            }
            i++;
        }
        groups = ListUtils3.joinToString(filteredGroups, ", ", new DisplayFormatter2((byte) 12), 30);
        ArrayList<ProductOption> filteredOptions = new ArrayList<>();
        ArrayList target2 = target.extras;
        for (Object obj : target2) {
            if (!StringUtils.isBlank(((ProductOption) obj).name)) {
                filteredOptions.add((ProductOption) obj);
            }
        }
        String extras = ListUtils3.joinToString(filteredOptions, ", ", new DisplayFormatter2((byte) 13), 30);
        // An empty extras text becomes null so the "ekstra: " prefix is added only when some extra
        // is named.
        if (extras.length() <= 0) {
            extras = null;
        }
        String ekstra2 = extras != null ? "ekstra: ".concat(extras) : "";
        Iterable iterable = ListFactory.listOf(new String[]{groups, ekstra2});
        ArrayList dest = new ArrayList();
        // Only non-empty parts are kept, so " · " never shows at either end.
        for (Object ai : iterable) {
            if (((String) ai).length() > 0) {
                dest.add(ai);
            }
        }
        return ListUtils3.joinToString(dest, " · ", null, 62);
    }

    // İstekleri sırayla gönderir; hepsi bitince listeyi yeniden yükler.
    public static final void sendSequentially(int i, Task task, UrunlerActivity urunlerActivity, ArrayList arrayList) {
        if (i >= arrayList.size()) {
            // task runs before reloadProducts, so its work happens before the new product request
            // starts.
            task.run();
            urunlerActivity.reloadProducts();
            return;
        }
        // Each element is a KeyValue of endpoint path and JSON body.
        KeyValue pair = (KeyValue) arrayList.get(i);
        String path = (String) pair.first;
        JSONObject body = (JSONObject) pair.second;
        urunlerActivity.callApi(path, body, new SendNextCallback(i, task, urunlerActivity, arrayList));
    }

    // Tam sayılar küsuratsız, diğerleri iki haneyle ve sondaki sıfırlar atılarak yazılır.
    public static String formatDecimal(double value) {
        String str;
        // value % 1 is zero for any whole number, including negatives such as -4.0, so those print
        // as longs.
        if (value % 1.0d != 0.0d) {
            Object[] objArr = {Double.valueOf(value)};
            String format = String.format(BaseActivity.LOCALE, "%.2f", Arrays.copyOf(objArr, objArr.length));
            str = StringUtils.trimEnd(StringUtils.trimEnd(format, '0'), ',');
        } else {
            str = String.valueOf((long) value);
        }
        return str;
    }

    public final AutoCompleteTextView createCategoryInput(ActionFunction onChange, String text) {
        AutoCompleteTextView view = new AutoCompleteTextView(this);
        view.setHint(isRestaurant() ? "Kategori (ör. Döner, İçecek)" : "Kategori");
        view.setSingleLine();
        view.setText(text);
        // Threshold 0 together with the focus handler allows suggestions before the user has typed
        // anything.
        view.setThreshold(0);
        // Suggestions come from getCategories at build time, so they reflect products as they were
        // at the last render.
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, getCategories()));
        view.setOnFocusChangeListener(new FocusChangeHandler(this, view));
        view.addTextChangedListener(new TextChangeWatcher(onChange, (byte) 2));
        return view;
    }

    public final List getCategories() {
        Object source = products;
        // A null products list gives an empty suggestion list.
        Iterable groups = (Iterable) (source == null ? EmptyList.INSTANCE : source);
        ArrayList names = new ArrayList<>();
        for (Map group : (Iterable<Map>) groups) {
            String name = BaseActivity.toStringOrNull(group.get("kategori"));
            // Groups with a null category are skipped, while an empty string is kept.
            if (name != null) {
                names.add(name);
            }
        }
        // Passing through a set removes duplicate category names before the list is built.
        return ListUtils3.toList(ListUtils3.toSet(names));
    }

    /**
     * Checks the price first, so a bad price sends nothing, and then posts one save request. A
     * null productId is sent as JSON null, which the "urun" field carries for a new product.
     */
    public final void saveProduct(ExerciseItem item, Task onSaved) {
        try {
            String priceText = item.price;
            Object productId = item.productId;
            String trimmed = StringUtils.trim(priceText).toString();
            int length = trimmed.length();
            Object price = null;
            // A blank price becomes null and is sent as JSON null, so price is optional.
            if (length <= 0) {
                trimmed = null;
            }
            if (trimmed != null) {
                // A comma decimal is accepted: "12,5" becomes "12.5" and parses to 12.5; text like
                // "12a" parses to null and shows the dialog.
                price = NumberParser.toDoubleOrNull(StringReplacer.replace(trimmed, ",", "."));
                if (price == null) {
                    this.showDialog("Fiyat sayı olmalı.", "Tamam", new ActivityValueProvider((byte) 10));
                    return;
                }
            }
            // For an existing restaurant product the description is rebuilt from contents and
            // extras, replacing item.description; new products and other business types send
            // item.description as typed.
            String description = productId != null && isRestaurant() ? buildDescription(item) : item.description;
            // Category and name are trimmed before sending, while "aktif" sends the item's boolean
            // as it is.
            JSONObject body = new JSONObject().put("urun", productId == null ? JSONObject.NULL : productId)
                    .put("kategori", StringUtils.trim(item.category).toString()).put("ad", StringUtils.trim(item.name).toString())
                    .put("fiyat", price == null ? JSONObject.NULL : price).put("aciklama", description).put("aktif", item.active);
            this.callApi("firma_urunu_kaydet", body, new ActionHandler3(item, this, onSaved, (byte) 17));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Metin alanları kalan genişliği paylaşır, diğer görünümler içerik boyutunda kalır.
    public final LinearLayout inlineRow(View... views) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(0);
        layout.setGravity(16);
        for (View view : views) {
            layout.addView(view,
                    view instanceof EditText ? new LinearLayout.LayoutParams(0, -2, 1.0F)
                    : new LinearLayout.LayoutParams(-2, -2));
        }
        return layout;
    }

    /**
     * A clickable link label with 12 px padding above and below; the click runs action through
     * ClickDispatcher.
     */
    public final TextView createLink(String text, Task action) {
        TextView view = BaseActivity.createLabel(this, text, 14.0F, -16484265, false, 8);
        view.setPadding(0, 12, 0, 12);
        view.setOnClickListener(new ClickDispatcher(action, (byte) 20));
        return view;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
