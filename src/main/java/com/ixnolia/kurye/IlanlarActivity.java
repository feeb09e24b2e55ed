/*
 * Builds the courier job-listing screen: a drawer whose main layer shows profession-group buttons,
 * a CV shortcut and a card per matching ad, and whose side panel holds the filter widgets.
 * onCreate lays out both layers, starts loading job types and queries the ads, and leaves the
 * results to callbacks bound to this activity. Filter state lives in the public fields;
 * renderIlanlar reads them on every call, rebuilds the card list, and then fills in company scores
 * from the firmaPuanlari cache or requests the missing ones. selectTur and refreshTurRow keep the
 * group row, the CV shortcut and selectedMeslekler in step, and renderIlanlar then redraws the
 * list.
 */
package com.ixnolia.kurye;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.CollectionsHelper;
import unnamed.JsonNode;
import unnamed.NavigationClickListener;
import unnamed.BannerManager;
import unnamed.ListBuilder;
import unnamed.KeyValue;
import unnamed.CallbackDispatcher;
import unnamed.JobTypesCallback;
import unnamed.PhoneLinkFilter;
import unnamed.DialogParams;
import unnamed.ClickDispatcher;
import unnamed.CourierClickListener;
import unnamed.ResponseDispatcher;
import unnamed.PhonePatterns;
import unnamed.FilterApplyListener;
import unnamed.DataStore;
import unnamed.ActionCallback2;
import unnamed.SelectionChangeListener;
import unnamed.FilterClearListener;
import unnamed.Checks;
import unnamed.DialogBuilder;
import unnamed.ActivityCallback3;
import unnamed.RoleOptions;
import unnamed.JsonReader;
import unnamed.CompatDialog;
import unnamed.ViewBuilder;
import unnamed.DialogButtonListener;
import unnamed.PageAdapterTask;
import unnamed.EmptyList;
import unnamed.DispatchClickListener;
import unnamed.ActionTask2;
import unnamed.ScreenRunnable;
import unnamed.DrawerParams;
import unnamed.ToastUtil;
import unnamed.KeyUtils;
import unnamed.Adapter;
import unnamed.ProfessionHelper;
import unnamed.ClickDispatcher3;
import unnamed.ProfessionGroup;
import unnamed.CourierRepository;
import unnamed.BaseActivity2;
import unnamed.JobTypeManager;
import unnamed.CapacityUtils;
import unnamed.StringUtils;
import unnamed.SearchTextWatcher;
import unnamed.DialogClickHandler2;
import unnamed.ApiClient2;
import unnamed.DispatchingClickListener;
import unnamed.Task;
import unnamed.PathReference;
import unnamed.Task2;
import unnamed.ListUtils3;

/**
 * Views are created in code rather than inflated, and the activity's fields hold the filter state
 * that renderIlanlar reads on each pass.
 */
public final class IlanlarActivity extends BaseActivity2 {
    public static final int STABLE = 0;
    public TextView emptyView;
    public DrawerLayout drawerLayout;
    public LinearLayout turRow;
    public LinearLayout cvContainer;
    public LinearLayout listContainer;
    /**
     * Null means that fee bound is off; renderIlanlar compares each ad's numeric fee against
     * whichever of minFee and maxFee is non-null.
     */
    public Double minFee;
    public Double maxFee;
    /**
     * When true, only ads whose gunlukIs field reads true pass renderIlanlar.
     */
    public boolean onlyDailyJobs;
    /**
     * Null means no distance limit. Otherwise an ad passes only if its maxPaketMesafesiKm is 0 or
     * missing, or at most this value.
     */
    public Double maxPackageDistance;
    /**
     * Ads as JsonNode items. This starts as the shared empty list, so renderIlanlar and
     * fillMeslekBoxes find nothing to show until it is replaced.
     */
    public List ilanlar = EmptyList.INSTANCE;
    /**
     * Null stands for the "Hepsi" button. refreshTurRow highlights the group whose name equals
     * this one's name and shows the CV shortcut only while this is set.
     */
    public ProfessionGroup selectedTur;
    public boolean fullTimeOnly;
    public boolean noExperienceOnly;
    /**
     * An empty string means no il filter: renderIlanlar's ilOk holds whenever its length is 0.
     */
    public String selectedIl = "";
    /**
     * Every selection set below works the same way: empty means no restriction, otherwise an ad
     * must share at least one value with the set. renderIlanlar matches this set against an ad's
     * "ilceler" list.
     */
    public final LinkedHashSet selectedIller = new LinkedHashSet();
    /**
     * renderIlanlar matches this set against an ad's "mahalleler" list.
     */
    public final LinkedHashSet selectedIlceler = new LinkedHashSet();
    /**
     * Compared with the ad's single hakedisTuru string, so a missing field (read as "") passes
     * only while this set is empty.
     */
    public final LinkedHashSet selectedHakedisTurleri = new LinkedHashSet();
    public final LinkedHashSet selectedAracTurleri = new LinkedHashSet();
    /**
     * Filled by selectTur from a group's professions, and also merged into the profession
     * checkboxes so that selections stay visible.
     */
    public final LinkedHashSet selectedMeslekler = new LinkedHashSet();
    /**
     * A restriction here never excludes ads whose resolved calismaSekli is "farketmez".
     */
    public final LinkedHashSet selectedCalismaSekilleri = new LinkedHashSet();
    /**
     * Profession groups that refreshTurRow turns into buttons after the "Hepsi" button, in list
     * order.
     */
    public List turler = EmptyList.INSTANCE;
    /**
     * Cache from company code to Integer score. renderIlanlar requests only codes absent here, and
     * applyCompanyScores shows only codes present here.
     */
    public final LinkedHashMap firmaPuanlari = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // A ScreenRunnable tagged "ilan" is posted to the banner handler before any view
            // exists.
            BannerManager.handler.post(new ScreenRunnable("ilan", (byte) 4));

            DrawerLayout drawer = new DrawerLayout(this, null);
            drawer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            this.drawerLayout = drawer;

            FrameLayout mainLayer = new FrameLayout(this);
            mainLayer.setLayoutParams(new DrawerParams(-1));

            LinearLayout content = new LinearLayout(this);
            content.setOrientation(1);
            content.setPadding(48, 48, 48, 48);

            LinearLayout filterRow = new LinearLayout(this);
            filterRow.setOrientation(0);

            TextView filterHamburger = new TextView(this);
            filterHamburger.setText("☰ Filtreler");
            filterHamburger.setTextSize(18.0f);
            // Tapping the hamburger text goes through a NavigationClickListener bound to this
            // activity with selector 1.
            filterHamburger.setOnClickListener(new NavigationClickListener(this, (byte) 1));
            filterRow.addView(filterHamburger);
            content.addView(filterRow);

            TextView baslik = new TextView(this);
            baslik.setText("İş İlanları");
            baslik.setTextSize(20.0f);
            baslik.setPadding(0, 0, 0, 24);
            content.addView(baslik);

            LinearLayout turSatiri = new LinearLayout(this);
            turSatiri.setOrientation(0);
            // turRow and cvContainer are assigned before loadJobTypes is started, because
            // refreshTurRow fails on either being null; anything that reaches it afterwards finds
            // them set.
            this.turRow = turSatiri;
            HorizontalScrollView scrollView = new HorizontalScrollView(this);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(turSatiri);
            content.addView(scrollView);

            LinearLayout cvSatiri = new LinearLayout(this);
            cvSatiri.setOrientation(1);
            cvSatiri.setPadding(0, 16, 0, 16);
            this.cvContainer = cvSatiri;
            content.addView(cvSatiri);

            JobTypesCallback jobTypesCallback = new JobTypesCallback(this);
            // The callback is bound to this activity; the loaded groups are not read here
            // directly.
            JobTypeManager.loadJobTypes(this, jobTypesCallback, null);

            TextView bos = new TextView(this);
            bos.setText("Şu an aktif ilan yok");
            // emptyView and listContainer must be set before renderIlanlar runs, because it fails
            // through Checks.fail if either one is null.
            this.emptyView = bos;
            bos.setTextColor(-7829368);
            content.addView(bos);

            LinearLayout liste = new LinearLayout(this);
            liste.setOrientation(1);
            this.listContainer = liste;
            content.addView(liste);

            ScrollView scrollView2 = new ScrollView(this);
            // The ScrollView wraps the whole content column, so the group row, CV shortcut and
            // cards scroll together.
            scrollView2.addView(content);
            mainLayer.addView(scrollView2);

            // The main layer is added first and the panel last (further down), so the panel is the
            // drawer child.
            drawer.addView(mainLayer);

            // Yan panel: tum filtreler
            LinearLayout panel = new LinearLayout(this);
            panel.setOrientation(1);
            // The 300 dp width is converted to pixels; for example, a density of 2.0 gives 600 px.
            int panelWidth = (int) (300.0f * this.getResources().getDisplayMetrics().density);
            DrawerParams drawerParams = new DrawerParams(panelWidth);
            // DrawerLayout treats a child with START gravity as the drawer that slides in from the
            // leading edge.
            drawerParams.gravity = androidx.core.view.GravityCompat.START;
            panel.setLayoutParams(drawerParams);
            panel.setBackgroundColor(-1);
            panel.setPadding(32, 48, 32, 32);

            ScrollView scrollView3 = new ScrollView(this);
            scrollView3.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            LinearLayout scrollContent = new LinearLayout(this);
            scrollContent.setOrientation(1);
            scrollView3.addView(scrollContent);
            panel.addView(scrollView3);

            TextView filtrelerTitle = new TextView(this);
            filtrelerTitle.setText("Filtreler");
            filtrelerTitle.setTextSize(18.0f);
            filtrelerTitle.setPadding(0, 0, 0, 16);
            scrollContent.addView(filtrelerTitle);

            // This Adapter and the two sets below are shared by the il, ilçe and mahalle buttons
            // and by the apply, clear and save listeners. A change made through one listener is
            // therefore seen by the others.
            Adapter ilceler = new Adapter();
            ilceler.value = "";
            final LinkedHashSet seciliIller = new LinkedHashSet();
            final LinkedHashSet seciliIlceler = new LinkedHashSet();

            TextView ilLabel = new TextView(this);
            ilLabel.setText("İl");
            ilLabel.setTypeface(null, 1);
            scrollContent.addView(ilLabel);
            Button ilButton = new Button(this);
            ilButton.setText("İl Seç (hepsi)");
            scrollContent.addView(ilButton);
            TextView ilceLabel = new TextView(this);
            ilceLabel.setText("İlçe");
            ilceLabel.setTypeface(null, 1);
            ilceLabel.setPadding(0, 12, 0, 0);
            scrollContent.addView(ilceLabel);
            Button ilceButton = new Button(this);
            ilceButton.setText("İlçe Seç (önce İl seçin)");
            // The ilçe and mahalle buttons start disabled; enabling them is left to the listeners
            // attached below.
            ilceButton.setEnabled(false);
            scrollContent.addView(ilceButton);
            TextView mahalleLabel = new TextView(this);
            mahalleLabel.setText("Mahalle");
            mahalleLabel.setTypeface(null, 1);
            mahalleLabel.setPadding(0, 12, 0, 0);
            scrollContent.addView(mahalleLabel);
            Button mahalleButton = new Button(this);
            mahalleButton.setText("Mahalle Seç (önce İlçe seçin)");
            mahalleButton.setEnabled(false);
            scrollContent.addView(mahalleButton);
            // The il button's handler receives the other two buttons and both sets, so it can
            // update the dependent ilçe and mahalle controls.
            ilButton.setOnClickListener(new DialogClickHandler2(this, ilceler, ilButton, ilceButton, seciliIller, seciliIlceler, mahalleButton, (byte) 1));
            ilceButton.setOnClickListener(new ClickDispatcher3(ilceler, this, seciliIller, mahalleButton));
            // The same ClickDispatcher3 class serves ilçe and mahalle. Only the order of the
            // shared arguments differs between the two.
            mahalleButton.setOnClickListener(new ClickDispatcher3(seciliIller, this, seciliIlceler, ilceler));

            // Ücret aralık
            TextView ucretLabel = new TextView(this);
            ucretLabel.setText("Ücret Aralığı");
            ucretLabel.setTypeface(null, 1);
            ucretLabel.setPadding(0, 16, 0, 4);
            LinearLayout ucretRow = new LinearLayout(this);
            ucretRow.setOrientation(0);
            EditText minFeeInput = new EditText(this);
            minFeeInput.setHint("Min");
            // Input type 2 is TYPE_CLASS_NUMBER, so the keyboard offers digits only.
            minFeeInput.setInputType(2);
            minFeeInput.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
            ucretRow.addView(minFeeInput);
            EditText maxFeeInput = new EditText(this);
            maxFeeInput.setHint("Max");
            maxFeeInput.setInputType(2);
            maxFeeInput.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
            ucretRow.addView(maxFeeInput);

            TextView hakedisLabel = new TextView(this);
            hakedisLabel.setText("Ödeme Türü");
            hakedisLabel.setTypeface(null, 1);
            hakedisLabel.setPadding(0, 16, 0, 4);
            scrollContent.addView(hakedisLabel);
            CheckBox paketBasiBox = new CheckBox(this);
            paketBasiBox.setText("Paket Başı");
            scrollContent.addView(paketBasiBox);
            CheckBox saatlikBox = new CheckBox(this);
            saatlikBox.setText("Saatlik");
            scrollContent.addView(saatlikBox);
            CheckBox sabitMaasBox = new CheckBox(this);
            sabitMaasBox.setText("Sabit Maaş");
            scrollContent.addView(sabitMaasBox);
            // The fee label and row were built earlier but are added here, so the fee range
            // appears below the payment-type boxes.
            scrollContent.addView(ucretLabel);
            scrollContent.addView(ucretRow);

            CheckBox gunlukIsBox = new CheckBox(this);
            gunlukIsBox.setText("Sadece Günlük/Geçici İlanlar");
            gunlukIsBox.setPadding(0, 16, 0, 0);
            scrollContent.addView(gunlukIsBox);

            EditText mesafeInput = new EditText(this);
            mesafeInput.setHint("İstediğim Maks. Mesafe (km)");
            final EditText maxPaketMesafesiInput = mesafeInput;
            // 8194 is TYPE_CLASS_NUMBER with TYPE_NUMBER_FLAG_DECIMAL, so a fractional distance
            // such as 2.5 can be typed.
            mesafeInput.setInputType(8194);
            maxPaketMesafesiInput.setPadding(0, 16, 0, 8);
            scrollContent.addView(maxPaketMesafesiInput);

            TextView meslekLabel = new TextView(this);
            meslekLabel.setText("Meslek");
            meslekLabel.setTypeface(null, 1);
            meslekLabel.setPadding(0, 8, 0, 4);
            scrollContent.addView(meslekLabel);
            // The map is cleared and refilled in place by fillMeslekBoxes and is never replaced.
            // That is why the apply and clear listeners, which hold this same map, always see the
            // current boxes.
            LinkedHashMap meslekBoxes = new LinkedHashMap();
            LinearLayout meslekContainer = new LinearLayout(this);
            meslekContainer.setOrientation(1);
            scrollContent.addView(meslekContainer);
            // The first fill runs while ilanlar may still be empty, so only already-selected
            // professions appear until the drawer is opened.
            fillMeslekBoxes(meslekContainer, meslekBoxes);
            // The profession boxes are rebuilt each time the panel opens, so they follow the
            // loaded ads.
            drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    fillMeslekBoxes(meslekContainer, meslekBoxes);
                }
            });

            TextView aracLabel = new TextView(this);
            aracLabel.setText("Araç Türü");
            aracLabel.setTypeface(null, 1);
            aracLabel.setPadding(0, 8, 0, 4);
            scrollContent.addView(aracLabel);
            List aracTurleri = CollectionsHelper.listOf(
                    new String[]{"Araba", "Motor", "Bisiklet", "Kamyonet", "Kamyon", "Yaya"});
            LinkedHashMap aracBoxes = new LinkedHashMap();
            List list = aracTurleri;
            // Vehicle types keep the list's order, and each type's box is stored under its label
            // for the apply and clear listeners.
            for (Object element : list) {
                String str = (String) element;
                CheckBox cb2 = new CheckBox(this);
                cb2.setText(str);
                aracBoxes.put(str, cb2);
                scrollContent.addView(cb2);
            }

            TextView digerLabel = new TextView(this);
            digerLabel.setText("Diğer");
            digerLabel.setTypeface(null, 1);
            digerLabel.setPadding(0, 16, 0, 4);
            scrollContent.addView(digerLabel);
            CheckBox sadeceTamZamanliBox = new CheckBox(this);
            sadeceTamZamanliBox.setText("Sadece Tam Zamanlı");
            scrollContent.addView(sadeceTamZamanliBox);
            CheckBox deneyimsizBox = new CheckBox(this);
            deneyimsizBox.setText("Deneyim Şartı Olmayanlar");
            scrollContent.addView(deneyimsizBox);

            TextView calismaSekliLabel = new TextView(this);
            calismaSekliLabel.setText("Çalışma Şekli");
            calismaSekliLabel.setTypeface(null, 1);
            calismaSekliLabel.setPadding(0, 16, 0, 4);
            scrollContent.addView(calismaSekliLabel);
            Iterable roles = (Iterable) RoleOptions.ROLES;
            // The map is pre-sized from the role count, with a floor of 16.
            int capacity = CapacityUtils.mapCapacity(ListBuilder.capacityOf(roles));
            LinkedHashMap calismaSekliBoxes = new LinkedHashMap(capacity >= 16 ? capacity : 16);
            // Role boxes show the value of each KeyValue, while the map is keyed by its key. The
            // code is what the filter uses; the label is only displayed.
            for (Object element2 : roles) {
                KeyValue kv = (KeyValue) element2;
                String kod = (String) kv.key;
                String etiket = (String) kv.value;
                CheckBox cb3 = new CheckBox(this);
                cb3.setText(etiket);
                scrollContent.addView(cb3);
                calismaSekliBoxes.put(kod, cb3);
            }
            // The bottom padding goes on the first role box, the first entry in the map's
            // insertion order.
            CheckBox firstRole = (CheckBox) ListUtils3.first((Iterable) calismaSekliBoxes.values());
            firstRole.setPadding(0, 0, 0, 24);

            Button uygulaButton = new Button(this);
            uygulaButton.setText("Filtrele");
            final LinkedHashMap map = calismaSekliBoxes;
            final LinkedHashMap map2 = meslekBoxes;
            final LinkedHashMap map3 = aracBoxes;
            // The apply listener gets every filter widget and the three checkbox maps; the local
            // names map, map2 and map3 are aliases of the role, profession and vehicle maps.
            uygulaButton.setOnClickListener(new FilterApplyListener(this, ilceler, seciliIller, seciliIlceler, minFeeInput, maxFeeInput, paketBasiBox, saatlikBox, sabitMaasBox, gunlukIsBox, maxPaketMesafesiInput, map3, map2, sadeceTamZamanliBox, deneyimsizBox, map));
            scrollContent.addView(uygulaButton);

            Button temizleButton = new Button(this);
            temizleButton.setText("Temizle");
            final LinkedHashMap map4 = aracBoxes;
            final LinkedHashMap map5 = meslekBoxes;
            // The clear listener receives the same widgets and maps, plus the three location
            // buttons whose labels it may need to reset.
            temizleButton.setOnClickListener(new FilterClearListener(ilceler, ilButton, seciliIller, ilceButton, seciliIlceler, mahalleButton, minFeeInput, maxFeeInput, maxPaketMesafesiInput, paketBasiBox, saatlikBox, sabitMaasBox, gunlukIsBox, sadeceTamZamanliBox, deneyimsizBox, map, map4, map5, this));
            scrollContent.addView(temizleButton);

            Button bildirimKaydetButton = new Button(this);
            bildirimKaydetButton.setText("Kaydet ve Bildirim Ekle");
            scrollContent.addView(bildirimKaydetButton);

            TextView bildirimDurumu = new TextView(this);
            bildirimDurumu.setText("");
            bildirimDurumu.setTextSize(12.0f);
            bildirimDurumu.setTextColor(-7829368);
            bildirimDurumu.setPadding(0, 8, 0, 0);
            scrollContent.addView(bildirimDurumu);
            // Saving notification filters goes through a DispatchClickListener with selector 2. It
            // receives the shared location state and the status text it may write to.
            bildirimKaydetButton.setOnClickListener(new DispatchClickListener(this, ilceler, seciliIller, seciliIlceler, bildirimDurumu, (byte) 2));

            Button bildirimleriGorButton = new Button(this);
            bildirimleriGorButton.setText("Kayıtlı Bildirimlerim");
            bildirimleriGorButton.setOnClickListener(new NavigationClickListener(this, (byte) 0));
            scrollContent.addView(bildirimleriGorButton);

            // setContentView runs only after both drawer children exist.
            drawer.addView(panel);
            this.setContentView(drawer);

            // The query path is built from the key that KeyUtils.load gives for "ilanlar",
            // appended to the empty list.
            ArrayList ilanlarPath = ListUtils3.plus(EmptyList.INSTANCE, KeyUtils.load("ilanlar"));
            // The query object carries "alan" set from CourierRepository.status("aktif") and TRUE
            // under "esit". Its response goes to a ResponseDispatcher bound to this activity with
            // selector 5.
            new PathReference(ilanlarPath, new JSONObject("{}").put("alan", CourierRepository.status("aktif")))
                    .withField(Boolean.TRUE, "esit")
                    .setValueAsync(new ResponseDispatcher(this, (byte) 5));
        } catch (Throwable thrown) {
            // JSONObject construction and put can throw the checked JSONException; every Throwable
            // is rethrown through sneakyThrow, so onCreate needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the profession checkboxes from the professions of the loaded ads plus any already
     * selected, and refills the caller's map with name-to-box entries.
     */
    private void fillMeslekBoxes(LinearLayout container, LinkedHashMap meslekBoxes) {
        // Both the views and the map are emptied first, so entries from an earlier fill cannot
        // linger after a rebuild.
        container.removeAllViews();
        meslekBoxes.clear();
        // One name is taken per ad through ProfessionHelper.nameOf, so repeated professions are
        // collapsed in the next step.
        Iterable ilanlar2 = (Iterable) this.ilanlar;
        Collection dest = new ArrayList(ListBuilder.capacityOf(ilanlar2));
        for (Object item : ilanlar2) {
            dest.add(ProfessionHelper.nameOf((JsonNode) item));
        }
        Set meslekList = this.selectedMeslekler;
        // The ad names and the selected set are joined, then passed through the sorted and
        // distinct helpers. For example, ads naming Kurye, Garson and Kurye with Aşçı selected
        // give one box for each of the three names.
        for (String meslek : (List<String>) ListUtils3.toList((Iterable) ListUtils3.distinct(ListUtils3.sorted(ListUtils3.plus((List) dest, meslekList))))) {
            CheckBox cb = new CheckBox(this);
            cb.setText(meslek);
            // Only names in selectedMeslekler start checked; in the example above, only Aşçı.
            cb.setChecked(meslekList.contains(meslek));
            meslekBoxes.put(meslek, cb);
            container.addView(cb);
        }
    }

    /**
     * Shows a searchable checkbox dialog over items, ticking those already present in selected.
     * Task is invoked through the positive button's listener.
     */
    public final void showMultiSelectDialog(String title, List items, LinkedHashSet selected, final Task task) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(1);
        container.setPadding(32, 16, 32, 0);
        EditText editText = new EditText(this);
        editText.setHint("Ara...");
        container.addView(editText);
        ScrollView scrollView = new ScrollView(this);
        LinearLayout optionsLayout = new LinearLayout(this);
        optionsLayout.setOrientation(1);
        scrollView.addView(optionsLayout);
        container.addView(scrollView);
        LinkedHashMap checkBoxes = new LinkedHashMap();
        for (Object element : items) {
            String item = (String) element;
            CheckBox cb = new CheckBox(this);
            cb.setText(item);
            cb.setChecked(selected.contains(item));
            // Each box's listener is built on the caller's selected set and its own item, so ticks
            // are tied to that shared set rather than to a copy.
            cb.setOnCheckedChangeListener(new SelectionChangeListener(selected, item, (byte) 2));
            checkBoxes.put(item, cb);
            optionsLayout.addView(cb);
        }
        // The search watcher receives the item-to-box map, so typing works on the boxes already
        // built and no new boxes are created.
        editText.addTextChangedListener(new SearchTextWatcher(checkBoxes, (byte) 1));
        DialogBuilder builder = new DialogBuilder(this);
        ((DialogParams) builder.params).title = title;
        ((DialogParams) builder.params).view = container;
        // Only a positive "Tamam" button is configured, and the task is handed to its
        // DialogButtonListener.
        builder.setPositive("Tamam", new DialogButtonListener(task, (byte) 5));
        Dialog dialog = builder.build();
        DialogHelper.show(this, dialog);
        dialog.show();
    }

    /**
     * Switches the active profession group and redraws the group row and the ad list.
     */
    public final void selectTur(ProfessionGroup grup) {
        this.selectedTur = grup;
        Set meslekler = this.selectedMeslekler;
        // The old selection is cleared first, so choosing a new group replaces the earlier
        // professions instead of adding to them.
        meslekler.clear();
        if (grup != null) {
            Collection professions = (Collection) grup.professions;
            // A group with no professions falls back to its own label. For example, a group
            // labelled Kurye with an empty list makes selectedMeslekler equal {Kurye}; a null
            // group leaves the set empty, so every profession passes.
            meslekler.addAll((Collection) (professions.isEmpty() ? CollectionsHelper.single(grup.label) : professions));
        }
        // refreshTurRow runs before renderIlanlar, so the highlight and the CV shortcut update
        // before the list is filtered with the new professions.
        this.refreshTurRow();
        this.renderIlanlar();
    }

    /**
     * Redraws the group buttons and, when a group is selected, the CV shortcut beneath them.
     */
    public final void refreshTurRow() {
        LinearLayout row = this.turRow;
        // Checks.fail runs and then null is thrown, so calling this before onCreate assigns turRow
        // ends in an exception.
        if (row == null) {
            Checks.fail("turSatiri");
            throw null;
        }
        row.removeAllViews();

        // "Hepsi" is highlighted exactly while selectedTur is null; its task is an ActionTask2 on
        // this activity with selector 6.
        addTurButton(this, "Hepsi", this.selectedTur == null, new ActionTask2(this, (byte) 6));

        for (Object element : (List) this.turler) {
            ProfessionGroup t = (ProfessionGroup) element;
            ProfessionGroup selectedTurLocal = this.selectedTur;
            // Groups are compared by name, not by object identity, so a reloaded group whose name
            // equals selectedTur's name is still highlighted.
            addTurButton(this, t.label, Checks.isEqual(selectedTurLocal != null ? selectedTurLocal.name : null, t.name), new ActionCallback2(this, t, (byte) 23));
        }

        LinearLayout cvContainer = this.cvContainer;
        if (cvContainer == null) {
            Checks.fail("cvKarti");
            throw null;
        }

        // The CV area is emptied on every call, so clearing the group also removes the shortcut.
        cvContainer.removeAllViews();

        ProfessionGroup selected = this.selectedTur;
        if (selected == null) {
            return;
        }

        LinearLayout cvContainer2 = this.cvContainer;
        if (cvContainer2 == null) {
            Checks.fail("cvKarti");
            throw null;
        }

        // The shortcut's label includes the group label, and its click goes to a
        // CourierClickListener that holds the selected group.
        Button editBtn = new Button(this);
        editBtn.setText("📄 " + selected.label + " özgeçmişim (fotoğraf, deneyim, CV dosyası)");
        editBtn.setAllCaps(false);
        editBtn.setOnClickListener(new CourierClickListener(this, selected, (byte) 13));
        cvContainer2.addView(editBtn);

        LinearLayout cvContainer3 = this.cvContainer;
        if (cvContainer3 == null) {
            Checks.fail("cvKarti");
            throw null;
        }

        TextView editHint = new TextView(this);
        editHint.setText("Bu türdeki ilana başvurunca işletme özgeçmişinizi görür.");
        editHint.setTextSize(12.0f);
        editHint.setTextColor(-7829368);
        cvContainer3.addView(editHint);
    }

    /**
     * Filters ilanlar against every filter field, rebuilds the cards for the ads that match, and
     * then resolves company scores from the cache or over the network.
     */
    public final void renderIlanlar() {
        try {
            Iterable ilanlarCopy = (Iterable) this.ilanlar;
            ArrayList matching = new ArrayList();
            for (Object element : ilanlarCopy) {
                JsonNode ilan = (JsonNode) element;
                // Missing text fields are read as "" and missing lists as empty, so every check
                // below works on values that are not null.
                String il = (String) ilan.get("il").value(String.class);
                if (il == null) {
                    il = "";
                }
                ArrayList ilceler = ilan.get("ilceler").asList();
                ArrayList ilcelerList = new ArrayList();
                for (Object o : ilceler) {
                    String ilce = (String) ((JsonNode) o).value(String.class);
                    if (ilce != null) {
                        ilcelerList.add(ilce);
                    }
                }
                ArrayList mahalleler = ilan.get("mahalleler").asList();
                ArrayList mahallelerList = new ArrayList();
                for (Object o : mahalleler) {
                    String mahalle = (String) ((JsonNode) o).value(String.class);
                    if (mahalle != null) {
                        mahallelerList.add(mahalle);
                    }
                }
                Double ucretSayisal = (Double) ilan.get("ucretSayisal").value(double.class);
                // A missing fee counts as 0. For example, with minFee 100, an ad without
                // ucretSayisal fails ucretMin.
                double ucret = ucretSayisal != null ? ucretSayisal.doubleValue() : 0.0d;
                String hakedisTuru = (String) ilan.get("hakedisTuru").value(String.class);
                if (hakedisTuru == null) {
                    hakedisTuru = "";
                }
                Boolean gunlukIsBool = (Boolean) ilan.get("gunlukIs").value(boolean.class);
                boolean gunlukIs = gunlukIsBool != null ? gunlukIsBool.booleanValue() : false;
                Double maxPaketMesafesiKm = (Double) ilan.get("maxPaketMesafesiKm").value(double.class);
                double maxPaketMesafesi = maxPaketMesafesiKm != null ? maxPaketMesafesiKm.doubleValue() : 0.0d;
                ArrayList aracTurleri = ilan.get("aracTurleri").asList();
                ArrayList aracTurleriList = new ArrayList();
                for (Object o : aracTurleri) {
                    String arac = (String) ((JsonNode) o).value(String.class);
                    if (arac != null) {
                        aracTurleriList.add(arac);
                    }
                }
                Boolean tamZamanliBool = (Boolean) ilan.get("tamZamanli").value(boolean.class);
                // A missing tamZamanli counts as true, so ads that lack the field still pass the
                // full-time-only filter.
                boolean tamZamanliFlag = tamZamanliBool != null ? tamZamanliBool.booleanValue() : true;
                Boolean deneyimSartiBool = (Boolean) ilan.get("deneyimSarti").value(boolean.class);
                // A missing deneyimSarti counts as false, so such ads pass the no-experience
                // filter.
                boolean deneyimSartiFlag = deneyimSartiBool != null ? deneyimSartiBool.booleanValue() : false;

                boolean ilOk = selectedIl.length() == 0 || il.equals(selectedIl);
                // The ad's ilçe list is matched against selectedIller, and further down its
                // mahalle list against selectedIlceler; at least one shared value is enough.
                boolean ilceOk = selectedIller.isEmpty();
                if (!ilceOk) {
                    for (Object ilce : ilcelerList) {
                        if (selectedIller.contains((String) ilce)) {
                            ilceOk = true;
                            break;
                        }
                    }
                }
                boolean mahalleOk = selectedIlceler.isEmpty();
                if (!mahalleOk) {
                    for (Object mahalle : mahallelerList) {
                        if (selectedIlceler.contains((String) mahalle)) {
                            mahalleOk = true;
                            break;
                        }
                    }
                }
                // Each fee bound is checked on its own, so setting only maxFee 500 admits every ad
                // with a fee of 500 or less, including ads with no fee.
                boolean ucretMin = minFee == null || ucret >= minFee.doubleValue();
                boolean ucretMax = maxFee == null || ucret <= maxFee.doubleValue();
                boolean hakedisOk = selectedHakedisTurleri.isEmpty() || selectedHakedisTurleri.contains(hakedisTuru);
                boolean gunlukIsOk = !onlyDailyJobs || gunlukIs;
                // A distance of 0 or a missing one always passes. For example, with a limit of 5,
                // an ad at 8 km fails while an ad with no value passes.
                boolean maxPaketMesafesiOk = maxPackageDistance == null || maxPaketMesafesi == 0.0d
                        || maxPaketMesafesi <= maxPackageDistance.doubleValue();
                // An ad with no vehicle list fails as soon as any vehicle type is selected,
                // because the loop finds nothing that overlaps.
                boolean aracTurleriOk = selectedAracTurleri.isEmpty();
                if (!aracTurleriOk) {
                    for (Object arac : aracTurleriList) {
                        if (selectedAracTurleri.contains((String) arac)) {
                            aracTurleriOk = true;
                            break;
                        }
                    }
                }
                // Profession matching uses the same ProfessionHelper.nameOf value that
                // fillMeslekBoxes shows on the boxes.
                boolean meslekTuruOk = selectedMeslekler.isEmpty() || selectedMeslekler.contains(ProfessionHelper.nameOf(ilan));
                boolean tamZamanliOk = !fullTimeOnly || tamZamanliFlag;
                // The ad fails only when both noExperienceOnly is set and the ad requires
                // experience.
                boolean deneyimOk = !(noExperienceOnly && deneyimSartiFlag);

                String calismaSekli = (String) ilan.get("calismaSekli").value(String.class);
                // Bilinmeyen ya da eksik calisma sekli SGK bilgisinden turetilir
                if (calismaSekli == null
                        || !(calismaSekli.equals("farketmez") || calismaSekli.equals("esnaf") || calismaSekli.equals("sigortali"))) {
                    // For example, an ad whose calismaSekli is missing and whose sgkVar is true is
                    // treated as "sigortali"; otherwise it becomes "farketmez".
                    if (Checks.isEqual(ilan.get("sgkVar").value(boolean.class), Boolean.TRUE)) {
                        calismaSekli = "sigortali";
                    } else {
                        calismaSekli = "farketmez";
                    }
                }
                // "farketmez" passes every role selection, so only "esnaf" and "sigortali" ads can
                // be filtered out here.
                boolean calismaSekliOk = selectedCalismaSekilleri.isEmpty() || calismaSekli.equals("farketmez")
                        || selectedCalismaSekilleri.contains(calismaSekli);

                // Every check must hold; there is no partial scoring.
                boolean combinedMatches = ilOk && ilceOk && mahalleOk && ucretMin && ucretMax && hakedisOk && gunlukIsOk && maxPaketMesafesiOk && aracTurleriOk && meslekTuruOk && tamZamanliOk && deneyimOk && calismaSekliOk;
                if (combinedMatches) {
                    matching.add(element);
                }
            }

            LinearLayout listContainer = this.listContainer;
            if (listContainer == null) {
                Checks.fail("containerListe");
                throw null;
            }
            // The old cards are removed before the empty case returns, so an empty result leaves
            // only the empty-state text on screen.
            listContainer.removeAllViews();

            TextView emptyView = this.emptyView;
            // When nothing matches, the method returns before the score lookup, so no
            // company-score request is sent.
            if (matching.isEmpty()) {
                if (emptyView == null) {
                    Checks.fail("txtBos");
                    throw null;
                }
                emptyView.setVisibility(0);
                return;
            }

            if (emptyView == null) {
                Checks.fail("txtBos");
                throw null;
            }
            emptyView.setVisibility(8);

            // Dates are formatted as day.month.year under a Turkish locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr"));
            LinkedHashMap firmKodlari = new LinkedHashMap();

            for (Object o3 : matching) {
                JsonNode ilan2 = (JsonNode) o3;
                // asText supplies the ad's key, which the apply and report listeners receive; an
                // ad without a key gets no card.
                String key = ilan2.asText();
                if (key == null) {
                    continue;
                }
                String firmaAdi = (String) ilan2.get("firmaAdi").value(String.class);
                if (firmaAdi == null) {
                    firmaAdi = "";
                }
                String ilanMetni = (String) ilan2.get("ilanMetni").value(String.class);
                if (ilanMetni == null) {
                    ilanMetni = "";
                }
                Long zaman = (Long) ilan2.get("zaman").value(Long.TYPE);
                // zaman is read as epoch milliseconds for Date; a missing value leaves the date
                // line blank.
                String tarihStr = zaman != null ? dateFormat.format(new Date(zaman.longValue())) : "";
                SharedPreferences prefs = this.getSharedPreferences("hesap_kurye", 0);
                String telefonRaw = prefs.getString("telefon", "");
                String telefonLocal = telefonRaw != null ? telefonRaw : "";
                // Only the digits of the stored phone are kept. For example, "0 (555) 12-34"
                // becomes "05551234", and that string is looked up in the ad's basvurular.
                StringBuilder digits = new StringBuilder();
                int length = telefonLocal.length();
                for (int i = 0; i < length; i++) {
                    char ch = telefonLocal.charAt(i);
                    if (Character.isDigit(ch)) {
                        digits.append(ch);
                    }
                }
                String temizTel = digits.toString();
                boolean basvuruldu = ilan2.get("basvurular").contains(temizTel);
                LinearLayout kart = new LinearLayout(this);
                kart.setOrientation(1);
                kart.setPadding(24, 24, 24, 24);
                kart.setBackgroundResource(com.esnavia.calisan.R.drawable.kart_arkaplan);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.setMargins(0, 0, 0, 16);
                kart.setLayoutParams(params);

                TextView metinView = new TextView(this);
                String ekAciklama = (String) ilan2.get("ekAciklama").value(String.class);
                String ekMetin = "";
                if (ekAciklama != null) {
                    // A blank note counts as absent, so the "Not:" line appears only when the text
                    // has content other than whitespace.
                    String temizlenmis = StringUtils.isBlank(ekAciklama) ? null : ekAciklama;
                    if (temizlenmis != null) {
                        ekMetin = "\nNot: " + temizlenmis;
                    }
                }
                String text = new StringBuilder()
                        .append(firmaAdi)
                        .append('\n')
                        .append(ilanMetni)
                        .append(ekMetin)
                        .append('\n')
                        .append(tarihStr)
                        .toString();
                metinView.setText(text);

                // Mask 1 is Linkify.WEB_URLS. The second pass links text that matches
                // PhonePatterns.PHONE with the "tel:" scheme through the PhoneLinkFilter.
                Linkify.addLinks(metinView, 1);
                Linkify.addLinks(metinView, PhonePatterns.PHONE, "tel:", null, new PhoneLinkFilter((byte) 1));
                kart.addView(metinView);

                String firmaKodu = (String) ilan2.get("firmaKodu").value(String.class);
                // The score view starts GONE and is grouped under its company code, so one score
                // later fills every card from the same company.
                if (firmaKodu != null) {
                    TextView puanView = new TextView(this);
                    puanView.setTextSize(13.0f);
                    puanView.setVisibility(8);
                    kart.addView(puanView);
                    Object existing = firmKodlari.get(firmaKodu);
                    if (existing == null) {
                        existing = new ArrayList();
                        firmKodlari.put(firmaKodu, existing);
                    }
                    ((List) existing).add(puanView);
                }

                Button basvurButton = new Button(this);
                // An ad the user already applied to gets a disabled button and no listener, so
                // applying twice from this list is not possible.
                if (basvuruldu) {
                    basvurButton.setText("Başvuruldu ✓");
                    basvurButton.setEnabled(false);
                } else {
                    basvurButton.setText("Başvur");
                    basvurButton.setOnClickListener(new DispatchingClickListener(this, key, basvurButton, (byte) 6));
                }
                kart.addView(basvurButton);

                TextView raporView = new TextView(this);
                raporView.setText("⚑ Uygunsuz ilanı bildir");
                raporView.setTextSize(13.0f);
                raporView.setPadding(0, 16, 0, 0);
                // Report and apply share DispatchingClickListener and are told apart by the
                // selector byte, 7 here and 6 above.
                raporView.setOnClickListener(new DispatchingClickListener(this, key, raporView, (byte) 7));
                kart.addView(raporView);

                LinearLayout listContainer2 = this.listContainer;
                if (listContainer2 == null) {
                    Checks.fail("containerListe");
                    throw null;
                }
                listContainer2.addView(kart);
            }

            // Only codes not yet in the firmaPuanlari cache are collected for the request.
            Iterable firmaKodlariKeys = firmKodlari.keySet();
            ArrayList missingKeys = new ArrayList();
            for (Object o4 : firmaKodlariKeys) {
                String key = (String) o4;
                if (!firmaPuanlari.containsKey(key)) {
                    missingKeys.add(o4);
                }
            }

            // When every code is cached, scores are applied at once and no request is made.
            if (missingKeys.isEmpty()) {
                applyCompanyScores(firmKodlari, this);
                return;
            }

            // The request body has the form {"kodlar": [codes]}, listing only the missing codes.
            JSONArray jsonArray = new JSONArray(missingKeys);
            JSONObject jsonObject = new JSONObject().put("kodlar", jsonArray);

            // The callback receives both the missing codes and the full code-to-views map built
            // for this pass.
            ApiClient2.request("firma_performanslari", jsonObject).send(
                    new CallbackDispatcher(this, missingKeys, firmKodlari, (byte) 12));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the saved phone, stops with a toast if it has no digits, and otherwise fetches the
     * notification-filter record for that phone and hands it to a callback that also holds the
     * record's reference.
     */
    public final void saveNotificationFilters() {
        try {
            SharedPreferences prefs = this.getSharedPreferences("hesap_kurye", 0);
            String telefonRaw = prefs.getString("telefon", "");
            String telefonLocal = telefonRaw != null ? telefonRaw : "";
            StringBuilder digits = new StringBuilder();
            int length = telefonLocal.length();
            for (int i = 0; i < length; i++) {
                char ch = telefonLocal.charAt(i);
                if (Character.isDigit(ch)) {
                    digits.append(ch);
                }
            }
            String temizTel = digits.toString();

            // A phone stored as "" or without any digits stops here, and no fetch is made.
            if (temizTel.length() == 0) {
                ToastUtil.show(this, "Önce hesabınızı tamamlayın", 0);
                return;
            }

            ArrayList bildirimlerPath = ListUtils3.plus(EmptyList.INSTANCE, KeyUtils.load("bildirimFiltreleri"));
            // The phone key uses the digits-only form, the same form renderIlanlar compares
            // against basvurular.
            PathReference bildirimlerRef = new DataStore(bildirimlerPath, null).withPhone(temizTel);
            Task2 bildirimlerQuery = bildirimlerRef.fetch();

            // The callback keeps bildirimlerRef, so whatever it does after the fetch can act on
            // that same reference.
            ActivityCallback3 callback = new ActivityCallback3(this, bildirimlerRef, (byte) 26);
            bildirimlerQuery.send(new JsonReader(callback, (byte) 26));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Appends one group button to the activity's turRow, highlighted when secili is true, and
     * routes its clicks to task.
     */
    public static final void addTurButton(IlanlarActivity activity, String label, boolean secili, Task task) {
        LinearLayout row = activity.turRow;
        if (row == null) {
            Checks.fail("turSatiri");
            throw null;
        }

        Button btn = new Button(activity);
        btn.setText(label);
        btn.setAllCaps(false);
        btn.setTextSize(14.0f);

        // Buttons that are not selected keep the default look; only the selected one gets custom
        // background and text colors.
        if (secili) {
            btn.setBackgroundColor(-15763858);
            btn.setTextColor(-1);
        }

        btn.setOnClickListener(new ClickDispatcher(task, (byte) 5));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        // Each button gets a 12 px right margin.
        params.rightMargin = 12;

        row.addView(btn, params);
    }

    /**
     * Fills the score views of each company found in the activity's firmaPuanlari; companies
     * without an entry keep their views GONE.
     */
    public static final void applyCompanyScores(LinkedHashMap firmaMap, IlanlarActivity activity) {
        for (Map.Entry entry : (Set<Map.Entry>) firmaMap.entrySet()) {
            String kod = (String) entry.getKey();
            List viewList = (List) entry.getValue();
            Integer puan = (Integer) activity.firmaPuanlari.get(kod);
            if (puan != null) {
                int score = puan.intValue();
                for (Object obj : viewList) {
                    TextView tv = (TextView) obj;
                    tv.setText("Firma puanı: " + ViewBuilder.formatScore(score) + " / 10");
                    // Three color tiers are used: 90 and above, 70 to 89, and below 70. For
                    // example, 85 takes the middle color.
                    tv.setTextColor(score >= 90 ? -16484265 : (score >= 70 ? -4959479 : -4645860));
                    tv.setVisibility(0);
                }
            }
        }
    }

    /**
     * Redraws container with allItems, or only the items that contain query when query is not
     * empty. Each row's click goes to a DispatchingClickListener carrying withData, the item and
     * runnable.
     */
    public static final void fillFilteredList(LinearLayout container, ArrayList allItems, IlanlarActivity activity, final PageAdapterTask withData, final CompatDialog runnable, String query) {
        container.removeAllViews();

        ArrayList sourceList = allItems;

        // An empty query skips the filter and shows every item. For example, query "kad" over
        // Kadıköy and Beşiktaş leaves only Kadıköy.
        if (query.length() != 0) {
            ArrayList filtered = new ArrayList();
            for (Object element : allItems) {
                String filterValue = (String) element;
                if (StringUtils.containsIgnoreCase(filterValue, query, true)) {
                    filtered.add(element);
                }
            }
            sourceList = filtered;
        }

        // The container was cleared at the start, so a query with no matches leaves it empty.
        for (Object element : sourceList) {
            String item = (String) element;

            TextView tv = new TextView(activity);
            tv.setText(item);
            tv.setTextSize(16.0f);
            tv.setPadding(0, 24, 0, 24);
            tv.setOnClickListener(new DispatchingClickListener(
                    withData, item, runnable, (byte) 5));
            container.addView(tv);
        }
    }

    /**
     * Returns the string values of the children under key in snapshot, in their order.
     */
    public static final ArrayList extractStrings(JsonNode snapshot, String key) {
        ArrayList children = snapshot.get(key).asList();

        ArrayList result = new ArrayList();

        for (Object element : children) {
            JsonNode node = (JsonNode) element;

            String str = (String) node.value(String.class);
            // Children whose value reads as null are dropped, so the result may be shorter than
            // the child list.
            if (str != null) {
                result.add(str);
            }
        }

        return result;
    }

    // Checked exceptions are rethrown unchanged without being declared
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
