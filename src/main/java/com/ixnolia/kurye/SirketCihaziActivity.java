/*
 * Turns the phone into a shared company device that is paired by a code, shows who is on shift,
 * and opens a web panel for the chosen user. onCreate builds the root container kok. It then shows
 * the pairing screen when no device key is stored, or otherwise calls fetchDeviceStatus.
 * renderDevice draws from the deviceStatus map: a disabled card, the shift screen or user picker
 * while no sonKullanici is set, or a top bar with a WebView once a user is set. Shift entry and
 * exit go through confirmShiftWithPin, then showSetPinDialog when no PIN exists, and end in
 * postShiftAction. Two main-thread handlers run one-minute delayed tasks, and onPause cancels
 * both.
 */
package com.ixnolia.kurye;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionListener;
import unnamed.ActionRunnable;
import unnamed.ActivityCallback;
import unnamed.ApiClient2;
import unnamed.AppUtils;
import unnamed.ClickDispatcher;
import unnamed.DelayedRunnable;
import unnamed.DeviceDialogClickListener;
import unnamed.DeviceKeyStore;
import unnamed.FormHelpers;
import unnamed.MainExecutor;
import unnamed.OkClickListener;
import unnamed.RetryTask;
import unnamed.SetPinClickListener;
import unnamed.ShiftClickListener;
import unnamed.ShiftPasswordClickListener;
import unnamed.SortComparator2;
import unnamed.StockSearchRunnable;
import unnamed.Task2;
import unnamed.UiActionRunnable;
import unnamed.bo;
import unnamed.d3;
import unnamed.gg0;
import unnamed.h3;
import unnamed.ky;
import unnamed.s4;
import unnamed.Task;
import unnamed.zn;

public final class SirketCihaziActivity extends s4 {
    public static final int DEFAULT_STATE = 0;
    // The same constant under the names some handlers read it by.
    public static final int REQUEST_CODE = 0, DEFAULT_VALUE = 0, STABLE = 0, CLASS_INIT = 0;
    /**
     * Holds a view only while the logged-in screen shows its page. Every screen rebuild sets it
     * back to null, so onBackPressed steps back inside the page only when that page is actually on
     * screen.
     */
    public WebView webView;
    /**
     * Status map that renderDevice reads; while it is null renderDevice draws nothing. The keys
     * read here are aktif, sonKullanici, calisanlar, firmaAdi, ad, tur and anonim.
     */
    public Map deviceStatus;
    /**
     * Used only when the map has no sonKullanici: true shows the user picker, false shows the
     * shift screen.
     */
    public boolean choosingUser;
    // Schedules the periodic task started in onResume
    public final Handler refreshHandler = new Handler(Looper.getMainLooper());
    // Schedules the delayed task of the employee picker screen
    public final Handler idleHandler = new Handler(Looper.getMainLooper());
    /**
     * Root vertical container created in onCreate; every screen method clears it or appends to it,
     * so none of them may run before onCreate.
     */
    public LinearLayout kok;

    /**
     * Reads the employee's id and ends without any dialog when id is missing or not a Number. If
     * sifre does not check equal to Boolean.TRUE through gg0.a, the employee has no PIN yet and
     * the set-PIN dialog takes over. Otherwise a dialog titled with the employee name asks for the
     * 4-digit PIN and hands the map, id, field and action to ShiftPasswordClickListener on OK.
     */
    public final void confirmShiftWithPin(String action, Map map) {
        Number number;
        Object obj = map.get("id");
        if (obj instanceof Number) {
            number = (Number) obj;
        } else {
            number = null;
        }
        if (number != null) {
            long employeeId = number.longValue();
            Object pinSet = map.get("sifre");
            Boolean bool = Boolean.TRUE;
            if (!gg0.a(pinSet, bool)) {
                showSetPinDialog(map, employeeId, action);
                return;
            }
            EditText pinField = createPinField("4 haneli şifre");
            h3 dialogBuilder = new h3(this);
            d3 params = (d3) dialogBuilder.d;
            params.d = String.valueOf(map.get("ad"));
            params.s = pinField;
            dialogBuilder.g("Tamam", new ShiftPasswordClickListener(this, map, employeeId, pinField, action));
            // A null listener means the cancel button only closes the dialog.
            dialogBuilder.e("Vazgeç", null);
            Dialog dialog = dialogBuilder.b();
            Window window = dialog.getWindow();
            if (window != null) {
                // Mode 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard opens together with
                // the PIN dialog.
                window.setSoftInputMode(5);
            }
            dialog.show();
        }
    }

    /**
     * Cancels the pending picker timeout first, since this screen replaces the picker. It then
     * clears the root and drops the WebView reference. The card holds a title, entry and exit
     * buttons (ShiftClickListener variants 2 and 0), the names of staff now on shift, a button
     * that switches screens, and the unlink link.
     */
    public final void showShiftScreen(final Map map) {
        this.idleHandler.removeCallbacksAndMessages(null);
        LinearLayout linearLayout = this.kok;
        ViewGroup viewGroup = linearLayout;
        if (linearLayout == null) {
            gg0.d("kok");
            viewGroup = null;
        }
        viewGroup.removeAllViews();
        this.webView = null;
        LinearLayout card = createCard();
        card.addView(createTitle(map.get("firmaAdi") + " — " + map.get("ad")));
        card.addView(createColorButton("Vardiyaya giriş", -15293622, new ShiftClickListener(this, map, (byte) 2)));
        card.addView(createColorButton("Vardiyadan çıkış", -2349530, new ShiftClickListener(this, map, (byte) 0)));
        Object obj = map.get("calisanlar");
        // A missing or non-list calisanlar falls back to ky.c, so the loop below runs without a
        // null check; entries that are not maps are skipped.
        Iterable employees = (Iterable) (obj instanceof List ? obj : null);
        if (employees == null) {
            employees = (Iterable) ky.c;
        }
        ArrayList arrayList = new ArrayList();
        for (Object item : employees) {
            Map employee = item instanceof Map ? (Map) item : null;
            if (employee != null) {
                arrayList.add(employee);
            }
        }
        ArrayList onShift = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only entries whose vardiyada checks against Boolean.TRUE count as on shift; a
            // missing, null or false value leaves the employee out.
            if (gg0.a(((Map) next).get("vardiyada"), Boolean.TRUE)) {
                onShift.add(next);
            }
        }
        ArrayList names = new ArrayList(bo.h(onShift));
        Iterator it2 = onShift.iterator();
        while (it2.hasNext()) {
            names.add(String.valueOf(((Map) it2.next()).get("ad")));
        }
        // An empty list shows the nobody-on-shift note; otherwise the names follow "Vardiyada: ",
        // joined with the ", " separator passed to zn.B.
        TextView shiftNote = createNoteText(names.isEmpty() ? "Şu an vardiyada kimse yok." : "Vardiyada: " + zn.B(names, ", ", null, 62));
        shiftNote.setPadding(0, 24, 0, 8);
        card.addView(shiftNote);
        // Only tur equal to "depo" gives the warehouse label; any other value, including a missing
        // one, gives the order-screen label.
        String screenLabel = gg0.a(map.get("tur"), "depo") ? "Depo ekranına geç" : "Sipariş ekranına geç";
        OkClickListener okClickListener = new OkClickListener(this, (byte) 0);
        Button screenButton = createButton(screenLabel, true, okClickListener);
        card.addView(screenButton);
        card.addView(createUnlinkButton());
    }

    /**
     * Sends the device key, employee id, PIN and action as one JSON body to sirket_cihazi_vardiya.
     * Success goes to RetryTask, which gets the action, map and id; failure goes to
     * ActivityCallback variant 6, and both run on MainExecutor. With no stored key nothing is sent
     * and no callback fires. A JSONException from put is passed to the caller.
     */
    public final void postShiftAction(Map map, long employeeId, String pin, String action) throws JSONException {
        String key = DeviceKeyStore.getKey(this);
        if (key != null) {
            JSONObject request = new JSONObject();
            request.put("anahtar", key);
            request.put("calisan", employeeId);
            request.put("sifre", pin);
            request.put("islem", action);
            Task2 task = ApiClient2.post("sirket_cihazi_vardiya", request);
            RetryTask retryTask = new RetryTask(this, action, map, employeeId, (byte) 4);
            task.addOnSuccessListener(MainExecutor.INSTANCE, retryTask);
            task.addOnFailureListener(MainExecutor.INSTANCE, new ActivityCallback(this, (byte) 6));
        }
    }

    /**
     * Requests sirket_cihazi_durumu with the device key under "anahtar". Success goes to
     * ActivityCallback variant 0 and failure to variant 1, both on MainExecutor. With no stored
     * key no request is made.
     */
    public final void fetchDeviceStatus() {
        String key = DeviceKeyStore.getKey(this);
        if (key != null) {
            Task2 jsonResult = AppUtils.jsonResult("anahtar", key, "sirket_cihazi_durumu");
            ActivityCallback activityCallback = new ActivityCallback(this, (byte) 0);
            jsonResult.addOnSuccessListener(MainExecutor.INSTANCE, activityCallback);
            jsonResult.addOnFailureListener(MainExecutor.INSTANCE, new ActivityCallback(this, (byte) 1));
        }
    }

    @Override
    public final void onBackPressed() {
        // Goes back in page history only when a page is showing and has history; otherwise normal
        // back handling closes or leaves the activity.
        WebView webView = this.webView;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout container = new LinearLayout(this);
        // Orientation 1 is vertical, so each screen stacks its parts top to bottom.
        container.setOrientation(1);
        container.setBackgroundColor(-723211);
        // kok must be set before either branch below, because the pairing screen and every later
        // render append to it.
        this.kok = container;
        setContentView(container);
        if (DeviceKeyStore.getKey(this) == null) {
            showPairingScreen();
        } else {
            fetchDeviceStatus();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing both handlers' pending tasks keeps the periodic refresh and the picker timeout
        // from running while the activity is not in front.
        this.refreshHandler.removeCallbacksAndMessages(null);
        this.idleHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a paired device schedules the refresh. Clearing the handler first keeps a single
        // pending task even across repeated resumes; the task fires after 60000 ms, one minute.
        if (DeviceKeyStore.getKey(this) != null) {
            this.refreshHandler.removeCallbacksAndMessages(null);
            this.refreshHandler.postDelayed(new StockSearchRunnable(this, (byte) 23), 60000L);
        }
    }

    /**
     * labelArg "baslat" selects the entry title; any other value selects the exit title. Employees
     * are filtered as on the shift screen and ordered by zn.M with a SortComparator2 built from
     * labelArg. Each button passes its employee map and labelArg to UiActionRunnable variant 12,
     * and the back button uses OkClickListener variant 3.
     */
    public final void showEmployeePicker(String labelArg, Map device) {
        LinearLayout linearLayout = this.kok;
        ViewGroup kokVar = linearLayout;
        if (linearLayout == null) {
            gg0.d("kok");
            kokVar = null;
        }
        kokVar.removeAllViews();
        LinearLayout card = createCard();
        card.addView(createTitle(labelArg.equals("baslat") ? "Vardiyaya giriş — adınızı seçin" : "Vardiyadan çıkış — adınızı seçin"));
        Object obj = device.get("calisanlar");
        Iterable nullableIterable = (Iterable) (obj instanceof List ? obj : null);
        Iterable iterable = nullableIterable == null ? (Iterable) ky.c : nullableIterable;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Map map = next instanceof Map ? (Map) next : null;
            if (map != null) {
                arrayList.add(map);
            }
        }
        List<Map> sortedEmployees = zn.M(arrayList, new SortComparator2(labelArg, (byte) 6));
        if (sortedEmployees.isEmpty()) {
            card.addView(createNoteText("İşletmede kayıtlı çalışan yok (Çalışanlar bölümünden eklenir)."));
        }
        Iterator it2 = sortedEmployees.iterator();
        while (it2.hasNext()) {
            Map map = (Map) it2.next();
            StringBuilder sb = new StringBuilder();
            sb.append(map.get("ad"));
            // For example, an employee named Ali who is on shift gets the label "Ali  ●
            // vardiyada"; an employee off shift shows only the name.
            sb.append(gg0.a(map.get("vardiyada"), Boolean.TRUE) ? "  ● vardiyada" : "");
            card.addView(createButton(sb.toString(), false, new UiActionRunnable(this, map, labelArg, (byte) 12)));
        }
        card.addView(createButton("‹ Geri", true, new OkClickListener(this, (byte) 3)));
        this.idleHandler.removeCallbacksAndMessages(null);
        // Clearing first leaves only one pending timeout when the picker is redrawn;
        // DelayedRunnable runs one minute after the last draw unless a screen change or onPause
        // cancels it.
        this.idleHandler.postDelayed(new DelayedRunnable(this, (byte) 0), 60000L);
    }

    /**
     * Returns the link without adding it, so callers place it at the end of their card; gravity 17
     * centres the text.
     */
    public final TextView createUnlinkButton() {
        TextView textView = new TextView(this);
        textView.setText("Bu cihazı işletmeden ayır");
        textView.setTextColor(-9735552);
        textView.setGravity(17);
        textView.setPadding(0, 32, 0, 0);
        textView.setOnClickListener(new DeviceDialogClickListener(this, (byte) 2));
        return textView;
    }

    public final TextView createTitle(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(22.0f);
        textView.setTextColor(-15656921);
        textView.setPadding(0, 0, 0, 16);
        return textView;
    }

    public final Button createColorButton(String text, int color, Task onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextSize(26.0f);
        button.setTextColor(-1);
        button.setBackgroundColor(color);
        // Width -1 matches the parent. The height is 110 dp turned into pixels by the screen
        // density, so a density of 2.0 gives 220 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int) (110 * button.getResources().getDisplayMetrics().density));
        layoutParams.topMargin = 24;
        button.setLayoutParams(layoutParams);
        // Every click is routed through ClickDispatcher in mode 16; createButton uses mode 17
        // instead.
        button.setOnClickListener(new ClickDispatcher(onClick, (byte) 16));
        return button;
    }

    /**
     * Chooses one of three screens in this order. First, aktif equal to Boolean.FALSE shows the
     * disabled card with refresh and unlink. A missing aktif counts as active. Next, a missing
     * sonKullanici shows the picker or the shift screen. Otherwise it shows the user bar and the
     * web page.
     */
    public final void renderDevice() {
        Map map = this.deviceStatus;
        if (map == null) {
            return;
        }
        LinearLayout linearLayout = this.kok;
        ViewGroup kokVar = linearLayout;
        if (linearLayout == null) {
            gg0.d("kok");
            kokVar = null;
        }
        kokVar.removeAllViews();
        this.webView = null;
        if (gg0.a(map.get("aktif"), Boolean.FALSE)) {
            LinearLayout cardView = createCard();
            cardView.addView(createTitle(map.get("firmaAdi") + " — " + map.get("ad")));
            cardView.addView(createNoteText("Bu cihaz işletme tarafından kapatıldı. İşletme Cihazlarım'dan açınca çalışır."));
            cardView.addView(createButton("Yenile", false, new OkClickListener(this, (byte) 5)));
            cardView.addView(createUnlinkButton());
            return;
        }
        if (map.get("sonKullanici") == null) {
            if (this.choosingUser) {
                LinearLayout userCard = createCard();
                userCard.addView(createTitle(map.get("firmaAdi") + " — " + map.get("ad")));
                userCard.addView(createNoteText("Kim çalışıyor? Adınızı seçin; sipariş ve işlemler sizin adınızla yazılır."));
                Object obj = map.get("calisanlar");
                Iterable nullableIterable = (Iterable) (obj instanceof List ? obj : null);
                Iterable iterable = nullableIterable == null ? (Iterable) ky.c : nullableIterable;
                ArrayList arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    Map employee = next instanceof Map ? (Map) next : null;
                    if (employee != null) {
                        arrayList.add(employee);
                    }
                }
                if (arrayList.isEmpty()) {
                    userCard.addView(createNoteText("İşletmede kayıtlı çalışan yok (Çalışanlar bölümünden eklenir)."));
                }
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    Map employee = (Map) it2.next();
                    // Each name button passes the employee map to ShiftClickListener variant 1,
                    // the variant the shift buttons do not use.
                    userCard.addView(createButton(String.valueOf(employee.get("ad")), false, new ShiftClickListener(this, employee, (byte) 1)));
                }
                // The anonymous entry button appears only when anonim checks against Boolean.TRUE;
                // otherwise a note says anonymous entry is off.
                if (gg0.a(map.get("anonim"), Boolean.TRUE)) {
                    userCard.addView(createButton("Anonim gir", true, new OkClickListener(this, (byte) 1)));
                } else {
                    userCard.addView(createNoteText("Bu cihazda anonim giriş kapalı; listeden adınızı seçin."));
                }
                userCard.addView(createButton("‹ Vardiya ekranı", true, new OkClickListener(this, (byte) 2)));
                userCard.addView(createUnlinkButton());
            } else {
                showShiftScreen(map);
            }
            return;
        }
        LinearLayout bar = new LinearLayout(this);
        // Orientation 0 lays the bar out horizontally, and gravity 16 centres its children
        // vertically.
        bar.setOrientation(0);
        bar.setGravity(16);
        bar.setPadding(24, 12, 24, 12);
        bar.setBackgroundColor(-1);
        TextView textView = new TextView(this);
        textView.setText(map.get("sonKullanici") + " · " + map.get("ad"));
        textView.setTextSize(15.0f);
        textView.setTextColor(-15656921);
        // Width 0 with weight 1 lets the label take all the width left over, which pushes both
        // buttons to the right end.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        bar.addView(textView);
        Button shiftButton = new Button(this);
        shiftButton.setText("Vardiya");
        shiftButton.setAllCaps(false);
        shiftButton.setOnClickListener(new ActionListener(this, map, (byte) 17));
        bar.addView(shiftButton);
        Button outButton = new Button(this);
        outButton.setText("Çıkış");
        outButton.setOnClickListener(new DeviceDialogClickListener(this, (byte) 0));
        bar.addView(outButton);
        LinearLayout barParent = this.kok;
        if (barParent == null) {
            gg0.d("kok");
            barParent = null;
        }
        barParent.addView(bar);
        WebView webView = new WebView(this);
        // Height 0 with weight 1 makes the page fill all the space below the bar.
        webView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // A tur stored in the "sirket_cihazi" preferences overrides the map's tur; the map value
        // is used only when nothing is stored.
        String string = getSharedPreferences("sirket_cihazi", 0).getString("tur", null);
        Object screenType = string;
        if (string == null) {
            screenType = map.get("tur");
        }
        // The page path is the screen type followed by a slash and the device key, so each paired
        // device opens its own page of that type.
        webView.loadUrl("https://panel.example/" + screenType + '/' + DeviceKeyStore.getKey(this));
        this.webView = webView;
        LinearLayout webViewParent = this.kok;
        if (webViewParent == null) {
            gg0.d("kok");
            webViewParent = null;
        }
        webViewParent.addView(webView);
    }

    /**
     * Passing plain as true keeps the platform button look; false paints it green with white text.
     * Width matches the parent and height wraps the text.
     */
    public final Button createButton(String text, boolean plain, Task onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextSize(17.0f);
        if (!plain) {
            button.setBackgroundColor(-15293622);
            button.setTextColor(-1);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = 12;
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(new ClickDispatcher(onClick, (byte) 17));
        return button;
    }

    /**
     * Wraps the card in a full-size ScrollView and appends it to kok right away, so callers only
     * fill the returned layout. It appends rather than replaces, so callers clear kok first or the
     * new card stacks under the old content.
     */
    public final LinearLayout createCard() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(40, 48, 40, 48);
        linearLayout.setBackgroundColor(-1);
        LinearLayout rootLayout = this.kok;
        ViewGroup root = rootLayout;
        if (rootLayout == null) {
            gg0.d("kok");
            root = null;
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(linearLayout);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        root.addView(scrollView);
        return linearLayout;
    }

    /**
     * Input type 2 is TYPE_CLASS_NUMBER, which gives a digit keyboard for the pairing code. The
     * bind button hands the field to ActionRunnable variant 29, and the own-account link uses
     * DeviceDialogClickListener variant 1.
     */
    public final void showPairingScreen() {
        LinearLayout linearLayout = this.kok;
        ViewGroup viewGroup = linearLayout;
        if (linearLayout == null) {
            gg0.d("kok");
            viewGroup = null;
        }
        viewGroup.removeAllViews();
        LinearLayout card = createCard();
        card.addView(createTitle("Şirket cihazı olarak bağla"));
        card.addView(createNoteText("İşletme web panelinde Ayarlar › Cihazlarım › Şirket cihazları'ndan \"Kod üret\" der; 6 haneli kodu buraya girin (10 dk geçerli). Bağlanınca bu cihazda çalışan listeden adını seçer ya da anonim girer; giriş gerekmez."));
        EditText editText = new EditText(this);
        editText.setHint("6 haneli kod");
        editText.setInputType(2);
        editText.setTextSize(28.0f);
        editText.setGravity(17);
        editText.setLetterSpacing(0.3f);
        card.addView(editText);
        card.addView(createButton("Bağla", false, new ActionRunnable(editText, this, (byte) 29)));
        TextView textView = new TextView(this);
        textView.setText("Kendi hesabımla gireceğim");
        textView.setTextColor(-9735552);
        textView.setGravity(17);
        textView.setPadding(0, 24, 0, 0);
        textView.setOnClickListener(new DeviceDialogClickListener(this, (byte) 1));
        card.addView(textView);
    }

    public final TextView createNoteText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(14.0f);
        textView.setTextColor(-9735552);
        textView.setPadding(0, 0, 0, 20);
        return textView;
    }

    /**
     * Builds two PIN fields, one for the new PIN and one for its repeat, in a padded vertical
     * layout. The title is the employee name with the " · şifre belirleyin" suffix added by
     * FormHelpers. On save, both fields plus the id, map and action go to SetPinClickListener.
     */
    public final void showSetPinDialog(Map map, long employeeId, String action) {
        EditText pinField = createPinField("Yeni şifre");
        EditText repeatField = createPinField("Yeniden");
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(48, 16, 48, 0);
        linearLayout.addView(pinField);
        linearLayout.addView(repeatField);
        h3 dialogBuilder = new h3(this);
        String title = FormHelpers.appendMapValue(map, "ad", new StringBuilder(), " · şifre belirleyin");
        d3 params = (d3) dialogBuilder.d;
        params.d = title;
        params.f = "İlk girişiniz: 4 rakamlı bir şifre belirleyin; bundan sonra her girişte sorulur. Unutursanız işletme sıfırlar.";
        params.s = linearLayout;
        dialogBuilder.g("Kaydet", new SetPinClickListener(pinField, repeatField, this, employeeId, map, action));
        dialogBuilder.e("Vazgeç", null);
        dialogBuilder.h();
    }

    public final EditText createPinField(String hint) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        // Type 18 is TYPE_CLASS_NUMBER (2) combined with TYPE_NUMBER_VARIATION_PASSWORD (16),
        // which gives a digit keyboard with masked input.
        editText.setInputType(18);
        editText.setTextSize(28.0f);
        editText.setGravity(17);
        editText.setLetterSpacing(0.4f);
        // LengthFilter(4) rejects any character after the fourth, so a PIN field never holds more
        // than four digits.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        return editText;
    }
}
