/*
 * Runs one of 29 small UI or background jobs, chosen in run by the kind byte, on two untyped
 * objects whose types depend on that byte. Several jobs come in pairs: one runs off the main
 * thread, then posts a new runner to the UI thread with its result. Examples are kinds 0 to 1, 12
 * to 13 and 21 to 19; kinds 22 and 23 post other runnables instead. Most UI-side kinds first check
 * that the activity is not finishing. Any throwable from a branch, checked or not, leaves run
 * unchanged through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.esnavia.calisan.R;
import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.OzgecmisActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.yonetici.KimlikTamamlaActivity;
import com.ixnolia.yonetici.MasaPlaniActivity;
import com.ixnolia.yonetici.MutfakActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.RehberActivity;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable that performs one of several small UI or background actions,
 * selected by {@link #kind}, on the two objects it was created with.
 */
public final class TaskRunner3 implements Runnable {
    /**
     * Selects the switch branch in run. Values 0 to 28 have their own cases, and any other value
     * goes to the default case, which shows a prompt.
     */
    public final byte kind;
    /**
     * The meaning and type of first and second depend on kind and are only checked by the casts in
     * run. A mismatched pair fails there with a ClassCastException.
     */
    public final Object first;
    public final Object second;

    /**
     * General constructor used when posting follow-up work, for example kind 13 with the activity
     * first and the photo string second.
     */
    public TaskRunner3(Object object, Object object2, byte by) {
        this.kind = by;
        this.first = object;
        this.second = object2;
    }

    /**
     * Builds the kind 1 runner that case 0 posts to the UI thread. The arguments come in the order
     * (image, activity), but the image is stored in second and the activity in first, which is the
     * layout case 1 reads.
     */
    public TaskRunner3(String string, KimlikTamamlaActivity kimlikTamamlaActivity) {
        this.kind = 1;
        this.second = string;
        this.first = kimlikTamamlaActivity;
    }

    /**
     * Builds the kind 5 runner, storing the preferences in first and the activity in second as
     * case 5 expects.
     */
    public TaskRunner3(SharedPreferences sharedPreferences, MainActivity mainActivity) {
        this.kind = 5;
        AppState appState = AppState.INSTANCE;
        this.first = sharedPreferences;
        this.second = mainActivity;
    }

    /**
     * Every branch returns on its own, so at most one job runs per call. The runner can be posted
     * again and will repeat the same job with the same two objects.
     */
    @Override
    public final void run() {
        // The single try around the whole switch exists so that checked exceptions, such as the
        // JSONException that JSONObject.put declares, can pass through rethrow.
        try {
            switch (this.kind) {
                case 0: {
                    // Background half of the image pick: reads the Uri's content as text with the
                    // application context, so the activity is needed only to post the result back.
                    KimlikTamamlaActivity activity = (KimlikTamamlaActivity) this.first;
                    Uri uri = (Uri) this.second;
                    int flag = KimlikTamamlaActivity.defaultFlag;
                    Context applicationContext = activity.getApplicationContext();
                    String image = UriReader.readText(applicationContext, uri);
                    // Hands the string, or null if reading failed, to the kind 1 runner on the UI
                    // thread, because views may only be touched there.
                    activity.runOnUiThread(new TaskRunner3(image, activity));
                    return;
                }
                case 1: {
                    String image = (String) this.second;
                    KimlikTamamlaActivity activity = (KimlikTamamlaActivity) this.first;
                    // A null image means the read failed. The user gets a long toast and the
                    // status text is cleared, while gorselUri keeps its earlier value.
                    if (image == null) {
                        int flag = KimlikTamamlaActivity.defaultFlag;
                        Toast.makeText(activity, "Görsel işlenemedi, farklı bir görsel deneyin", 1).show();
                        TextView statusText = activity.txtDurum;
                        if (statusText == null) {
                            Checks.throwUninitialized("txtDurum");
                            throw null;
                        }
                        statusText.setText("");
                    } else {
                        // Stores the image for later use by the activity, then reports its size in
                        // the status line.
                        activity.gorselUri = image;
                        TextView statusText = activity.txtDurum;
                        if (statusText == null) {
                            Checks.throwUninitialized("txtDurum");
                            throw null;
                        }
                        // The size is the string length divided by 1024 with integer division, so
                        // a 5000-character string reports 4 KB and anything under 1024 characters
                        // reports 0.
                        statusText.setText("Görsel hazır (" + image.length() / 1024 + " KB).");
                        TextView statusText2 = activity.txtDurum;
                        if (statusText2 == null) {
                            Checks.throwUninitialized("txtDurum");
                            throw null;
                        }
                        statusText2.setTextColor(-13730510);
                    }
                    return;
                }
                case 2: {
                    // Several runners can share one AtomicBoolean. compareAndSet lets only the
                    // first one to run flip it and start the task, so the task runs at most once
                    // even when two paths race.
                    AtomicBoolean done = (AtomicBoolean) this.first;
                    Task task = (Task) this.second;
                    if (done.compareAndSet(false, true) && task != null) {
                        task.run();
                    }
                    return;
                }
                case 3: {
                    // Shows the error's text, as produced by ErrorMessages.messageOf, as a long
                    // toast on the main activity.
                    Exception error = (Exception) this.first;
                    ToastUtil.show((MainActivity) this.second, ErrorMessages.messageOf(error), 1);
                    return;
                }
                case 4: {
                    Activity activity = (MainActivity) this.first;
                    Map map = (Map) this.second;
                    // Skips the dialog when the activity is finishing or destroyed, since a dialog
                    // cannot be shown on a window that is going away.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        DialogBuilder builder = new DialogBuilder(activity);
                        DialogParams params = (DialogParams) builder.params;
                        params.title = "Hesabınız kısıtlandı";
                        Object value = map.get("mesaj");
                        // Uses the server-supplied mesaj value only when it is a String. A missing
                        // key or any other type falls back to the built-in message.
                        String message = value instanceof String ? (String) value : null;
                        params.message = message == null
                                ? "Hesabınız kısıtlandı; yeni iş alamazsınız. Geçmişinizi görebilirsiniz."
                                : message;
                        builder.setPositiveButton("Tamam", null);
                        builder.show();
                    }
                    return;
                }
                case 5: {
                    // Runs the position reset for the main activity.
                    SharedPreferences preferences = (SharedPreferences) this.first;
                    MainActivity activity = (MainActivity) this.second;
                    AppState appState = AppState.INSTANCE;
                    // The gorevYeri keys are removed whenever this runs, even if the activity is
                    // already finishing.
                    preferences.edit().remove("gorevYeri").remove("gorevYeriAdi").apply();
                    // A new address lookup starts only when the activity is alive and the aktif
                    // flag in these same preferences is false or missing. Its result goes through
                    // an ActionCallback of kind 20 to a MessageSink on the activity.
                    if (!activity.isFinishing() && !activity.isDestroyed()
                            && !preferences.getBoolean("aktif", false)) {
                        MessageSink sink = new MessageSink(activity);
                        ShiftManagerKt.resolveAddress(activity, null, new ActionCallback(null, activity, sink, (byte) 20));
                    }
                    return;
                }
                case 6: {
                    LineHandler handler = (LineHandler) this.second;
                    // Each String in the list is passed to the handler in list order. A first
                    // object that is not a List, and any non-String items, are silently skipped.
                    List list = this.first instanceof List ? (List) this.first : null;
                    if (list != null) {
                        for (Object item : list) {
                            String line = item instanceof String ? (String) item : null;
                            if (line != null) {
                                handler.handle(line);
                            }
                        }
                    }
                    return;
                }
                case 7: {
                    // Updates the delivery card and status banners on the main activity from the
                    // first package in the list. The card is filled in only while the stored durum
                    // status is dagitim.
                    List list = (List) this.first;
                    MainActivity activity = (MainActivity) this.second;
                    DeliveryPackage delivery = (DeliveryPackage) CollectionLists.firstOrNull(list);
                    View card = activity.findViewById(R.id.kartGidilenPaket);
                    SharedPreferences preferences = activity.getSharedPreferences("kurye", 0);
                    if (delivery != null) {
                        String paymentMethod = delivery.paymentMethod;
                        String phone = delivery.phone;
                        String address = delivery.address;
                        String orderNo = delivery.orderNo;
                        String customerName = delivery.customerName;
                        // A missing durum value, or a null one, is treated as bosta, so only an
                        // explicit dagitim shows the package details.
                        String status = activity.getSharedPreferences("kurye", 0).getString("durum", "bosta");
                        if ((status == null ? "bosta" : status).equals("dagitim")) {
                            // Remember the company of the package being delivered
                            String companyCode = delivery.companyCode;
                            // The package's own company code wins. A blank one falls back to the
                            // firmaKodu preference, and if that is also blank nothing is stored,
                            // so sonPaketFirma keeps any older value.
                            if (StringChecks.isBlank(companyCode)) {
                                companyCode = preferences.getString("firmaKodu", null);
                                if (companyCode == null) {
                                    companyCode = "";
                                }
                            }
                            if (StringChecks.isBlank(companyCode)) {
                                companyCode = null;
                            }
                            if (companyCode != null) {
                                preferences.edit().putString("sonPaketFirma", companyCode).apply();
                            }
                            // The click listener is cleared because this card may still hold the
                            // company-card listener set by the return branch below.
                            if (card != null) {
                                card.setOnClickListener(null);
                            }
                            if (card != null) {
                                card.setVisibility(View.VISIBLE);
                            }
                            // One text colour, derived from the theme's primary colour, is applied
                            // to the name and address only in light mode. Dark mode keeps the
                            // layout's own colours.
                            int textColor = FormHelpers.ensureReadableForeground(ThemeColors.primaryColor(activity));
                            TextView nameView = (TextView) activity.findViewById(R.id.txtGidilenAd);
                            if (nameView != null) {
                                // A blank customer name is replaced by the order label, for
                                // example Adisyon 42.
                                nameView.setText(StringChecks.isBlank(customerName)
                                        ? StringJoin.concat("Adisyon ", orderNo) : customerName);
                                if (!ThemeColors.isDarkMode(activity)) {
                                    nameView.setTextColor(textColor);
                                }
                            }
                            TextView addressView = (TextView) activity.findViewById(R.id.txtGidilenAdres);
                            if (addressView != null) {
                                addressView.setText(StringChecks.isBlank(address) ? "Adres yok" : address);
                                if (!ThemeColors.isDarkMode(activity)) {
                                    addressView.setTextColor(textColor);
                                }
                            }
                            TextView phoneView = (TextView) activity.findViewById(R.id.txtGidilenTelefon);
                            if (phoneView != null) {
                                // Keep only the dialable characters of the phone number
                                StringBuilder digitsBuilder = new StringBuilder();
                                int length = phone.length();
                                for (int index = 0; index < length; index++) {
                                    char ch = phone.charAt(index);
                                    if (Character.isDigit(ch) || ch == '+') {
                                        digitsBuilder.append(ch);
                                    }
                                }
                                String digits = digitsBuilder.toString();
                                // The phone row is hidden when no dialable characters remain. The
                                // shown text is the trimmed original phone, not the filtered
                                // digits.
                                phoneView.setVisibility(digits.length() == 0 ? View.GONE : View.VISIBLE);
                                phoneView.setText("☎ " + StringChecks.trim(phone).toString());
                                int phoneColor;
                                // In dark mode the colour keeps the theme hue, clamps saturation
                                // into 0.2 to 0.85 and sets brightness to full. For example, a
                                // saturation of 0.95 becomes 0.85 at brightness 1.0, which keeps
                                // the number readable on a dark background.
                                if (ThemeColors.isDarkMode(activity)) {
                                    float[] hsv = new float[3];
                                    Color.colorToHSV(ThemeColors.themeOf(activity).color, hsv);
                                    phoneColor = Color.HSVToColor(new float[]{hsv[0], Sizes.clamp(hsv[1], 0.2F, 0.85F), 1.0F});
                                } else {
                                    phoneColor = ThemeColors.accentColor(activity);
                                }
                                phoneView.setTextColor(phoneColor);
                                // Tapping the phone passes the filtered digits to a ClickAction of
                                // kind 23 on the activity.
                                phoneView.setOnClickListener(new ClickAction(activity, digits, (byte) 23));
                            }
                            StringBuilder titleBuilder = new StringBuilder("Adisyon ")
                                    .append(orderNo.length() == 0 ? "numarasız" : orderNo);
                            if (StringChecks.isBlank(customerName)) {
                                customerName = null;
                            }
                            String title = titleBuilder.append(customerName != null ? " · ".concat(customerName) : "").toString();
                            // Both notes are trimmed and empty ones are dropped. The rest go
                            // through a set, so two identical notes appear once, before being
                            // joined with middle dots.
                            Iterable<String> notes = (Iterable<String>) ListFactory.asList(new String[]{delivery.noteOne, delivery.noteTwo});
                            ArrayList<String> trimmedNotes = new ArrayList<>(CollectionSizes.sizeOrDefault(notes));
                            for (String note : notes) {
                                trimmedNotes.add(StringChecks.trim(note).toString());
                            }
                            ArrayList<String> nonEmptyNotes = new ArrayList<>();
                            int size = trimmedNotes.size();
                            int position = 0;
                            while (position < size) {
                                String note = trimmedNotes.get(position);
                                position++;
                                if (note.length() > 0) {
                                    nonEmptyNotes.add(note);
                                }
                            }
                            String joinedNotes = CollectionLists.joinToString(
                                    (Iterable) CollectionLists.toList(CollectionLists.toSet(nonEmptyNotes)), " · ", null, 62);
                            boolean enabled = BannerManager.enabled;
                            // The notes banner has the title, a colon and the joined notes. With
                            // no notes it falls back to the address, or to a fixed text when the
                            // address is also blank. The call is keyed by durumPaketNot with a
                            // 600000 ms (ten minute) throttle interval, and the key lets the other
                            // branch clear it.
                            BannerManager.postThrottled(600000L, "durumPaketNot",
                                    AppUtils.builderOf(title, ": ")
                                            .append(joinedNotes.length() == 0
                                                    ? StringChecks.isBlank(address) ? "açıklama yok" : address
                                                    : joinedNotes)
                                            .toString());
                            double price = delivery.price;
                            // The negated comparison sends zero, negative and NaN prices to the
                            // package total, so a price of 0 and a total of 85 shows 85.
                            if (!(price > 0.0)) {
                                price = delivery.total;
                            }
                            String trimmedPayment = StringChecks.trim(paymentMethod).toString();
                            // The payment banner holds the method, or a placeholder when it is
                            // empty. A positive amount is added with two decimals through
                            // String.format in the default locale, so 12.5 gives 12.50, or 12,50
                            // under a comma locale. A device note is added when
                            // DeliveryChecks.needsDevice accepts the method, and a received marker
                            // when the package is marked received.
                            BannerManager.postThrottled(600000L, "durumPaketOdeme",
                                    AppUtils.builderOf("Ödeme: ", trimmedPayment.length() == 0 ? "belirtilmemiş" : trimmedPayment)
                                            .append(price > 0.0
                                                    ? ", " + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(price)}, 1)) + " TL"
                                                    : "")
                                            .append(DeliveryChecks.needsDevice(paymentMethod) ? ". Lütfen cihaz alınız" : "")
                                            .append(delivery.received ? " (alındı)" : "")
                                            .toString());
                            // Returning here keeps the card visible and skips the clearing and
                            // hiding code below.
                            return;
                        }
                    }
                    boolean enabled = BannerManager.enabled;
                    // Reached with no package or with a status other than dagitim. Both package
                    // banners are cleared first, whatever is shown on the card afterwards.
                    BannerManager.clear("durumPaketNot");
                    BannerManager.clear("durumPaketOdeme");
                    String lastCompany = preferences.getString("sonPaketFirma", null);
                    if (lastCompany != null) {
                        String returnStatus = activity.getSharedPreferences("kurye", 0).getString("durum", "bosta");
                        // The card switches to the last company only while the status is donus and
                        // the havuzKuryesi preferences do not have aktif set.
                        if ((returnStatus != null ? returnStatus : "bosta").equals("donus")
                                && !activity.getSharedPreferences("havuzKuryesi", 0).getBoolean("aktif", false)) {
                            // On the way back: show the card pointing at the last company
                            View lastCard = activity.findViewById(R.id.kartGidilenPaket);
                            // Without the card view the method stops here, after the banners were
                            // already cleared.
                            if (lastCard == null) {
                                return;
                            }
                            int textColor = FormHelpers.ensureReadableForeground(ThemeColors.primaryColor(activity));
                            TextView nameView = (TextView) activity.findViewById(R.id.txtGidilenAd);
                            if (nameView != null) {
                                nameView.setText("📍");
                                if (!ThemeColors.isDarkMode(activity)) {
                                    nameView.setTextColor(textColor);
                                }
                            }
                            // The phone row is hidden because there is no customer phone on the
                            // return trip.
                            View phoneView = (TextView) activity.findViewById(R.id.txtGidilenTelefon);
                            if (phoneView != null) {
                                phoneView.setVisibility(View.GONE);
                            }
                            TextView addressView = (TextView) activity.findViewById(R.id.txtGidilenAdres);
                            lastCard.setVisibility(View.VISIBLE);
                            // The company node's path is the root segments, then the firmalar
                            // segments, then the segments PathSegments.split makes from the stored
                            // company code.
                            ArrayList companiesPath = PathSegments.split("firmalar");
                            ArrayList basePath = CollectionLists.plus(PathRoots.ROOT, companiesPath);
                            DbReference companyRef = new DbReference(CollectionLists.plus(basePath, PathSegments.split(lastCompany)), null);
                            // The firm name is fetched asynchronously and written into the address
                            // view later, so the view may briefly show its previous text.
                            ApiTask nameTask = companyRef.child("firmaAdi").fetch();
                            TextViewTarget target = new TextViewTarget(addressView, (byte) 0);
                            // The firm's name, or on a fetch error the fallback, goes to the address view's target.
                            TargetListener nameListener = new TargetListener(target, (byte) 0);
                            // The same listener receives both success and error, so the address
                            // view is updated either way.
                            nameTask.addOnSuccessListener(nameListener);
                            nameTask.onError(nameListener);
                            // The card click goes to a FirmCardClickListener of kind 20, built
                            // from the same company reference, address view and activity.
                            lastCard.setOnClickListener(new FirmCardClickListener(companyRef, addressView, activity, (byte) 20));
                            return;
                        }
                    }
                    // Fallback when no package is being delivered and the return-trip conditions
                    // fail: the listener is removed and the card is hidden.
                    if (card != null) {
                        card.setOnClickListener(null);
                    }
                    if (card != null) {
                        card.setVisibility(View.GONE);
                    }
                    return;
                }
                case 8: {
                    Context context = (MasaPlaniActivity) this.first;
                    WebView webView = (WebView) this.second;
                    // The literal print is the value of Context.PRINT_SERVICE. If the service is
                    // missing or not a PrintManager, nothing is printed and no message is shown.
                    Object service = context.getSystemService("print");
                    PrintManager manager = service instanceof PrintManager ? (PrintManager) service : null;
                    if (manager != null) {
                        // Prints the web view's current content through its print adapter as a job
                        // with a fixed name, with ISO A4 preselected as the paper size.
                        manager.print("Masa QR kodları", webView.createPrintDocumentAdapter("masa-qr"),
                                new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build());
                    }
                    return;
                }
                case 9: {
                    Activity activity = (Activity) this.first;
                    Task task = (Task) this.second;
                    // Runs the task only while the activity is not finishing, so deferred work
                    // does not touch a closing screen.
                    if (!activity.isFinishing()) {
                        task.run();
                    }
                    return;
                }
                case 10:
                    ((ContextBuilder) this.first).start((Task) this.second);
                    return;
                case 11: {
                    OzetActivity activity = (OzetActivity) this.first;
                    Throwable error = (Exception) this.second;
                    Map cache = OzetActivity.CACHE;
                    // An error after the screen started finishing is dropped, and loading stays as
                    // it was.
                    if (!activity.isFinishing()) {
                        activity.loading = false;
                        String message = error.getMessage();
                        // Cleans the error for display in two passes. The first strips a leading
                        // Permission denied: prefix, and the second strips the shortest prefix
                        // ending in one of the listed tags and a colon. Permission denied:
                        // SIPARIS: closed becomes closed, and a null message becomes Hata.
                        String cleaned = AppUtils.replaceRegex("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*",
                                AppUtils.replaceRegex("^Permission denied:\\s*", message != null ? message : "Hata", ""), "");
                        // The error is stored as a pair with TRUE and then shown through refresh,
                        // which rebuilds the screen from activity state.
                        activity.errorPair = new MessagePair(cleaned, Boolean.TRUE);
                        activity.refresh();
                    }
                    return;
                }
                case 12: {
                    OzgecmisActivity activity = (OzgecmisActivity) this.first;
                    Uri uri = (Uri) this.second;
                    List fields = OzgecmisActivity.FORM_FIELDS;
                    Context applicationContext = activity.getApplicationContext();
                    // Reads and scales the photo off the UI thread with the given limits. A
                    // failure shows up as null in the kind 13 follow-up.
                    String photo = PhotoScaler.readScaled(applicationContext, uri, 600, 71680);
                    activity.runOnUiThread(new TaskRunner3(activity, photo, (byte) 13));
                    return;
                }
                case 13: {
                    OzgecmisActivity activity = (OzgecmisActivity) this.first;
                    String photo = (String) this.second;
                    List fields = OzgecmisActivity.FORM_FIELDS;
                    if (!activity.isFinishing()) {
                        // A null photo leads to a toast only. Otherwise the photo string is saved
                        // as the foto field of a partial resume object.
                        if (photo == null) {
                            Toast.makeText(activity, "Fotoğraf işlenemedi, başka bir fotoğraf deneyin", 1).show();
                        } else {
                            JSONObject object = new JSONObject().put("foto", photo);
                            activity.saveResume(object);
                        }
                    }
                    return;
                }
                case 14: {
                    PaketIlanlariActivity activity = (PaketIlanlariActivity) this.first;
                    ArrayList pins = (ArrayList) this.second;
                    int flags = PaketIlanlariActivity.NO_FLAGS;
                    // Frames every pin on the map. Any failure, including an uninitialized map, is
                    // swallowed by the inner catch, so the map simply keeps its current view.
                    try {
                        MapView map = activity.map;
                        if (map == null) {
                            Checks.throwUninitialized("harita");
                            throw null;
                        }
                        int size = pins.size();
                        // The minimums start at Double.MAX_VALUE and the maximums at its negative,
                        // so the first pin sets all four bounds.
                        double minLat = Double.MAX_VALUE;
                        double minLon = Double.MAX_VALUE;
                        double maxLat = -1.7976931348623157E308;
                        double maxLon = -1.7976931348623157E308;
                        int index = 0;
                        while (index < size) {
                            Object pin = pins.get(index);
                            index++;
                            GeoPoint item = (GeoPoint) pin;
                            double lat = item.getLatitude();
                            double lon = item.getLongitude();
                            minLat = Math.min(minLat, lat);
                            minLon = Math.min(minLon, lon);
                            maxLat = Math.max(maxLat, lat);
                            maxLon = Math.max(maxLon, lon);
                        }
                        BoundingBox bounds = new BoundingBox(maxLat, maxLon, minLat, minLon);
                        TileSystem tileSystem = MapView.getTileSystem();
                        // Enlarge the bounds by 25% so that the pins are not on the edges
                        double north = bounds.getLatNorth();
                        double south = bounds.getLatSouth();
                        double centerLat = (north + south) / 2.0;
                        // Each half-span is scaled by 1.25. Pins at latitudes 40 and 41 give a
                        // centre of 40.5 and a half-span of 0.625, so the view covers 39.875 to
                        // 41.125.
                        double halfLat = Math.abs(north - south) / 2.0 * 1.25;
                        // 85.05112877980658 is the Web Mercator latitude limit, so the widened top
                        // and bottom stay on the projectable map.
                        double top = TileSystem.Clip(centerLat + halfLat, -85.05112877980658, 85.05112877980658);
                        double bottom = TileSystem.Clip(centerLat - halfLat, -85.05112877980658, 85.05112877980658);
                        double centerLon = bounds.getCenterLongitude();
                        double east = bounds.getLonEast();
                        double west = bounds.getLonWest();
                        // When east is not greater than west, 360 is added to the span. East -179
                        // and west 179 give a width of 2 instead of -358, for a half-span of 1.25.
                        double halfLon = (east > west ? east - west : east - west + 360.0) / 2.0 * 1.25;
                        double right = tileSystem.cleanLongitude(centerLon + halfLon);
                        double left = tileSystem.cleanLongitude(centerLon - halfLon);
                        // Zooms without animation, and cleanLongitude keeps both edges inside the
                        // valid longitude range.
                        map.zoomToBoundingBox(new BoundingBox(top, right, bottom, left), false);
                    } catch (Throwable ignored) {
                    }
                    return;
                }
                case 15: {
                    PaketlerimActivity activity = (PaketlerimActivity) this.first;
                    BooleanHolder result = (BooleanHolder) this.second;
                    int mode = PaketlerimActivity.DEFAULT_MODE;
                    // Both the toast and the package refresh are skipped once the screen is
                    // finishing.
                    if (!activity.isFinishing()) {
                        // The toast appears only when the holder's value is true. The package list
                        // is refreshed with false in either case.
                        if (result.value) {
                            ToastUtil.show(activity, "İşletme bırakma isteğinizi kabul etti; paket üzerinizden kalktı", 1);
                        }
                        activity.refreshPackages(false);
                    }
                    return;
                }
                case 16: {
                    PaketlerimActivity activity = (PaketlerimActivity) this.first;
                    Exception error = (Exception) this.second;
                    int mode = PaketlerimActivity.DEFAULT_MODE;
                    // Shows a long toast with a fixed prefix and the text from
                    // ErrorMessages.messageOf. It has no finishing check, unlike the other
                    // PaketlerimActivity branches.
                    ToastUtil.show(activity, "İade bildirimi gönderilemedi: ".concat(ErrorMessages.messageOf(error)), 1);
                    return;
                }
                case 17: {
                    PatronActivity activity = (PatronActivity) this.first;
                    List list = (List) this.second;
                    String firmCode = activity.selectedFirmaKodu;
                    // The firm selected on screen wins. Otherwise the firmaKodu stored in the
                    // patron preferences is used, and with neither the kitchen is not opened.
                    if (firmCode == null) {
                        firmCode = activity.getSharedPreferences("patron", 0).getString("firmaKodu", null);
                    }
                    // Opens the kitchen screen only when the list starts with mutfak. The static
                    // KitchenState.opened flag is set first, so further calls do not open it again
                    // while the flag stays true.
                    if (Checks.areEqual(CollectionLists.firstOrNull(list), "mutfak") && !KitchenState.opened && firmCode != null) {
                        KitchenState.opened = true;
                        activity.startActivity(new Intent(activity, MutfakActivity.class).putExtra("firmaKodu", firmCode));
                    }
                    return;
                }
                case 18: {
                    Map map = (Map) this.first;
                    PatronActivity activity = (PatronActivity) this.second;
                    // Only a Boolean TRUE under saltOkunur triggers the toast. A string or other
                    // truthy value does not.
                    if (Checks.areEqual(map.get("saltOkunur"), Boolean.TRUE)) {
                        StringBuilder builder = new StringBuilder("Bu cihaz salt okunur");
                        Object value = map.get("ad");
                        String name = value instanceof String ? (String) value : null;
                        // A String ad value is added as a suffix built by StringJoin.wrap. A
                        // missing or non-String ad leaves the suffix out.
                        String suffix = name != null ? StringJoin.wrap(')', " (", name) : null;
                        Toast.makeText(activity,
                                builder.append(suffix != null ? suffix : "").append(": yalnız bakabilirsiniz.").toString(),
                                1).show();
                    }
                    return;
                }
                case 19: {
                    String image = (String) this.first;
                    ProfilActivity activity = (ProfilActivity) this.second;
                    LinkedHashMap fields = ProfilActivity.FIELD_MAP;
                    // A null image means reading failed and only a toast is shown. Otherwise the
                    // image is posted under the name foto.
                    if (image == null) {
                        Toast.makeText(activity, "Görsel işlenemedi", 1).show();
                    } else {
                        JSONObject object = new JSONObject().put("ad", "foto").put("gorsel", image);
                        ApiTask task = ApiClient2.post("kurye_gorsel_kaydet", object);
                        ProfilActionCallback callback = new ProfilActionCallback(activity, (byte) 1);
                        // Success is handled on MainExecutor.executor by a ProfilActionCallback of
                        // kind 1, and failure by a separate one of kind 2.
                        task.onSuccess(MainExecutor.executor, callback);
                        task.onFailure(new ProfilActionCallback(activity, (byte) 2));
                    }
                    return;
                }
                case 20: {
                    String image = (String) this.first;
                    com.ixnolia.kurye.ProfilActivity activity = (com.ixnolia.kurye.ProfilActivity) this.second;
                    List fields = com.ixnolia.kurye.ProfilActivity.FIELDS;
                    // A null image gets a long toast. Otherwise the image is sent as gorsel
                    // through the kurye_okc_fis_yukle call, with ApiCallback kinds 11 and 12
                    // handling success and failure.
                    if (image == null) {
                        ToastUtil.show(activity, "Fiş fotoğrafı okunamadı, başka bir fotoğraf deneyin", 1);
                    } else {
                        ApiTask task = AppUtils.jsonResult("gorsel", image, "kurye_okc_fis_yukle");
                        ApiCallback callback = new ApiCallback(activity, (byte) 11);
                        task.onSuccess(MainExecutor.executor, callback);
                        task.onFailure(new ApiCallback(activity, (byte) 12));
                    }
                    return;
                }
                case 21: {
                    ProfilActivity activity = (ProfilActivity) this.first;
                    Uri uri = (Uri) this.second;
                    LinkedHashMap fields = ProfilActivity.FIELD_MAP;
                    Context applicationContext = activity.getApplicationContext();
                    // Reads the picked image off the UI thread, then passes the result or null to
                    // the kind 19 runner, which makes the upload call.
                    String image = UriReader.readText(applicationContext, uri);
                    activity.runOnUiThread(new TaskRunner3(image, activity, (byte) 19));
                    return;
                }
                case 22: {
                    Activity activity = (RehberActivity) this.first;
                    SharedPreferences preferences = (SharedPreferences) this.second;
                    int mode = RehberActivity.defaultMode;
                    Object result;
                    try {
                        // The guide text comes from the guide.url system property, or from the
                        // built-in default when the property is not set.
                        URLConnection connection = new URL(System.getProperty("guide.url", "https://app-guide.example/rehber/uygulama-rehberi.txt"))
                                .openConnection();
                        HttpURLConnection httpConnection = (HttpURLConnection) connection;
                        try {
                            // Timeouts of 10 s to connect and 15 s to read keep a slow server from
                            // holding this thread indefinitely, and caching is turned off.
                            httpConnection.setConnectTimeout(10000);
                            httpConnection.setReadTimeout(15000);
                            httpConnection.setUseCaches(false);
                            // A status other than 200 raises an error carrying the code, so it is
                            // handled like any network failure.
                            if (httpConnection.getResponseCode() != 200) {
                                throw new IllegalStateException(String.valueOf(httpConnection.getResponseCode()));
                            }
                            InputStream inputStream = httpConnection.getInputStream();
                            try {
                                Charset charset = DefaultCharsets.DEFAULT;
                                InputStreamReader reader = new InputStreamReader(inputStream, charset);
                                // Reads the whole body as text using the DefaultCharsets.DEFAULT
                                // charset. The nested finally blocks close the stream before
                                // disconnecting the connection.
                                result = ReaderUtils.readText(new BufferedReader(reader, 8192));
                            } finally {
                                inputStream.close();
                            }
                        } finally {
                            httpConnection.disconnect();
                        }
                    } catch (Throwable error) {
                        result = new FailureResult(error);
                    }
                    String text = (String) (result instanceof FailureResult ? null : result);
                    // A SwitchTask of kind 24 receives the text or null on the UI thread, along
                    // with the same preferences.
                    activity.runOnUiThread(new SwitchTask(activity, text, preferences, (byte) 24));
                    return;
                }
                case 23: {
                    MainActivity activity = (MainActivity) this.first;
                    LinearLayout layout = (LinearLayout) this.second;
                    Object result;
                    try {
                        // Counts the database rows off the UI thread, since Room-style DAOs
                        // generally refuse main-thread queries.
                        result = AppDatabase.Companion.get(activity).dao().count();
                    } catch (Throwable error) {
                        result = new FailureResult(error);
                    }
                    Integer fallback = 0;
                    // On failure the count falls back to 0, so the badge shows zero instead of the
                    // screen failing.
                    int count = ((Number) (result instanceof FailureResult ? fallback : result)).intValue();
                    activity.runOnUiThread(new BadgeUpdater(activity, count, layout));
                    return;
                }
                case 24:
                    ((FontSetter) this.first).setTypeface((Typeface) this.second);
                    return;
                case 25: {
                    StateHolder state = (StateHolder) this.first;
                    String phone = (String) this.second;
                    // Sends the customer id and phone to musteri_sadakati. Only failures are
                    // handled, by an ActionCallback3 of kind 20 that also gets the phone.
                    JSONObject object = new JSONObject().put("f", state.customerId).put("tel", phone);
                    ApiClient2.post("musteri_sadakati", object).onError(new ActionCallback3((byte) 20, state, phone));
                    return;
                }
                case 26: {
                    StateHolder state = (StateHolder) this.first;
                    JSONArray items = (JSONArray) this.second;
                    // A missing phone or a blank coupon is sent as JSONObject.NULL. Putting a
                    // plain null into an org.json object removes the key, so this keeps both keys
                    // in the request as explicit nulls.
                    JSONObject object = new JSONObject().put("f", state.customerId).put("kalemler", items)
                            .put("telefon", state.hasPhone() ? state.phone : JSONObject.NULL);
                    String coupon = state.coupon;
                    Object couponValue = StringChecks.isBlank(coupon) ? null : coupon;
                    JSONObject request = object.put("kupon", couponValue == null ? JSONObject.NULL : couponValue)
                            .put("puan", state.points).put("hediye", state.gift).put("kasa", state.cashBox);
                    // Posts the discount preview. Success runs on MainExecutor.executor and
                    // failure goes to a second DiscountCallback on the same state.
                    ApiTask task = ApiClient2.post("indirim_onizle", request);
                    DiscountCallback callback = new DiscountCallback(state);
                    task.onSuccess(MainExecutor.executor, callback);
                    task.onFailure(new DiscountCallback(state));
                    return;
                }
                case 27: {
                    StateHolder state = (StateHolder) this.first;
                    Throwable error = (Exception) this.second;
                    // After the activity starts finishing the error is ignored. Otherwise the
                    // discount resets to 0 so no stale preview stays on screen.
                    if (!state.activity.isFinishing()) {
                        state.discount = 0.0;
                        String message = error.getMessage();
                        // Strips prefixes in three passes: Permission denied: first, then the
                        // generic tags, then SADAKAT, SIPARIS or KASA. KASA: Permission denied: x
                        // would only lose the KASA: prefix, because the Permission denied pass
                        // runs first and only at the start.
                        state.errorMessage = AppUtils.replaceRegex("^.*?(SADAKAT|SIPARIS|KASA):\\s*",
                                AppUtils.replaceRegex("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*",
                                        AppUtils.replaceRegex("^Permission denied:\\s*", message != null ? message : "Hata", ""), ""),
                                "");
                        state.discountBar.setValue(0.0);
                        state.refresh();
                    }
                    return;
                }
                case 28: {
                    StateHolder state = (StateHolder) this.first;
                    if (!state.activity.isFinishing()) {
                        // A result that is not a Map, or has no indirim entry, gives a discount of
                        // 0 and still clears the error message.
                        Map map = this.second instanceof Map ? (Map) this.second : null;
                        Object value = map != null ? map.get("indirim") : null;
                        Number number = value instanceof Number ? (Number) value : null;
                        double discount = 0.0;
                        if (number != null) {
                            discount = number.doubleValue();
                        } else {
                            String text;
                            Double parsed;
                            // A non-Number indirim value is converted to text and parsed with
                            // NumberParser. If that gives null the discount stays 0, so a value
                            // such as "12.5" yields whatever the parser returns.
                            if (value != null && (text = value.toString()) != null) {
                                parsed = NumberParser.parse(text);
                            } else {
                                parsed = null;
                            }
                            if (parsed != null) {
                                discount = parsed;
                            }
                        }
                        state.discount = discount;
                        state.errorMessage = "";
                        // The state, error text and discount bar are all updated before refresh,
                        // so the redraw sees a consistent state.
                        state.discountBar.setValue(discount);
                        state.refresh();
                    }
                    return;
                }
                default: {
                    // The default case serves every kind outside 0 to 28 and shows a prompt with
                    // the line handler unless the activity is finishing.
                    Activity activity = (Activity) this.first;
                    LineHandler handler = (LineHandler) this.second;
                    if (!activity.isFinishing()) {
                        PromptHelper.show(activity, handler);
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // The throw keyword is written before the call only so that the statement ends the
            // block. rethrow itself throws the original throwable unchanged, with no wrapping.
            throw rethrow(throwable);
        }
    }

    /** Rethrows checked exceptions (such as JSONException) without declaring them. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original checked or unchecked
        // throwable is thrown as it is, and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
