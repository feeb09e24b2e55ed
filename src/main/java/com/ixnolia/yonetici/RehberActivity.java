/*
 * Builds a searchable, collapsible guide screen from line-based guide markup, along with a form
 * and list for the user's feature suggestions. onCreate parses any guide text cached under "metin"
 * in the "rehber" preferences. It then starts a background task with those preferences, builds the
 * screen and posts an "ozellik_onerilerim" request. buildScreen creates the fixed controls and two
 * containers, then calls renderSuggestions and renderGuideList. Each of those clears and redraws
 * only its own container, using the shared fields guideSections, searchText, showAllTypes,
 * selectedBusinessType, expandedSections and suggestions. Guide items of kind '?' are matched
 * against suggestions by their "konu" value, which ties the two lists together.
 */
package com.ixnolia.yonetici;

import android.content.SharedPreferences;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionListener;
import unnamed.ActionRunnable;
import unnamed.AppUtils;
import unnamed.ButtonClickListener;
import unnamed.Checks;
import unnamed.CollectionUtils;
import unnamed.ConfigurableTextWatcher;
import unnamed.EmptyList;
import unnamed.EmptySet;
import unnamed.FormHelpers;
import unnamed.GuideItem;
import unnamed.GuideSection;
import unnamed.IntIterator;
import unnamed.IntRange;
import unnamed.KeyValue;
import unnamed.LabelStyle;
import unnamed.ListFactory;
import unnamed.ListUtils3;
import unnamed.MapFactory;
import unnamed.ResponseHandler;
import unnamed.StringReplacer;
import unnamed.StringUtils;
import unnamed.TaskRunner3;
import unnamed.UiTask;

public final class RehberActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public static final int defaultMode = DEFAULT_VALUE;
    public static final int STABILITY = DEFAULT_VALUE;
    /**
     * Returned unchanged by getScreenTitle.
     */
    public final String screenTitle = "Uygulama rehberi";
    /**
     * Returned unchanged by getPath.
     */
    public final String settingsPath = "/panel/ayarlar";
    /**
     * Stays null until guide text has been parsed; renderGuideList treats null as still loading
     * and shows a loading line instead of sections.
     */
    public ArrayList guideSections;
    /**
     * When true, every section is listed regardless of audience; when false and the search is
     * empty, only sections passing matchesSelectedType are listed.
     */
    public boolean showAllTypes;
    /**
     * An empty value means no type is chosen, so only sections with the "hepsi" or "turler"
     * audience match.
     */
    public String selectedBusinessType = "";
    public String searchText = "";
    /**
     * Holds section titles rather than section objects, so two sections with the same title expand
     * and collapse together.
     */
    public final LinkedHashSet expandedSections = new LinkedHashSet();
    /**
     * Each entry is read as a map with the keys "konu", "metin", "durum", "zaman" and "yanit"; it
     * starts empty so rendering works before the request returns.
     */
    public List suggestions = EmptyList.c;
    /**
     * When set, renderGuideList shows this text in place of the default "Yükleniyor…" while
     * guideSections is null, and uses a different text color for it.
     */
    public String loadingMessage;
    public LinearLayout listContainer;
    public LinearLayout suggestionsContainer;
    public EditText suggestionInput;
    /**
     * Maps status codes to display labels; both renderers fall back to the raw "durum" value for
     * codes missing here.
     */
    public final Map statusLabels = MapFactory.d(new KeyValue("yeni", "Gönderildi"), new KeyValue("inceleniyor", "İnceleniyor"), new KeyValue("planlandi", "Planlandı"), new KeyValue("yapildi", "Yapıldı"), new KeyValue("yapilmayacak", "Yapılmayacak"));

    // Guide markup: "# " starts a section, "## " adds a heading, "@a,b" sets a section's audiences,
    // "//" lines are skipped, and a leading one of "+-!>?" marks the kind of an item.
    public static ArrayList parseGuide(String text) {
        // Sections are built in text order, and each later item or heading attaches to the section
        // returned by the list helper.
        ArrayList sections = new ArrayList();
        for (String line : (List<String>) ListUtils3.r((Iterable) StringUtils.B(text), 1)) {
            String trimmed = StringUtils.R(line).toString();
            // Blank lines and "//" comment lines are dropped before any marker is examined.
            if (trimmed.length() == 0 || StringReplacer.n(trimmed, "//", false)) {
                continue;
            }
            // A heading becomes a GuideItem of kind '#' and is discarded when the helper returns
            // no section, i.e. before any "# " line.
            if (StringReplacer.n(trimmed, "## ", false)) {
                GuideSection section = (GuideSection) ListUtils3.E(sections);
                if (section != null) {
                    section.items.add(new GuideItem('#', StringUtils.r(3, trimmed)));
                }
                continue;
            }
            if (StringReplacer.n(trimmed, "# ", false)) {
                // New sections default to the single audience "hepsi", so they match every
                // business type until an "@" line replaces it.
                sections.add(new GuideSection(StringUtils.r(2, trimmed), new ArrayList(), ListFactory.b("hepsi")));
                continue;
            }
            // Audiences are replaced only while the section still has no items. A later "@" line
            // falls through and is stored as a plain item of kind ' ' with the '@' kept.
            if (StringReplacer.n(trimmed, "@", false) && !sections.isEmpty() && ((GuideSection) ListUtils3.D(sections)).items.isEmpty()) {
                GuideSection section = (GuideSection) ListUtils3.D(sections);
                Iterable iterable = (Iterable) StringUtils.H(StringUtils.r(1, trimmed), new String[]{","});
                int count = CollectionUtils.h(iterable);
                // Sized with the part count so one list holds each trimmed audience name, for
                // example "@ restoran , kafe" gives ["restoran", "kafe"].
                ArrayList audiences = new ArrayList(count);
                for (String e : (Iterable<String>) iterable) {
                    audiences.add(StringUtils.R(e).toString());
                }
                section.getClass();
                section.audiences = audiences;
                continue;
            }
            // Lines that come before the first section are silently dropped.
            if (!sections.isEmpty()) {
                ArrayList items = ((GuideSection) ListUtils3.D(sections)).items;
                // For a marker line such as "+ Stok takibi", the kind is '+' and the text is the
                // rest of the line after the helper trims it. Unmarked lines keep their full text
                // under kind ' '.
                if (StringUtils.q("+-!>?", trimmed.charAt(0))) {
                    char kind = trimmed.charAt(0);
                    String text2 = StringUtils.R(StringUtils.r(1, trimmed)).toString();
                    items.add(new GuideItem(kind, text2));
                } else {
                    items.add(new GuideItem(' ', trimmed));
                }
            }
        }
        return sections;
    }

    // Lower-cases in Turkish, strips diacritics and maps dotless i to i for search matching.
    public static String normalizeText(String text) {
        // The Turkish locale maps 'I' to dotless 'ı' and 'İ' to 'i'. Worked example: "Iğdır"
        // lowercases to "ığdır", NFD splits 'ğ' into 'g' plus a combining breve, the \p{Mn} pass
        // removes the breve, and the final replacement gives "igdir".
        String lower = text.toLowerCase(new Locale("tr"));
        lower.getClass();
        String normalized = Normalizer.normalize(lower, Normalizer.Form.NFD);
        normalized.getClass();
        Pattern compile = Pattern.compile("\\p{Mn}+");
        compile.getClass();
        String replaceAll = compile.matcher(normalized).replaceAll("");
        replaceAll.getClass();
        return StringReplacer.l(replaceAll, "ı", "i");
    }

    @Override
    public final String getScreenTitle() {
        return this.screenTitle;
    }

    @Override
    public final String getPath() {
        return this.settingsPath;
    }

    @Override
    public final void onCreate() {
        // Installed before any request is posted, so responses have a handler from the start.
        setResponseHandler(new ResponseHandler(this, (byte) 0));
        SharedPreferences prefs = getSharedPreferences("rehber", 0);
        String saved = prefs.getString("metin", null);
        // Parsing cached text before buildScreen lets the first render show the guide at once
        // instead of the loading line.
        if (saved != null) {
            this.guideSections = parseGuide(saved);
        }
        // The background task receives the same preferences object; it runs off the UI thread
        // while the screen is built below.
        new Thread(new TaskRunner3(this, prefs, (byte) 22)).start();
        buildScreen();
        // Posted after buildScreen, so the suggestions container already exists when a response
        // needs to redraw it.
        postRequest("ozellik_onerilerim", new JSONObject(), new ResponseHandler(this, (byte) 2));
    }

    public final boolean matchesSelectedType(GuideSection section) {
        // "hepsi" and "turler" sections match any selection, including none. A section with
        // audiences ["restoran"] matches only when selectedBusinessType is exactly "restoran".
        return section.audiences.contains("hepsi") || section.audiences.contains("turler") || (this.selectedBusinessType.length() > 0 && section.audiences.contains(this.selectedBusinessType));
    }

    public final void buildScreen() {
        // A finishing activity is left alone, because its views may already be torn down.
        if (isFinishing()) {
            return;
        }
        // The whole screen is rebuilt from fields, so calling this again discards all earlier
        // views, including the two list containers.
        getContainer().removeAllViews();
        getContainer().addView(BaseActivity.createText(this, "Uygulamanın nasıl çalıştığı, işletme türünüzde neler yapabileceğiniz, öbür işletme türlerinden neler alabileceğiniz ve bilerek kapatılmış işler.", 13.0f, -9342598, false, 8));
        ViewGroup container = getContainer();
        EditText editText = new EditText(this);
        editText.setHint("Rehberde ara (ör. ortak havuz, iade, mesai)");
        editText.setSingleLine();
        // Restoring searchText keeps the current query after a rebuild; the watcher attached next
        // updates the field as the user types.
        editText.setText(this.searchText);
        editText.addTextChangedListener(new ConfigurableTextWatcher(this, (byte) 5));
        container.addView(editText);
        // The two toggles are mutually exclusive views of showAllTypes: the first is on when it is
        // false, the second when it is true.
        getContainer().addView(createButtonRow(createToggle("İşletmeme göre", !this.showAllTypes, new ButtonClickListener(this, (byte) 1)), createToggle("Bütün türler", this.showAllTypes, new ButtonClickListener(this, (byte) 2))));
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        // Assigned before being added, because renderGuideList returns early while listContainer
        // is null.
        this.listContainer = linearLayout;
        container = getContainer();
        LinearLayout listLayout = this.listContainer;
        if (listLayout == null) {
            Checks.d("listeKutu");
            throw null;
        }
        container.addView(listLayout);
        container = getContainer();
        TextView suggestTitle = BaseActivity.createText(this, "Aradığınız yok mu? Bize önerin", 15.0f, 0, true, 4);
        suggestTitle.setPadding(0, dp(16), 0, dp(4));
        container.addView(suggestTitle);
        getContainer().addView(BaseActivity.createText(this, "Uygulamada olmasını istediğiniz bir iş, ekran ya da kolaylık varsa yazın; inceleyip yanıtlarız. Rehberdeki \"Henüz yok\" satırlarında \"Bunu istiyorum\" ile de oy verebilirsiniz.", 13.0f, -9342598, false, 8));
        EditText editText2 = new EditText(this);
        editText2.setHint("Ör. Kuryeye haftalık prim hedefi koyabilmek istiyorum");
        editText2.setMinLines(3);
        editText2.setGravity(48);
        // Caps a suggestion at 1000 characters before it can be sent.
        editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        this.suggestionInput = editText2;
        container = getContainer();
        EditText editText3 = this.suggestionInput;
        if (editText3 == null) {
            Checks.d("oneriGirdi");
            throw null;
        }
        container.addView(editText3);
        getContainer().addView(createButton("Öneriyi gönder", -16484265, new ButtonClickListener(this, (byte) 3)));
        LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setOrientation(1);
        // Like listContainer, this must be set before renderSuggestions runs, or that method draws
        // nothing.
        this.suggestionsContainer = linearLayout2;
        container = getContainer();
        LinearLayout suggestionsLayout = this.suggestionsContainer;
        if (suggestionsLayout == null) {
            Checks.d("oneriKutu");
            throw null;
        }
        container.addView(suggestionsLayout);
        // Suggestions are drawn before the guide list so that '?' items can find their matching
        // suggestion; both read the same suggestions field.
        renderSuggestions();
        container = getContainer();
        TextView tutorialTitle = BaseActivity.createText(this, "Öğretici", 15.0f, 0, true, 4);
        tutorialTitle.setPadding(0, dp(16), 0, dp(4));
        container.addView(tutorialTitle);
        getContainer().addView(createButton("Karşılamayı yeniden göster", null, new ButtonClickListener(this, (byte) 4)));
        getContainer().addView(createButton("Bölüm tanıtımlarını yeniden göster", null, new ButtonClickListener(this, (byte) 5)));
        // Runs last, after listContainer exists; with guideSections still null it shows only the
        // loading line.
        renderGuideList();
    }

    public final void renderGuideList() {
        LinearLayout linearLayout;
        // Returns silently when buildScreen has not yet created the container.
        if (isFinishing() || (linearLayout = this.listContainer) == null) {
            return;
        }
        linearLayout.removeAllViews();
        ArrayList arrayList = this.guideSections;
        if (arrayList == null) {
            LinearLayout linearLayout2 = this.listContainer;
            if (linearLayout2 != null) {
                String str = this.loadingMessage;
                linearLayout2.addView(BaseActivity.createText(this, str == null ? "Yükleniyor…" : str, 14.0f, str != null ? -4645860 : -7829368, false, 8));
                return;
            } else {
                Checks.d("listeKutu");
                throw null;
            }
        }
        // The query is normalized once here, and each title and item text is normalized the same
        // way before comparing, so case and diacritics do not affect matching.
        String normalizeText = normalizeText(StringUtils.R(this.searchText).toString());
        int count = 0;
        for (Object section : arrayList) {
            GuideSection guideSection = (GuideSection) section;
            // A non-empty query bypasses the type filter, so searching covers sections for every
            // business type.
            if (this.showAllTypes || normalizeText.length() > 0 || matchesSelectedType(guideSection)) {
                Set matches;
                // matches collects the indices of items whose normalized text matches the query;
                // with no query it is an empty set, so no item is highlighted.
                if (normalizeText.length() != 0) {
                    IntRange range = ListFactory.a(guideSection.items);
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = range.iterator();
                    while (true) {
                        IntIterator intIterator = (IntIterator) it;
                        if (!intIterator.e) {
                            break;
                        }
                        Object valueOf = intIterator.next();
                        if (StringUtils.p(normalizeText(((GuideItem) guideSection.items.get(((Number) valueOf).intValue())).text), normalizeText, false)) {
                            arrayList2.add(valueOf);
                        }
                    }
                    matches = ListUtils3.T(arrayList2);
                } else {
                    matches = EmptySet.c;
                }
                // With a query, a section is kept only if at least one item or its title matches.
                if (normalizeText.length() <= 0 || !matches.isEmpty() || StringUtils.p(normalizeText(guideSection.title), normalizeText, false)) {
                    // Counts only the sections shown, so the number is a display position. If
                    // sections A, B and C exist and B is filtered out, A is "1." and C is "2.".
                    count++;
                    // Any active search forces every shown section open, so matching items are
                    // visible without a tap.
                    boolean expanded = this.expandedSections.contains(guideSection.title) || normalizeText.length() > 0;
                    LinearLayout createRow = BaseActivity.createRow(this, 0, 3);
                    StringBuilder sb = new StringBuilder();
                    sb.append(count);
                    sb.append(".  ");
                    sb.append(guideSection.title);
                    // Marks sections outside the selected type; these appear only when showing all
                    // types or searching.
                    sb.append(matchesSelectedType(guideSection) ? "" : "  · başka tür");
                    sb.append(expanded ? "  ▾" : "  ▸");
                    TextView createLabel = createLabel(sb.toString(), 16.0f, -15198181, true);
                    createLabel.setPadding(0, dp(4), 0, dp(4));
                    createLabel.setOnClickListener(new ActionListener(this, guideSection, (byte) 12));
                    createRow.addView(createLabel);
                    if (expanded) {
                        int i4 = 0;
                        for (Object element : guideSection.items) {
                            int i5 = i4 + 1;
                            if (i4 < 0) {
                                ListFactory.g();
                                throw null;
                            }
                            GuideItem guideItem = (GuideItem) element;
                            // Index-based lookup, matching how the indices were collected above,
                            // so two items with identical text are highlighted independently.
                            boolean contains = matches.contains(Integer.valueOf(i4));
                            View view;
                            // Open items are linked to the first suggestion whose "konu" equals
                            // the item text exactly, not in normalized form.
                            if (guideItem.kind == '?') {
                                Object found = null;
                                Iterator it2 = this.suggestions.iterator();
                                while (it2.hasNext()) {
                                    Object next = it2.next();
                                    if (Checks.a(((Map) next).get("konu"), guideItem.text)) {
                                        found = next;
                                        break;
                                    }
                                }
                                Map map = (Map) found;
                                LinearLayout linearLayout3 = new LinearLayout(this);
                                linearLayout3.setOrientation(1);
                                linearLayout3.setPadding(dp(8), dp(6), dp(8), dp(6));
                                // A search hit replaces the usual background color with the
                                // highlight color.
                                linearLayout3.setBackgroundColor(contains ? -137590 : -984577);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                layoutParams.topMargin = dp(4);
                                linearLayout3.setLayoutParams(layoutParams);
                                linearLayout3.addView(BaseActivity.createText(this, "Henüz yok:  " + guideItem.text, 14.0f, -16295547, false, 8));
                                // With a matching suggestion the row shows its status label and
                                // any "yanit" reply; otherwise it offers a "Bunu istiyorum" button
                                // tied to this item.
                                if (map != null) {
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append("İstediniz · ");
                                    Object status = (String) this.statusLabels.get(map.get("durum"));
                                    if (status == null) {
                                        status = map.get("durum");
                                    }
                                    sb2.append(status);
                                    String stringOrNull = BaseActivity.stringOrNull(map.get("yanit"));
                                    sb2.append(stringOrNull != null ? " — ".concat(stringOrNull) : "");
                                    linearLayout3.addView(createLabel(sb2.toString(), 12.0f, -16295547, true));
                                } else {
                                    linearLayout3.addView(createButton("Bunu istiyorum", -16612153, new ActionRunnable(this, guideItem, (byte) 24)));
                                }
                                view = linearLayout3;
                            } else {
                                LabelStyle labelStyle;
                                // LabelStyle holds a prefix, a text color and a background color.
                                // A background of 0 means none, and kind ' ' or any unknown kind
                                // uses the plain default style.
                                switch (guideItem.kind) {
                                    case '!':
                                        labelStyle = new LabelStyle("⚠️  ", -4645860, -72990);
                                        break;
                                    case '#':
                                        labelStyle = new LabelStyle("", -15198181, 0);
                                        break;
                                    case '+':
                                        labelStyle = new LabelStyle("✓  ", -16359610, -1245707);
                                        break;
                                    case '-':
                                        labelStyle = new LabelStyle("✕  ", -4645860, -68878);
                                        break;
                                    case '>':
                                        labelStyle = new LabelStyle("📍 ", -9342598, -723723);
                                        break;
                                    default:
                                        labelStyle = new LabelStyle("", -15198181, 0);
                                        break;
                                }
                                String str2 = (String) labelStyle.first;
                                int intValue = ((Number) labelStyle.second).intValue();
                                int intValue2 = ((Number) labelStyle.third).intValue();
                                TextView createLabel2 = createLabel(AppUtils.concatStrings(str2, guideItem.text), guideItem.kind == '#' ? 15.0f : 14.0f, intValue, guideItem.kind == '#' || guideItem.kind == '!');
                                createLabel2.setPadding(dp(8), dp(6), dp(8), dp(6));
                                // The search highlight takes priority over a kind's own
                                // background, and it still applies to kinds that have none.
                                if (intValue2 != 0) {
                                    createLabel2.setBackgroundColor(contains ? -137590 : intValue2);
                                } else if (contains) {
                                    createLabel2.setBackgroundColor(-137590);
                                }
                                if (guideItem.kind == '#') {
                                    // Headings are made bold explicitly, in addition to the flag
                                    // passed to createLabel for '#' and '!'.
                                    createLabel2.setTypeface(createLabel2.getTypeface(), 1);
                                }
                                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                                layoutParams2.topMargin = dp(4);
                                createLabel2.setLayoutParams(layoutParams2);
                                view = createLabel2;
                            }
                            createRow.addView(view);
                            i4 = i5;
                        }
                    }
                    LinearLayout linearLayout4 = this.listContainer;
                    if (linearLayout4 == null) {
                        Checks.d("listeKutu");
                        throw null;
                    }
                    linearLayout4.addView(createRow);
                }
            }
        }
        // Any shown section ends the method here; the fallback below runs only when nothing was
        // listed.
        if (count != 0) {
            return;
        }
        LinearLayout linearLayout5 = this.listContainer;
        if (linearLayout5 == null) {
            Checks.d("listeKutu");
            throw null;
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append('\"');
        // This also appears with an empty query when no section passes the type filter or the
        // guide has no sections; the quoted text is then empty.
        linearLayout5.addView(BaseActivity.createText(this, FormHelpers.appendTwo(sb3, this.searchText, "\" için bir şey bulunamadı. Uygulamada olmayan bir şey mi arıyorsunuz?"), 14.0f, -7829368, false, 8));
        LinearLayout linearLayout6 = this.listContainer;
        if (linearLayout6 != null) {
            linearLayout6.addView(createButton("Bize önerin", -16484265, new ButtonClickListener(this, (byte) 0)));
        } else {
            Checks.d("listeKutu");
            throw null;
        }
    }

    public final void sendSuggestion(String str, String str2) throws JSONException {
        // "konu" is sent as JSON null when no guide item is given, so the server receives the key
        // in both cases.
        JSONObject put = AppUtils.jsonStringPair("metin", str).put("konu", str2 != null ? str2 : JSONObject.NULL);
        // Despite the variable name, the search text is sent as entered, apart from the helper's
        // processing, not normalized. An empty result is sent as JSON null.
        String normalizeText = StringUtils.R(this.searchText).toString();
        if (normalizeText.length() == 0) {
            normalizeText = null;
        }
        put.put("arama", normalizeText != null ? normalizeText : JSONObject.NULL).getClass();
        // The UiTask receives the topic along with the activity, so the response handling can tell
        // which guide item, if any, the suggestion came from.
        postRequest("ozellik_oner", put, new UiTask(str2, this, (byte) 8));
    }

    public final void renderSuggestions() {
        LinearLayout linearLayout;
        if (isFinishing() || (linearLayout = this.suggestionsContainer) == null) {
            return;
        }
        linearLayout.removeAllViews();
        // An empty list leaves the container cleared and shows no heading.
        if (!this.suggestions.isEmpty()) {
            LinearLayout linearLayout2 = this.suggestionsContainer;
            if (linearLayout2 == null) {
                Checks.d("oneriKutu");
                throw null;
            }
            TextView createLabel = createLabel("Önerileriniz", 13.0f, -9342598, true);
            createLabel.setPadding(0, dp(10), 0, dp(2));
            linearLayout2.addView(createLabel);
            for (Map map : (List<Map>) this.suggestions) {
                LinearLayout createRow = BaseActivity.createRow(this, 0, 3);
                String stringOrNull = BaseActivity.stringOrNull(map.get("konu"));
                String stringOrNull2 = BaseActivity.stringOrNull(map.get("metin"));
                String str = "";
                // Builds the row title from topic and text. Topic "Prim" with text "haftalık"
                // gives "Prim — haftalık"; topic alone gives "Prim"; text alone gives the text;
                // neither gives "".
                if (stringOrNull != null) {
                    if (stringOrNull2 != null) {
                        str = " — ".concat(stringOrNull2);
                    }
                    stringOrNull2 = stringOrNull.concat(str);
                } else if (stringOrNull2 == null) {
                    stringOrNull2 = "";
                }
                createRow.addView(BaseActivity.createText(this, stringOrNull2, 14.0f, 0, false, 12));
                StringBuilder sb = new StringBuilder();
                Object status = (String) this.statusLabels.get(map.get("durum"));
                if (status == null) {
                    status = map.get("durum");
                }
                sb.append(status);
                sb.append(" · ");
                // The status line joins the mapped label and the formatted "zaman" value, for
                // example "İnceleniyor · " followed by the formatted time.
                sb.append(BaseActivity.formatTime(map.get("zaman")));
                // The status line gets a distinct color only when "durum" is "yapildi". The
                // helper's non-null result is shown below it as the reply.
                String addViewAndGetString = FormHelpers.addViewAndGetString(createRow, BaseActivity.createText(this, sb.toString(), 12.0f, Checks.a(map.get("durum"), "yapildi") ? -16359610 : -9342598, false, 8), map, "yanit");
                if (addViewAndGetString != null) {
                    createRow.addView(BaseActivity.createText(this, "Yanıtımız: ".concat(addViewAndGetString), 13.0f, 0, false, 12));
                }
                // Only suggestions still in the "yeni" state get a "Geri al" button, which acts on
                // this suggestion's map.
                if (Checks.a(map.get("durum"), "yeni")) {
                    createRow.addView(createButton("Geri al", null, new ActionRunnable(this, map, (byte) 23)));
                }
                LinearLayout linearLayout3 = this.suggestionsContainer;
                if (linearLayout3 != null) {
                    linearLayout3.addView(createRow);
                } else {
                    Checks.d("oneriKutu");
                    throw null;
                }
            }
        }
    }
}
