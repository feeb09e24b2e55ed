/*
 * Runs one small job per instance, chosen by a one-byte kind, on three untyped captured values
 * that each branch casts to the types it expects. The branches settle location waits, update
 * banners, views and spinners, turn JSON-like maps into contacts, geocode a location, print a
 * contract, and read and write the local order database and remote data paths. Some branches
 * chain: kind 11 geocodes on the calling thread and then posts kind 12 through runOnUiThread, and
 * kind 23 scales a photo and posts kind 22 or another runner to the UI thread. All three fields
 * and the kind are final, so what an instance does depends only on its constructor arguments. A
 * Throwable from any branch, checked or not, leaves run unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.KuryeService;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.kurye.ProfilActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.HaritaCizimActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.RehberActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

// Runs one of several small tasks, chosen by kind, on up to three captured values.
public final class SwitchTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 25 each have their own case; any other value falls to
     * the default branch, which removes two views from a BaseActivity container.
     */
    public final byte kind;
    /**
     * First captured value. Its type depends on kind, and a value of the wrong type makes the cast
     * in run throw ClassCastException out of run.
     */
    public final Object first;
    /**
     * Second captured value, typed per kind like first.
     */
    public final Object second;
    /**
     * Third captured value, typed per kind like first; several branches pass a callback or result
     * here.
     */
    public final Object third;

    /**
     * Builds a kind 13 task: the flag that makes the location wait finish once, the listener whose
     * updates are removed, and the activity passed to the mock-location check.
     */
    public SwitchTask(BooleanHolder settled, LocationUpdateListener listener, MainActivity activity) {
        kind = 13;
        AppState appState = AppState.INSTANCE;
        this.first = settled;
        this.second = listener;
        third = activity;
    }

    @Override
    public final void run() {
        try {
            // Each case casts the fields, does its job and returns, so no case falls through into
            // the next one.
            switch (this.kind) {
                case 0:
                    {
                        AtomicBoolean pending = (AtomicBoolean) this.first;
                        AtomicBoolean cancelled = (AtomicBoolean) this.second;
                        DeferredCallback callback = (DeferredCallback) third;
                        // The pending flag is cleared before the callback runs, so anything that
                        // checks pending while the callback runs already sees it cleared.
                        pending.set(false);
                        // A cancelled flag suppresses only the callback; pending is still cleared
                        // either way.
                        if (!cancelled.get()) {
                            callback.invoke();
                        }
                        return;
                    }
                case 1:
                    {
                        Activity activity = (Activity) this.first;
                        ActionFunction done = (ActionFunction) this.second;
                        Map map = (Map) third;
                        // The dialog is dismissed first, so the map reaches done only once the
                        // dialog is gone; a null done means the task only dismisses.
                        DialogHelper.dismiss(activity);
                        if (done != null) {
                            done.invoke(map);
                        }
                        return;
                    }
                case 2:
                    {
                        DefaultScheduler dispatcher = (DefaultScheduler) this.first;
                        EventTarget target = (EventTarget) this.second;
                        String backendName = target.backendName;
                        Event event = (Event) third;
                        Logger logger = DefaultScheduler.LOGGER;
                        try {
                            // The backend is looked up by the target's backend name. An unknown
                            // name only logs a warning and posts nothing.
                            TransportBackend backend = dispatcher.registry.get(backendName);
                            if (backend == null) {
                                String message = "Transport backend '" + backendName + "' is not registered";
                                logger.warning(message);
                                new IllegalArgumentException(message);
                            } else {
                                // The registered backend is cast to TransportFactory to build the
                                // outgoing event, which is then wrapped in a kind 6
                                // CallbackDispatcher and posted on the dispatcher's bus.
                                Event createdEvent = ((TransportFactory) backend).createEvent(event);
                                dispatcher.bus.post(new CallbackDispatcher(dispatcher, target, createdEvent, (byte) 6));
                            }
                        } catch (Exception ex) {
                            logger.warning("Error scheduling event " + ex.getMessage());
                        }
                        return;
                    }
                case 3:
                    {
                        EmojiConfigLoader configLoader = (EmojiConfigLoader) this.first;
                        EmojiCallback emojiCallback = (EmojiCallback) this.second;
                        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
                        try {
                            // A null lookup result is turned into a RuntimeException below, which
                            // the catch reports through onFailed in the same way as any other
                            // failure.
                            FontResult fontResult = FontProviderLookup.lookup(configLoader.request);
                            if (fontResult == null) {
                                throw new RuntimeException("EmojiCompat font provider not available on this device.");
                            }
                            EmojiFontLoader emojiFontLoader = (EmojiFontLoader) fontResult.loader;
                            // The executor is assigned under the loader's own lock before start is
                            // called, so the loader already holds it when loading begins.
                            synchronized (emojiFontLoader.lock) {
                                emojiFontLoader.executor = threadPoolExecutor;
                            }
                            fontResult.loader.start(new LoadListenerAdapter(emojiCallback, threadPoolExecutor));
                        } catch (Throwable th) {
                            emojiCallback.onFailed(th);
                            threadPoolExecutor.shutdown();
                        }
                        return;
                    }
                case 4:
                    {
                        FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.first;
                        Intent intent = (Intent) this.second;
                        Listener listener = (Listener) third;
                        try {
                            // Whatever b does with the intent, the finally block below still calls
                            // onDone with null; if b throws, the error then leaves run through
                            // sneakyThrow.
                            firebaseMessagingService.b(intent);
                        } finally {
                            listener.onDone(null);
                        }
                        return;
                    }
                case 5:
                    {
                        HaritaCizimActivity haritaCizimActivity = (HaritaCizimActivity) this.first;
                        String message = (String) this.second;
                        String text = (String) third;
                        // The message is stored before the view check, so it is kept even when the
                        // view is not yet set and throwUninitialized throws.
                        haritaCizimActivity.lastMessage = message;
                        TextView textView = haritaCizimActivity.messageView;
                        if (textView == null) {
                            KotlinChecks.throwUninitialized("bilgi");
                            throw null;
                        }
                        textView.setText(text);
                        return;
                    }
                case 6:
                    {
                        DeliveryOrder deliveryOrder = (DeliveryOrder) this.first;
                        List fields = (List) this.second;
                        Context context = (MainActivity) third;
                        String emptyText = "";
                        // A non-null order means a package is waiting to be picked up; null means
                        // the courier is waiting in the shared pool.
                        if (deliveryOrder != null) {
                            boolean enabled = BannerManager.enabled;
                            // The waiting banner is hidden before the pickup banner is shown, so
                            // the two banners are not on screen together.
                            BannerManager.hide("havuzBekle");
                            String company;
                            // The company name is fields[0]. A null list, a missing entry or an
                            // empty string all give "Firma".
                            if (fields != null) {
                                company = (String) ListUtils.getOrNull(0, fields);
                                if (company != null) {
                                    if (company.length() <= 0) {
                                        company = null;
                                    }
                                    if (company == null) {
                                        company = "Firma";
                                    }
                                } else {
                                    company = "Firma";
                                }
                            } else {
                                company = "Firma";
                            }
                            Double latitude;
                            String latitudeText;
                            // Latitude is fields[1] parsed as a Double, or null when the list or
                            // the entry is missing. Longitude below follows the same rule using
                            // fields[2].
                            if (fields != null && (latitudeText = (String) ListUtils.getOrNull(1, fields)) != null) {
                                latitude = NumberParser.parseDouble(latitudeText);
                            } else {
                                latitude = null;
                            }
                            Double longitude;
                            String longitudeText;
                            if (fields != null && (longitudeText = (String) ListUtils.getOrNull(2, fields)) != null) {
                                longitude = NumberParser.parseDouble(longitudeText);
                            } else {
                                longitude = null;
                            }
                            // The title puts the company between a fixed prefix and the suffix
                            // "'dan paketi al"; with fields ["", "41.0", "29.0"] the company is
                            // "Firma" and the pending key holds 41.0 and 29.0.
                            String title = StringConcat.concat("\ud83d\udccd ", company, "'dan paketi al");
                            // The PendingKey of kind 15 carries the parsed coordinates and
                            // company, so a tap on the banner can act on the pickup point.
                            BannerManager.show(4, new PendingKey((byte) 15, latitude, longitude, company), "havuzAl", title);
                        } else {
                            boolean enabled = BannerManager.enabled;
                            BannerManager.hide("havuzAl");
                            // The pool banner is shown only while the "aktif" flag in the "mesai"
                            // preferences is true; otherwise both pool banners end up hidden.
                            if (context.getSharedPreferences("mesai", 0).getBoolean("aktif", false)) {
                                StringBuilder builder = new StringBuilder("Ortak havuz");
                                // A missing or null region becomes "", which leaves out the
                                // separator. With region "Merkez" the text reads "Ortak havuz ·
                                // Merkez" followed by the fixed suffix.
                                String region = context.getSharedPreferences("havuzKuryesi", 0).getString("bolgeAd", "");
                                if (region == null) {
                                    region = "";
                                }
                                BannerManager.show(12, null, "havuzBekle",
                                        StringConcat.append(builder, region.length() > 0 ? " \u00b7 ".concat(region) : emptyText,
                                        ": paket atan\u0131nca bildirim gelir"));
                            } else {
                                BannerManager.hide("havuzBekle");
                            }
                        }
                        return;
                    }
                case 7:
                    {
                        ArrayAdapter arrayAdapter = (ArrayAdapter) this.first;
                        String value = (String) this.second;
                        AdapterView spinner = (Spinner) third;
                        int stability = IlanVerActivity.STABILITY;
                        // Walks the indices 0 up to but not including the adapter count, looking
                        // for the first item equal to value. An empty adapter gives an empty range
                        // and no match.
                        Iterator iterator = Ranges.until(0, arrayAdapter.getCount()).iterator();
                        Object found;
                        Object candidate;
                        do {
                            IntRangeIterator rangeIterator = (IntRangeIterator) iterator;
                            // When the range runs out, found is set to null and the loop is left,
                            // which means no item matched.
                            if (!rangeIterator.hasMore) {
                                found = null;
                                break;
                            }
                            found = candidate = rangeIterator.next();
                        } while (!KotlinChecks.areEqual(arrayAdapter.getItem(((Number) candidate).intValue()), value));
                        Number index = (Integer) found;
                        // With no match the spinner keeps its current selection.
                        if (index != null) {
                            spinner.setSelection(index.intValue());
                        }
                        return;
                    }
                case 8:
                    {
                        String encoded = (String) this.first;
                        PhotoCapture photoCapture = (PhotoCapture) this.second;
                        ActionFunction actionFunction = (ActionFunction) third;
                        // A null result means the photo could not be encoded, so the user is asked
                        // to take it again.
                        if (encoded == null) {
                            ToastUtil.show((PaketlerimActivity) photoCapture.activity, "Resim işlenemedi, tekrar çekin", 1);
                        }
                        // The action runs in both cases and receives null after the toast.
                        actionFunction.invoke(encoded);
                        return;
                    }
                case 9:
                    {
                        Context kiralamaActivity = (KiralamaActivity) this.first;
                        Map contract = (Map) this.second;
                        WebView webView = (WebView) third;
                        // Any service object that is not a PrintManager, null included, leaves
                        // printManager null, and nothing is printed.
                        Object systemService = kiralamaActivity.getSystemService("print");
                        PrintManager printManager;
                        if (systemService instanceof PrintManager) {
                            printManager = (PrintManager) systemService;
                        } else {
                            printManager = null;
                        }
                        if (printManager != null) {
                            // The job name is built by Extensions.appendValue from the contract's
                            // "id" and the "Kiralama sözleşmesi " prefix. The WebView's document
                            // adapter is named "kiralama-" plus the same id, which reads
                            // "kiralama-null" when the map has no id. Pages are A4.
                            printManager.print(Extensions.appendValue(contract, "id", new StringBuilder("Kiralama sözleşmesi ")),
                                    webView.createPrintDocumentAdapter("kiralama-" + contract.get("id")),
                                    new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build());
                        }
                        return;
                    }
                case 10:
                    {
                        JSONArray conditions = (JSONArray) this.first;
                        JSONObject write = (JSONObject) this.second;
                        Listener listener = (Listener) third;
                        try {
                            ClientProvider clientProvider = ClientProvider.INSTANCE;
                            // The client timeout is set before the call, so it applies to this
                            // request.
                            ClientProvider.setTimeout(15L);
                            // The request pairs the conditions under "kosullar" with the write
                            // under "yazim" for the "kosullu_yaz" call.
                            JSONObject request = new JSONObject().put("kosullar", conditions).put("yazim", write);
                            Object response = ClientProvider.call("kosullu_yaz", request);
                            // A response that is not a JSONObject makes this cast throw, and the
                            // catch below turns it into a failure notice.
                            JSONObject result = (JSONObject) response;
                            boolean optBoolean = result.optBoolean("tamam");
                            // Cached search data is invalidated only when the response reports
                            // success through "tamam".
                            if (optBoolean) {
                                CopyOnWriteArraySet listeners = SearchCache.listeners;
                                CacheInvalidator.invalidate();
                            }
                            if (result.has("kosul")) {
                                result.getInt("kosul");
                            }
                            ValueConverter converter = JSONUtil.converter;
                            // The "mevcut" value from the response is converted and passed on
                            // whether or not the write succeeded, together with the success flag.
                            Object current = JSONUtil.convert(result.opt("mevcut"));
                            listener.onDone(new SaveResult(current, optBoolean));
                        } catch (Exception ex) {
                            // A failure counts as transient when NetworkErrors says so or when it
                            // is an HTTP 404; everything else is reported as not transient.
                            boolean transientError = NetworkErrors.isTransient(ex) || ex instanceof HttpException && ((HttpException) ex).statusCode == 404;
                            String message;
                            // A permission exception gets a fixed message; any other exception
                            // keeps its own message, or "Yazım başarısız" when that message is
                            // null.
                            if (ex instanceof DatabasePermissionException) {
                                message = "Firebase Database error: Permission denied";
                            } else {
                                message = ex.getMessage();
                                if (message == null) {
                                    message = "Yazım başarısız";
                                }
                            }
                            listener.onFailed(new Notice(message, ex, transientError));
                        }
                        return;
                    }
                case 11:
                    {
                        Activity mainActivity = (MainActivity) this.first;
                        Location location = (Location) this.second;
                        ActionFunction actionFunction = (ActionFunction) third;
                        String adminArea;
                        try {
                            // Geocoding uses a Turkish locale, so the admin area comes back in
                            // Turkish where the geocoder supports it.
                            Locale locale = new Locale("tr", "TR");
                            // Asks for at most one address. This blocking lookup runs on the
                            // calling thread, and its result is handed to the UI thread
                            // afterwards.
                            List<Address> fromLocation = new Geocoder(mainActivity, locale)
                                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if (fromLocation != null) {
                                Address address = (Address) ListUtils.firstOrNull(fromLocation);
                                if (address != null) {
                                    adminArea = address.getAdminArea();
                                } else {
                                    adminArea = null;
                                }
                            } else {
                                adminArea = null;
                            }
                        } catch (Exception ex) {
                            adminArea = null;
                        }
                        // The location and its area are stored before the UI callback is posted,
                        // so the callback can already read them from lastLocation.
                        ShiftManagerKt.lastLocation = new KeyValue(location, adminArea);
                        // Posts a kind 12 task with the activity, the action and the area, so the
                        // action runs on the UI thread.
                        mainActivity.runOnUiThread(new SwitchTask(mainActivity, actionFunction, adminArea, (byte) 12));
                        return;
                    }
                case 12:
                    {
                        Activity mainActivity = (MainActivity) this.first;
                        ActionFunction actionFunction = (ActionFunction) this.second;
                        String adminArea = (String) third;
                        // The action is skipped once the activity is finishing or destroyed,
                        // because the geocoding may finish after the screen has closed.
                        if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                            actionFunction.invoke(adminArea);
                        }
                        return;
                    }
                case 13:
                    {
                        BooleanHolder booleanHolder = (BooleanHolder) this.first;
                        AppState appState = AppState.INSTANCE;
                        LocationUpdateListener locationUpdateListener = (LocationUpdateListener) this.second;
                        MainActivity mainActivity = (MainActivity) third;
                        // The holder makes this run only once. Later runs for the same holder, for
                        // example from a timeout and from the first fix, do nothing.
                        if (!booleanHolder.value) {
                            booleanHolder.value = true;
                            // Updates are removed first so the listener gets no further fixes once
                            // the wait is settled.
                            AppState.getLocationManager().removeUpdates(locationUpdateListener);
                            // GPS is tried first and network only when GPS has no last fix. When
                            // neither has one, the mock check is skipped.
                            Location lastKnownLocation = AppState.getLocationManager().getLastKnownLocation("gps");
                            if (lastKnownLocation == null) {
                                lastKnownLocation = AppState.getLocationManager().getLastKnownLocation("network");
                            }
                            if (lastKnownLocation != null) {
                                MockLocationDetector.INSTANCE.check(mainActivity, lastKnownLocation, false);
                            }
                        }
                        return;
                    }
                case 14:
                    {
                        Activity activity = (Activity) this.first;
                        ActionFunction actionFunction = (ActionFunction) this.second;
                        String text = (String) third;
                        // Only isFinishing is checked here, while kind 12 also checks isDestroyed.
                        if (!activity.isFinishing()) {
                            actionFunction.invoke(text);
                        }
                        return;
                    }
                case 15:
                    {
                        BooleanHolder booleanHolder = (BooleanHolder) this.first;
                        KuryeService kuryeService = (KuryeService) this.second;
                        LocationUpdateListener locationUpdateListener = (LocationUpdateListener) third;
                        int stability = KuryeService.STABILITY;
                        // This is the same one-shot settle as kind 13, but it uses the service's
                        // own location manager and passes the service to the mock check.
                        if (!booleanHolder.value) {
                            booleanHolder.value = true;
                            LocationManager locationManager = kuryeService.locationManager;
                            // Each read of the manager checks for an uninitialized field, and
                            // throwUninitialized throws before any null is used.
                            if (locationManager == null) {
                                KotlinChecks.throwUninitialized("locationManager");
                                throw null;
                            }
                            locationManager.removeUpdates(locationUpdateListener);
                            LocationManager locationManager2 = kuryeService.locationManager;
                            if (locationManager2 == null) {
                                KotlinChecks.throwUninitialized("locationManager");
                                throw null;
                            }
                            Location lastKnownLocation = locationManager2.getLastKnownLocation("gps");
                            if (lastKnownLocation == null) {
                                LocationManager locationManager3 = kuryeService.locationManager;
                                if (locationManager3 == null) {
                                    KotlinChecks.throwUninitialized("locationManager");
                                    throw null;
                                }
                                lastKnownLocation = locationManager3.getLastKnownLocation("network");
                            }
                            if (lastKnownLocation != null) {
                                MockLocationDetector.INSTANCE.check(kuryeService, lastKnownLocation, false);
                            }
                        }
                        return;
                    }
                case 16:
                    {
                        Activity activity = (Activity) this.first;
                        ActionFunction block = (ActionFunction) this.second;
                        Object data = third;
                        // Nothing runs once the activity is finishing; otherwise the block always
                        // gets a list, possibly empty.
                        if (!activity.isFinishing()) {
                            List list;
                            if (data instanceof List) {
                                list = (List) data;
                            } else {
                                list = null;
                            }
                            // Data that is not a List is treated as empty, so the block then gets
                            // an empty list.
                            Iterable iterable = (Iterable) (list == null ? EmptyItems.INSTANCE : list);
                            ArrayList contacts = new ArrayList<>();
                            for (Object obj : iterable) {
                                Map map;
                                // Items that are not maps give no contact and are dropped from the
                                // result.
                                if (obj instanceof Map) {
                                    map = (Map) obj;
                                } else {
                                    map = null;
                                }
                                Contact contact;
                                if (map != null) {
                                    // The phone is always a string; a missing "telefon" key gives
                                    // the text "null".
                                    String phone = String.valueOf(map.get("telefon"));
                                    Object nameValue = map.get("ad");
                                    String nameText;
                                    if (nameValue instanceof String) {
                                        nameText = (String) nameValue;
                                    } else {
                                        nameText = null;
                                    }
                                    // Name, address and note become null when they are missing,
                                    // not strings, or blank.
                                    String name = nameText != null && !StringUtils.isBlank(nameText) ? nameText : null;
                                    Object addressValue = map.get("adres");
                                    String addressText;
                                    if (addressValue instanceof String) {
                                        addressText = (String) addressValue;
                                    } else {
                                        addressText = null;
                                    }
                                    String address = addressText != null && !StringUtils.isBlank(addressText) ? addressText : null;
                                    Object noteValue = map.get("notu");
                                    String noteText;
                                    if (noteValue instanceof String) {
                                        noteText = (String) noteValue;
                                    } else {
                                        noteText = null;
                                    }
                                    String note = noteText != null && !StringUtils.isBlank(noteText) ? noteText : null;
                                    Object countValue = map.get("sayi");
                                    Number countNumber;
                                    if (countValue instanceof Number) {
                                        countNumber = (Number) countValue;
                                    } else {
                                        countNumber = null;
                                    }
                                    double lastValue = 0.0;
                                    double countDouble;
                                    // The count is taken from a Number, or else parsed from the
                                    // value's text, or else 0. It is then truncated, so "3.7"
                                    // gives 3.
                                    if (countNumber != null) {
                                        countDouble = countNumber.doubleValue();
                                    } else {
                                        Double parsed;
                                        String countText;
                                        if (countValue != null && (countText = countValue.toString()) != null) {
                                            parsed = NumberParser.parseDouble(countText);
                                        } else {
                                            parsed = null;
                                        }
                                        countDouble = parsed != null ? parsed.doubleValue() : 0.0;
                                    }
                                    int count = (int) countDouble;
                                    Object lastRaw = map.get("son");
                                    Number lastNumber;
                                    if (lastRaw instanceof Number) {
                                        lastNumber = (Number) lastRaw;
                                    } else {
                                        lastNumber = null;
                                    }
                                    // The last value follows the same rule as the count and is
                                    // truncated to a long, staying 0 when nothing can be parsed.
                                    if (lastNumber != null) {
                                        lastValue = lastNumber.doubleValue();
                                    } else {
                                        Double parsed;
                                        String lastText;
                                        if (lastRaw != null && (lastText = lastRaw.toString()) != null) {
                                            parsed = NumberParser.parseDouble(lastText);
                                        } else {
                                            parsed = null;
                                        }
                                        if (parsed != null) {
                                            lastValue = parsed;
                                        }
                                    }
                                    long last = (long) lastValue;
                                    Object idValue = map.get("id");
                                    Number idNumber;
                                    if (idValue instanceof Number) {
                                        idNumber = (Number) idValue;
                                    } else {
                                        idNumber = null;
                                    }
                                    // The id is kept only when it is already a Number; an id given
                                    // as text is not parsed and becomes null.
                                    Long id = idNumber != null ? Long.valueOf(idNumber.longValue()) : null;
                                    // Only a Boolean TRUE counts as linked; the string "true"
                                    // gives false.
                                    boolean linked = KotlinChecks.areEqual(map.get("bagli"), Boolean.TRUE);
                                    contact = new Contact(phone, name, address, note, count, last, id, linked);
                                } else {
                                    contact = null;
                                }
                                if (contact != null) {
                                    contacts.add(contact);
                                }
                            }
                            // The block gets the list of contacts that were built, in input order.
                            block.invoke(contacts);
                        }
                        return;
                    }
                case 17:
                    {
                        Activity activity = (Activity) this.first;
                        ActionFunction block = (ActionFunction) this.second;
                        Throwable throwable = (Exception) third;
                        if (!activity.isFinishing()) {
                            // A null message becomes "Hata" before any stripping.
                            String message = throwable.getMessage();
                            // The inner call removes a leading "Permission denied:" and the spaces
                            // after it. The outer call then removes everything up to and including
                            // the first ENGEL, CALISAN, MASA, SIPARIS, BOLUM or ISTEK marker and
                            // its colon and spaces. "Permission denied: SIPARIS: Stok yok" becomes
                            // "Stok yok".
                            String stripped = Extensions.replaceFirst("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*",
                                    Extensions.replaceFirst("^Permission denied:\\s*", message == null ? "Hata" : message, ""), "");
                            // This pattern is anchored at the start, so replaceAll removes at most
                            // one prefix ending in "MUSTERI:".
                            Pattern pattern = Pattern.compile("^.*?MUSTERI:\\s*");
                            String cleaned = pattern.matcher(stripped).replaceAll("");
                            block.invoke(cleaned);
                        }
                        return;
                    }
                case 18:
                    {
                        String value = (String) this.first;
                        // The arguments are reordered: the activity comes from second, third is
                        // passed next, and first comes last.
                        LocaleUtils.setLocale((MainActivity) this.second, (String) third, value);
                        return;
                    }
                case 19:
                    {
                        Context context = (Context) this.first;
                        String code = (String) this.second;
                        ActionRunnable actionRunnable = (ActionRunnable) third;
                        EmptyItems emptyItems = EmptyItems.INSTANCE;
                        AppDatabase database = AppDatabase.Companion.getInstance(context);
                        // The order is read before it is deleted so its company and order code are
                        // still available below for the remote cleanup.
                        DeliveryOrder deliveryOrder = database.orderDao().findByCode(code);
                        database.orderDao().deleteByCode(code);
                        // The remaining orders are reloaded after the delete, so the count and the
                        // emptiness checks below exclude the removed order.
                        ArrayList all = database.orderDao().getAll();
                        StatusNotifier.updateCount(context, all);
                        String companyCode = context.getSharedPreferences("kurye", 0).getString("firmaKodu", null);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("hesap_kurye", 0);
                        String phone = "";
                        // A missing or null phone gives "", and that blocks the courier update
                        // below.
                        String storedPhone = sharedPreferences.getString("telefon", "");
                        if (storedPhone != null) {
                            phone = storedPhone;
                        }
                        StringBuilder sb = new StringBuilder();
                        int length = phone.length();
                        // Keeps only the digits of the stored phone, so "+1 (23) 45" becomes
                        // "12345"; this digit string names the courier's node.
                        for (int i = 0; i < length; i++) {
                            char charAt = phone.charAt(i);
                            if (Character.isDigit(charAt)) {
                                sb.append(charAt);
                            }
                        }
                        String digits = sb.toString();
                        // The courier's active-package node under firmalar, the company code,
                        // kuryeler, the digits and aktifPaket is written only when both the
                        // company code and the digit string are present.
                        if (companyCode != null && digits.length() > 0) {
                            ArrayList path = ListUtils.plus(ListUtils.plus(emptyItems, PathKey.of("firmalar")), PathKey.of(companyCode));
                            DataStore activePackage = Extensions.child(new DataStore(path, null), "kuryeler", digits, "aktifPaket");
                            // With no orders left the whole node is cleared; otherwise only its
                            // toplamPaketSayisi is set to the remaining count.
                            if (all.isEmpty()) {
                                activePackage.setValue(null);
                            } else {
                                activePackage.child("toplamPaketSayisi").setValue(all.size());
                            }
                        }
                        if (deliveryOrder != null) {
                            String orderCompanyCode = deliveryOrder.firmaKodu;
                            String orderCode = deliveryOrder.adisyonNo;
                            // The removed order's entry under aktifSiparisler is cleared only when
                            // both its order code and its company code are non-empty.
                            if (orderCode.length() > 0 && orderCompanyCode.length() > 0) {
                                ArrayList path = ListUtils.plus(ListUtils.plus(emptyItems, PathKey.of("firmalar")), PathKey.of(orderCompanyCode));
                                new DataStore(path, null).child("aktifSiparisler").child(orderCode).setValue(null);
                            }
                        }
                        // When the last order is gone and the status is not "bosta", the status
                        // changes to "donus" and a nearby check runs.
                        if (all.isEmpty() && !StatusNotifier.getStatus(context).equals("bosta")) {
                            StatusNotifier.setStatus(context, "donus");
                            AppState appState = AppState.INSTANCE;
                            QueueHelper.checkNearbyAndNotify(context);
                        }
                        Looper mainLooper = Looper.getMainLooper();
                        // The caller's runnable is posted to the main looper wrapped as kind 25 of
                        // DelayedAction, after all database and remote work is done.
                        new Handler(mainLooper).post(new DelayedAction(actionRunnable, (byte) 25));
                        return;
                    }
                case 20:
                    {
                        PaketlerimActivity paketlerimActivity = (PaketlerimActivity) this.first;
                        DeliveryOrder firstOrder = (DeliveryOrder) this.second;
                        DeliveryOrder secondOrder = (DeliveryOrder) third;
                        int stability = PaketlerimActivity.STABILITY;
                        AppUtils2 companion = AppDatabase.Companion;
                        Context applicationContext = paketlerimActivity.getApplicationContext();
                        AppDatabase database = companion.getInstance(applicationContext);
                        // The two positions are swapped. Both come from the objects captured
                        // before either update, so the second update does not see the first one's
                        // result.
                        database.orderDao().updatePosition(firstOrder.id, secondOrder.position);
                        database.orderDao().updatePosition(secondOrder.id, firstOrder.position);
                        // The screen is refreshed on the UI thread after both position writes.
                        paketlerimActivity.runOnUiThread(new ListingCleanupTask(paketlerimActivity, (byte) 0));
                        return;
                    }
                case 21:
                    {
                        PaketlerimActivity paketlerimActivity = (PaketlerimActivity) this.first;
                        DeliveryOrder deliveryOrder = (DeliveryOrder) this.second;
                        JSONObject proof = (JSONObject) third;
                        int stability = PaketlerimActivity.STABILITY;
                        AppUtils2 companion = AppDatabase.Companion;
                        Context applicationContext = paketlerimActivity.getApplicationContext();
                        AppDatabase database = companion.getInstance(applicationContext);
                        OrderDao orderDao = database.orderDao();
                        int orderId = deliveryOrder.id;
                        String companyCode = deliveryOrder.firmaKodu;
                        String orderCode = deliveryOrder.adisyonNo;
                        long currentTimeMillis = System.currentTimeMillis();
                        AppDatabase daoDatabase = orderDao.database;
                        // The DAO database refuses to run on the main thread, so this branch must
                        // run on a background thread.
                        daoDatabase.assertNotMainThread();
                        SharedSQLiteStatement statementHolder = orderDao.markDeliveredStatement;
                        // The shared statement binds the delivery time as argument 1 and the order
                        // id as argument 2, and runs inside a transaction. The finally block ends
                        // the transaction and releases the statement even when the update throws.
                        SupportSQLiteStatement statement = statementHolder.acquire();
                        statement.bindLong(1, currentTimeMillis);
                        statement.bindLong(2, orderId);
                        daoDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            daoDatabase.setTransactionSuccessful();
                        } finally {
                            daoDatabase.endTransaction();
                            statementHolder.release(statement);
                        }
                        StatDao statDao = database.statDao();
                        long statTime = System.currentTimeMillis();
                        // A statistics record is added for the delivery, stamped with a second
                        // clock read.
                        statDao.insert(new StatRecord(statTime, 0.0, 5));
                        // The count and the list are both read after the update and the stat
                        // insert, so they reflect the delivered order.
                        int count = database.orderDao().count();
                        ArrayList all = database.orderDao().getAll();
                        paketlerimActivity.updateActivePackageCount(count);
                        PaketlerimActivity.removeActiveOrder(orderCode, companyCode);
                        StatusNotifier.updateCount(paketlerimActivity, all);
                        // As in kind 19, the status moves to "donus" once no orders remain and it
                        // was not "bosta".
                        if (count == 0 && !StatusNotifier.getStatus(paketlerimActivity).equals("bosta")) {
                            StatusNotifier.setStatus(paketlerimActivity, "donus");
                            AppState appState = AppState.INSTANCE;
                            QueueHelper.checkNearbyAndNotify(paketlerimActivity);
                        }
                        String phone = "bilinmeyen";
                        // A sync operation is queued only when the order has a company code.
                        if (companyCode.length() != 0) {
                            SharedPreferences sharedPreferences = paketlerimActivity.getSharedPreferences("hesap_kurye", 0);
                            // A missing phone keeps the default "bilinmeyen", which has no digits,
                            // so the digit string is then empty.
                            String storedPhone = sharedPreferences.getString("telefon", "bilinmeyen");
                            if (storedPhone != null) {
                                phone = storedPhone;
                            }
                            StringBuilder sb = new StringBuilder();
                            int length = phone.length();
                            for (int i = 0; i < length; i++) {
                                char charAt = phone.charAt(i);
                                if (Character.isDigit(charAt)) {
                                    sb.append(charAt);
                                }
                            }
                            String digits = sb.toString();
                            // A missing name gives "" because of the default; only a stored null
                            // gives "Kurye".
                            String courierName = sharedPreferences.getString("adSoyad", "");
                            if (courierName == null) {
                                courierName = "Kurye";
                            }
                            Context appContext = CourierSync2.appContext;
                            String syncId = deliveryOrder.siparisKey;
                            // The sync key falls back to the order code and then to "legacy_" plus
                            // the arrival time; an order with code "A12" and no siparisKey uses
                            // "A12".
                            if (syncId.length() == 0) {
                                if (orderCode.length() == 0) {
                                    syncId = "legacy_" + deliveryOrder.gelisZamani;
                                } else {
                                    syncId = orderCode;
                                }
                            }
                            String operationCode = deliveryOrder.adisyonNo;
                            int operationId = deliveryOrder.id;
                            // The payload copies the customer and order details, adds the courier
                            // name, and marks the event as an on-time delivery with a fixed event
                            // type and color.
                            JSONObject payload = new JSONObject().put("musteriAdi", deliveryOrder.musteriAdi).put("telefon", deliveryOrder.telefon)
                                    .put("adres", deliveryOrder.adres).put("aciklama", deliveryOrder.aciklama).put("siparisNo", deliveryOrder.siparisNo).put("fisNo", deliveryOrder.fisNo)
                                    .put("urunler", deliveryOrder.urunler).put("genelToplam", deliveryOrder.genelToplam).put("platform", deliveryOrder.platform)
                                    .put("kuryeAd", courierName).put("gecTeslimMi", false).put("olayTur", "teslimEdildi")
                                    .put("olayRenk", "#43A047");
                            // The proof object is added under "kanit" only when one was given.
                            if (proof != null) {
                                payload.put("kanit", proof);
                            }
                            String payloadText = payload.toString();
                            // The company code is passed twice, followed by the courier digits and
                            // the order's code and id.
                            CourierSync2.enqueueAction(paketlerimActivity, new PendingOperation("teslim", companyCode, syncId, companyCode, digits, operationCode, operationId, payloadText, 513));
                        }
                        // The trimmed order code is checked for a leading "ILAN-" and digits; "
                        // ILAN-42/3" gives the listing id 42.
                        Pattern pattern = Pattern.compile("^ILAN-(\\d+)");
                        String trimmedCode = StringUtils.trim(orderCode).toString();
                        Matcher matcher = pattern.matcher(trimmedCode);
                        MatchResultWrapper match = MatchHelper.find(matcher, 0, trimmedCode);
                        Number listingId;
                        String listingText;
                        if (match != null && (listingText = (String) ((MatchGroups) match.groups()).get(1)) != null) {
                            listingId = LongParser.parse(listingText);
                        } else {
                            listingId = null;
                        }
                        // A listing update check is posted only for codes that carry a listing id.
                        if (listingId != null) {
                            long longValue = listingId.longValue();
                            paketlerimActivity.runOnUiThread(new UpdateChecker(paketlerimActivity, longValue, (byte) 2));
                        }
                        // The list update is posted last, with the delivered order and the
                        // reloaded list.
                        paketlerimActivity.runOnUiThread(new PackageListRunnable(paketlerimActivity, deliveryOrder, all, (byte) 0));
                        return;
                    }
                case 22:
                    {
                        String encoded = (String) this.first;
                        ProfilActivity profilActivity = (ProfilActivity) this.second;
                        String name = (String) third;
                        List options = ProfilActivity.OPTIONS;
                        // A null result means the image could not be encoded, so only a toast is
                        // shown and nothing is sent.
                        if (encoded == null) {
                            ToastUtil.show(profilActivity, "Görsel işlenemedi, başka bir görsel deneyin", 1);
                        } else {
                            // The name and the encoded image are sent as "ad" and "gorsel" to
                            // "kurye_gorsel_kaydet". The success handler, ApiCallback kind 6, runs
                            // on the main executor, and failures go to ApiCallback kind 7.
                            JSONObject put = new JSONObject().put("ad", name).put("gorsel", encoded);
                            CallTask call = ApiClient.call("kurye_gorsel_kaydet", put);
                            ApiCallback successHandler = new ApiCallback(profilActivity, (byte) 6);
                            call.onSuccess(MainExecutor.main, successHandler);
                            call.onFailure(new ApiCallback(profilActivity, (byte) 7));
                        }
                        return;
                    }
                case 23:
                    {
                        String target = (String) this.first;
                        ProfilActivity profilActivity = (ProfilActivity) this.second;
                        Uri uri = (Uri) third;
                        List options = ProfilActivity.OPTIONS;
                        if (KotlinChecks.areEqual(target, "okcFis")) {
                            Context applicationContext = profilActivity.getApplicationContext();
                            // The two limits passed to PhotoScaler.readScaled depend on target: 1400
                            // and 256000 for "okcFis", 400 and 40960 for "foto", and 1024 and
                            // 102400 for any other target.
                            String encoded = PhotoScaler.readScaled(applicationContext, uri, 1400, 256000);
                            // "okcFis" results go to a TaskRunner3 of kind 20 on the UI thread,
                            // not to this class.
                            profilActivity.runOnUiThread(new TaskRunner3(encoded, profilActivity, (byte) 20));
                        } else {
                            String encoded;
                            if (KotlinChecks.areEqual(target, "foto")) {
                                Context applicationContext = profilActivity.getApplicationContext();
                                encoded = PhotoScaler.readScaled(applicationContext, uri, 400, 40960);
                            } else {
                                Context applicationContext = profilActivity.getApplicationContext();
                                encoded = PhotoScaler.readScaled(applicationContext, uri, 1024, 102400);
                            }
                            // Other targets post kind 22, where the target in third is sent as the
                            // "ad" field next to the encoded image.
                            profilActivity.runOnUiThread(new SwitchTask(encoded, profilActivity, target, (byte) 22));
                        }
                        return;
                    }
                case 24:
                    {
                        RehberActivity rehberActivity = (RehberActivity) this.first;
                        String text = (String) this.second;
                        SharedPreferences sharedPreferences = (SharedPreferences) third;
                        int stability = RehberActivity.STABILITY;
                        // Nothing changes once the activity is finishing.
                        if (!rehberActivity.isFinishing()) {
                            // Only text containing "UYGULAMA REHBERİ" is accepted; it is saved
                            // under "metin" and parsed into sections.
                            if (text != null && StringReplacer.contains(text, "UYGULAMA REHBERİ", false)) {
                                sharedPreferences.edit().putString("metin", text).apply();
                                rehberActivity.guideSections = RehberActivity.parseGuide(text);
                            } else if (rehberActivity.guideSections == null) {
                                rehberActivity.loadingMessage = "Rehber şu an yüklenemedi; internet bağlantınızı kontrol edip tekrar deneyin.";
                            }
                            // The list is rendered after either path, showing the sections or the
                            // message.
                            rehberActivity.renderGuideList();
                        }
                        return;
                    }
                case 25:
                    {
                        StateHolder stateHolder = (StateHolder) this.first;
                        String requestId = (String) this.second;
                        Object data = third;
                        // A response is applied only while the activity is open and its request id
                        // matches the holder's current etiket, so replies to superseded requests
                        // are dropped.
                        if (!stateHolder.activity.isFinishing() && requestId.equals(stateHolder.etiket)) {
                            // Data that is not a Map is stored as null before the holder updates
                            // and renders.
                            stateHolder.data = data instanceof Map ? (Map) data : null;
                            stateHolder.guncelle();
                            stateHolder.render();
                        }
                        return;
                    }
                default:
                    {
                        BaseActivity baseActivity = (BaseActivity) this.first;
                        LinearLayout linearLayout = (LinearLayout) this.second;
                        View view = (View) third;
                        // Both views are removed from the same container, one after the other.
                        baseActivity.getContainer().removeView(linearLayout);
                        baseActivity.getContainer().removeView(view);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable without wrapping it, so callers see the same
            // exception type and stack.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a kind 2 task from the dispatcher, the target and the event to convert and post.
     */
    public SwitchTask(EventDispatcher dispatcher, EventTarget target, ScheduleCallback callback, Event event) {
        kind = 2;
        this.first = dispatcher;
        this.second = target;
        third = event;
    }

    /**
     * General constructor. The kind comes last, and the three values must match the types the
     * chosen case casts them to.
     */
    public SwitchTask(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Rethrows checked exceptions (JSON, geocoder) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // Throwable is thrown as is; the RuntimeException return type only lets callers write
        // throw before the call.
        throw (T) thrown;
    }
}
