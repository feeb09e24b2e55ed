package com.ixnolia.kurye;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.esnavia.calisan.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ActionFunction;
import unnamed.ActionListener;
import unnamed.ActivityActionTask;
import unnamed.ActivityLog;
import unnamed.AlertParams;
import unnamed.ApiClient2;
import unnamed.AppDialog;
import unnamed.AppUtils;
import unnamed.BannerManager;
import unnamed.BaseActivity2;
import unnamed.BooleanHolder;
import unnamed.CapacityUtils;
import unnamed.Checks;
import unnamed.ClickHandler;
import unnamed.ClickListener;
import unnamed.ClientProvider;
import unnamed.CollectionUtils;
import unnamed.ContentPickContract;
import unnamed.Counter;
import unnamed.CourierSync2;
import unnamed.DataStore;
import unnamed.DeliverClickListener;
import unnamed.DeliveryDialogListener;
import unnamed.DeliveryOrder;
import unnamed.DialogBuilder;
import unnamed.DialogClickListener2;
import unnamed.DoubleParser;
import unnamed.EmptyList;
import unnamed.EmptySet;
import unnamed.FieldActionHandler;
import unnamed.FirmaNameCallback;
import unnamed.FirmaPaths;
import unnamed.FormHelpers;
import unnamed.JoinUtils;
import unnamed.KeyValue;
import unnamed.LaunchResultHandler;
import unnamed.LazyPrefs;
import unnamed.ListFactory;
import unnamed.ListUtils3;
import unnamed.ListingCleanupTask;
import unnamed.LocaleUtils;
import unnamed.MatchGroupList;
import unnamed.MatchResultOpt;
import unnamed.MerkezCallback;
import unnamed.NumberCallback;
import unnamed.NumberParser;
import unnamed.PackageActionListener;
import unnamed.PackageLabelFormatter;
import unnamed.PackageMoveClickListener;
import unnamed.PaketDuzeniCallback;
import unnamed.PaketlerimCallback;
import unnamed.PaymentFormatter;
import unnamed.PendingManager;
import unnamed.PendingOperation;
import unnamed.PendingUploads;
import unnamed.PhotoCaptureListener;
import unnamed.PhotoClickListener;
import unnamed.QueryCallback;
import unnamed.QueueHelper;
import unnamed.QueueNotifications;
import unnamed.RegexHelper;
import unnamed.ResultHandler;
import unnamed.ResultLauncherHolder;
import unnamed.ReturnPackageTask;
import unnamed.RouteCallback;
import unnamed.ScreenEventTask;
import unnamed.SetUtils;
import unnamed.SettingsListener;
import unnamed.StatusNotifier;
import unnamed.StringReplacer;
import unnamed.StringUtils;
import unnamed.SwitchTask;
import unnamed.TaskCallback;
import unnamed.TextSpeaker;
import unnamed.ToastUtil;
import unnamed.VoiceAnswerListener;
import unnamed.VoiceCommands;

public final class PaketlerimActivity extends BaseActivity2 {

    public static final int DEFAULT_MODE;

    public SwipeRefreshLayout swipeRefresh;

    public String voiceCommand;
    // The voice command being answered asks for a pick-up (voiceCommand is cleared once it is read).
    public boolean voicePickUp;

    public boolean speechEnabled;

    public AppDialog dialog;

    public boolean deviceCheckDone;

    public LinearLayout container;

    public Button yolaCikButton;

    public final PendingManager helper = new PendingManager(this, new ActivityActionTask(this, (byte) 3));

    public final ResultLauncherHolder resultHolder;

    public List packages;

    public final LinkedHashSet expandedIds;

    public final LinkedHashMap firmNames;

    public final LazyPrefs prefsProvider;

    static {
        DEFAULT_MODE = 0;
    }

    public PaketlerimActivity() {
        ResultLauncherHolder holder = new ResultLauncherHolder();
        holder.activity = this;
        ContentPickContract contract = new ContentPickContract((byte) 6);
        holder.launcher = registerForResult(new LaunchResultHandler(holder, (byte) 4), contract);
        resultHolder = holder;
        packages = EmptyList.INSTANCE;
        expandedIds = new LinkedHashSet<>();
        firmNames = new LinkedHashMap<>();
        ActivityActionTask prefsTask = new ActivityActionTask(this, (byte) 4);
        prefsProvider = new LazyPrefs(prefsTask);
    }

    public static final String buildPackageText(PaketlerimActivity activity, DeliveryOrder order, String status,
            int index, String displayName, SimpleDateFormat dateFmt, String readyNote, String firmaAdi) {
        int length = firmaAdi.length();
        String pickupLine = "";
        String header = length > 0 ? firmaAdi.concat("\n") : "";
        String orderKey = order.siparisKey;
        KeyValue pickup = null;
        String stored;
        KeyValue saved;
        if (orderKey != null && orderKey.length() != 0
                && (stored = activity.getSharedPreferences("alis_adresleri", 0).getString(orderKey, null)) != null) {
            List parts = StringUtils.split(stored, new String[]{"\u0001"});
            Object address = parts.get(0);
            Object note = 1 < parts.size() ? parts.get(1) : "";
            saved = new KeyValue(address, note);
        } else {
            saved = null;
        }
        if (saved != null && !order.teslimAlindi) {
            pickup = saved;
        }
        if (pickup != null) {
            Object note = pickup.value;
            StringBuilder builder = new StringBuilder("\ud83d\udce6 Al\u0131\u015f: ").append((String) pickup.key);
            if (((CharSequence) note).length() > 0) {
                pickupLine = " \u00b7 " + (String) note;
            }
            pickupLine = FormHelpers.appendAndBuild(builder, pickupLine, "\n\u2192 Teslim: ");
        }
        return new StringBuilder(header).append(status).append('\n').append(index + 1).append(". ").append(displayName)
                .append(" - Adisyon ").append(order.adisyonNo).append('\n').append(pickupLine).append(order.adres)
                .append("\nGeli\u015f: ").append(dateFmt.format(new Date(order.gelisZamani))).append(readyNote)
                .toString();
    }

    public static void removeActiveOrder(String adisyonNo, String firmaKodu) {
        if (adisyonNo.length() == 0 || firmaKodu.length() == 0) {
            return;
        }
        ArrayList root = FirmaPaths.get("firmalar");
        ArrayList path = ListUtils3.plus(EmptyList.INSTANCE, root);
        new DataStore(path, null).child(firmaKodu).child("aktifSiparisler").child(adisyonNo).setValue(null);
    }

    public static boolean isPurchaseOrder(DeliveryOrder shipment) {
        return StringReplacer.startsWith(StringUtils.trim(shipment.platform).toString(), "Al\u0131m", false);
    }

    public static String stripApartmentDetails(String address) {
        // 66 = CASE_INSENSITIVE | UNICODE_CASE
        String noFloor = Pattern.compile("(?<![\\p{L}\\p{N}])Kat(?!\\p{L})\\s*:?\\s*\\S+", 66).matcher(address).replaceAll("");
        String noFlat = Pattern.compile("(?<![\\p{L}\\p{N}])Daire(?!\\p{L})\\s*:?\\s*\\S+", 66).matcher(noFloor).replaceAll("");
        String noDoor = Pattern.compile("(?<![\\p{L}\\p{N}])D(?!\\p{L})\\s*:?\\s*\\d+", 66).matcher(noFlat).replaceAll("");
        String noBlock = Pattern.compile("(?<![\\p{L}\\p{N}])Blok(?!\\p{L})\\s*:?\\s*\\S+", 66).matcher(noDoor).replaceAll("");
        String noApt = Pattern.compile("(?<![\\p{L}\\p{N}])Apt(?!\\p{L})\\s*:?\\s*\\S+", 66).matcher(noBlock).replaceAll("");
        String singleSpaced = Pattern.compile("\\s+").matcher(noApt).replaceAll(" ");
        String trimmed = StringUtils.trim(singleSpaced).toString();
        String cleaned = Pattern.compile("\\s*,\\s*,").matcher(trimmed).replaceAll(",");
        // Trim leading and trailing commas and spaces
        char[] trimChars = {',', ' '};
        int end = cleaned.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            char ch = cleaned.charAt(!startFound ? start : end);
            int match = -1;
            for (int j = 0; j < 2; j++) {
                if (ch == trimChars[j]) {
                    match = j;
                    break;
                }
            }
            boolean isTrimmed = match >= 0;
            if (!startFound) {
                if (!isTrimmed) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!isTrimmed) {
                break;
            }
            end--;
        }
        return cleaned.subSequence(start, end + 1).toString();
    }

    public static boolean isExchangeReturn(DeliveryOrder shipment) {
        String plain = StringUtils.trim(shipment.platform).toString();
        return StringReplacer.startsWith(plain, "Al\u0131m \u00b7 \u0130ade", false)
                || StringReplacer.startsWith(plain, "Al\u0131m \u00b7 De\u011fi\u015fim", false);
    }

    public final void refreshPackages(boolean force) {
        if (force) {
            SwipeRefreshLayout pullTab = swipeRefresh;
            if (pullTab == null) {
                Checks.failNull("swipeRefresh");
                throw null;
            }
            pullTab.setRefreshing(true);
        }
        Thread thread = new Thread(new ListingCleanupTask(this, (byte) 2));
        thread.start();
    }

    public final void setYolaCikildi(boolean active) {
        getStatePrefs().edit().putBoolean("yolaCikildiAktif", active).apply();
    }

    public final void swapPackages(List list, int from, int to) {
        DeliveryOrder first = (DeliveryOrder) ListUtils3.getOrNull(from, list);
        if (first != null) {
            DeliveryOrder second = (DeliveryOrder) ListUtils3.getOrNull(to, list);
            if (second != null) {
                SharedPreferences.Editor editor = getSharedPreferences("kurye_gecici", 0).edit();
                editor.putString("siraElleImza", JoinUtils.signature(list));
                editor.apply();
                new Thread(new SwitchTask(this, first, second, (byte) 20)).start();
            }
        }
    }

    public final AppDialog buildDeliveryDialog(DeliveryOrder order) {
        boolean exchange = isExchangeReturn(order);
        double total = order.genelToplam;
        String products = order.urunler;
        String pickedLabel = "Ald\u0131m";
        if (exchange) {
            boolean received = getSharedPreferences("iade", 0).getBoolean("aldi_" + order.adisyonNo, false);
            DialogBuilder builder = new DialogBuilder(this);
            AlertParams params = (AlertParams) builder.params;
            params.title = received ? "\u0130adeyi Teslim Ettim" : "\u00dcr\u00fcn\u00fc Teslim Ald\u0131m";
            params.message = received
                    ? "M\u00fc\u015fteriden ald\u0131\u011f\u0131n\u0131z \u00fcr\u00fcnleri i\u015fletmeye teslim ettiniz mi? (\u0130\u015fletme de \"Teslim ald\u0131m\" diyecek.)"
                    : new StringBuilder("M\u00fc\u015fteriden al\u0131nacaklar\u0131 ald\u0131n\u0131z m\u0131?\n")
                    .append(StringUtils.trim(products).toString())
                    .append(total > 0.0
                    ? "\nKap\u0131da " + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(total)}, 1))
                    + " TL al\u0131n." : "").toString();
            builder.setPositiveButton(received ? "Teslim Ettim" : pickedLabel,
                    new DeliveryDialogListener(received, this, order, (byte) 0));
            builder.setNegativeButton("Vazge\u00e7", null);
            return builder.show();
        }
        String payment = StringUtils.trim(order.odemeSekli).toString();
        boolean cashPickup = isPurchaseOrder(order);
        String message;
        if (cashPickup) {
            StringBuilder builder = new StringBuilder("\u00dcr\u00fcn\u00fc m\u00fc\u015fteriden ald\u0131n\u0131z m\u0131? (");
            String trimmedProducts = StringUtils.trim(products).toString();
            message = FormHelpers.appendAndBuild(builder,
                    trimmedProducts.length() == 0 ? StringUtils.trim(order.platform).toString() : trimmedProducts,
                    ")\nAld\u0131ktan sonra i\u015fletmeye getirin.");
        } else {
            message = payment.length() > 0 ? "\u26a0 \u00d6deme \u015fekli: ".concat(payment)
                    : "\u00d6deme \u015fekli kay\u0131tl\u0131 de\u011fil";
        }
        DialogBuilder builder = new DialogBuilder(this);
        String title = cashPickup ? "M\u00fc\u015fteriden Ald\u0131m" : "Teslim et";
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = message;
        builder.setPositiveButton(!cashPickup ? "Teslim et" : pickedLabel,
                new DeliveryDialogListener(cashPickup, this, order, (byte) 1));
        builder.setNegativeButton("Vazge\u00e7", null);
        return builder.show();
    }

    public final void askDeliveryByVoice(DeliveryOrder order) {
        AppDialog shown = buildDeliveryDialog(order);
        String payment = StringUtils.trim(order.odemeSekli).toString();
        StringBuilder builder = new StringBuilder("Adisyon ");
        String adisyonNo = order.adisyonNo;
        VoiceCommands.ask(this,
                builder.append(adisyonNo.length() == 0 ? "numaras\u0131z" : adisyonNo).append(' ')
                .append(isPurchaseOrder(order) ? "m\u00fc\u015fteriden al\u0131nd\u0131 m\u0131?"
                : "teslim edildi mi?".concat(payment.length() > 0
                ? FormHelpers.concatEnding('.', " \u00d6deme \u015fekli ", payment) : "")).toString()
                .concat(" Evet ya da hay\u0131r deyin"), new VoiceAnswerListener(shown, this, (byte) 9));
    }

    public final void releasePackage(DeliveryOrder order) {
        String adisyonNo = order.adisyonNo;
        Pattern pattern = Pattern.compile("^ILAN-(\\d+)");
        String trimmed = StringUtils.trim(adisyonNo).toString();
        Matcher matcher = pattern.matcher(trimmed);
        MatchResultOpt match = RegexHelper.find(matcher, 0, trimmed);
        String group;
        Number ilanId;
        if (match != null && (group = (String) ((MatchGroupList) match.groupValues()).get(1)) != null) {
            ilanId = NumberParser.parseLong(group);
        } else {
            ilanId = null;
        }
        if (ilanId != null) {
            long id = ilanId.longValue();
            getSharedPreferences("ilan_resimleri", 0).edit().putBoolean("birakma_" + id, true).apply();
            returnToPool(order);
            ToastUtil.show(this,
                    "B\u0131rakma iste\u011finiz i\u015fletmeye g\u00f6nderildi; onaylan\u0131nca paket \u00fczerinizden kalkar",
                    1);
            refreshPackages(false);
            return;
        }
        new Thread(new ReturnPackageTask(this, order, (byte) 0)).start();
    }

    public final void startTour() {
        try {
            boolean empty = packages.isEmpty();
            int notReadyCount = 0;
            if (empty) {
                ToastUtil.show(this, "\u00d6nce bir paketi \u00fczerinize al\u0131n", 0);
                return;
            }
            if (!deviceCheckDone) {
                Iterable candidates = (Iterable) QueueNotifications.filterPackages(this, packages);
                ArrayList needDevice = new ArrayList<>();
                for (Object item : candidates) {
                    DeliveryOrder order = (DeliveryOrder) item;
                    if (LocaleUtils.requiresDevice(order.odemeSekli)) {
                        needDevice.add(item);
                    }
                }
                if (!needDevice.isEmpty()) {
                    String summary = ListUtils3.joinToString(needDevice, "\n", new PackageLabelFormatter((byte) 6), 30);
                    ArrayList methods = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(needDevice));
                    int size = needDevice.size();
                    int idx = 0;
                    while (idx < size) {
                        Object item = needDevice.get(idx);
                        idx++;
                        methods.add(StringUtils.trim(((DeliveryOrder) item).odemeSekli).toString());
                    }
                    String joined = ListUtils3.joinToString(
                            (Iterable) ListUtils3.toList(ListUtils3.toMutableSet(methods)), ", ", null, 62);
                    TextSpeaker.speak(this, "\u00d6deme " + StringUtils.trim(joined).toString()
                            + " ile, l\u00fctfen cihaz al\u0131n\u0131z");
                    DialogBuilder builder = new DialogBuilder(this);
                    AlertParams params = (AlertParams) builder.params;
                    params.title = "\u00d6deme cihaz\u0131 gerekli";
                    params.message = FormHelpers.appendAndBuild(new StringBuilder("\u00d6deme "
                            + StringUtils.trim(joined).toString() + " ile, l\u00fctfen cihaz al\u0131n\u0131z"),
                            ".\n\n", summary);
                    builder.setPositiveButton("Cihaz\u0131 ald\u0131m", new DialogClickListener2(this, (byte) 10));
                    builder.setNegativeButton("Vazge\u00e7", null);
                    dialog = builder.show();
                    return;
                }
            }
            List queued = QueueNotifications.filterPackages(this, packages);
            ArrayList notPickedUp = new ArrayList<>();
            for (Object item : (Iterable) queued) {
                if (!((DeliveryOrder) item).teslimAlindi) {
                    notPickedUp.add(item);
                }
            }
            if (!notPickedUp.isEmpty()) {
                int size = notPickedUp.size();
                int idx = 0;
                while (idx < size) {
                    Object item = notPickedUp.get(idx);
                    idx++;
                    if (!Checks.isEqual(((DeliveryOrder) item).durum, "hazir") && ++notReadyCount < 0) {
                        ListFactory.throwCountOverflow();
                        throw null;
                    }
                }
                if (notReadyCount > 0) {
                    DialogBuilder builder = new DialogBuilder(this);
                    AlertParams params = (AlertParams) builder.params;
                    params.title = "Paketler haz\u0131r de\u011fil";
                    params.message = notReadyCount
                            + " paket hen\u00fcz haz\u0131r de\u011fil. Haz\u0131r olunca yola \u00e7\u0131kabilirsiniz.";
                    builder.setPositiveButton("Tamam", null);
                    builder.show();
                    if (speechEnabled) {
                        VoiceCommands.speak(this,
                                notReadyCount
                                + " paket hen\u00fcz haz\u0131r de\u011fil. Haz\u0131r olunca yola \u00e7\u0131kabilirsiniz");
                    }
                    return;
                }
                DialogBuilder builder = new DialogBuilder(this);
                AlertParams params = (AlertParams) builder.params;
                params.title = "Yola \u00e7\u0131k\u0131ls\u0131n m\u0131?";
                params.message = queued.size()
                        + " paketi teslim ald\u0131n\u0131z ve yola \u00e7\u0131k\u0131yorsunuz. Onayl\u0131yor musunuz?";
                builder.setPositiveButton("Yola \u00e7\u0131k", new ClickHandler(this, notPickedUp, (byte) 25));
                builder.setNegativeButton("Vazge\u00e7", null);
                dialog = builder.show();
                return;
            }
            String firmaKodu = getSharedPreferences("kurye", 0).getString("firmaKodu", null);
            if (firmaKodu == null) {
                Iterator iterator = ((Iterable) packages).iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (((DeliveryOrder) found).firmaKodu.length() <= 0);
                DeliveryOrder order = (DeliveryOrder) found;
                if (order != null) {
                    firmaKodu = order.firmaKodu;
                } else {
                    firmaKodu = null;
                }
            }
            DataStore db = new DataStore(EmptyList.INSTANCE, null);
            SharedPreferences accountPrefs = getSharedPreferences("hesap_kurye", 0);
            String phone = "bilinmeyen";
            String storedPhone = accountPrefs.getString("telefon", "bilinmeyen");
            if (storedPhone != null) {
                phone = storedPhone;
            }
            StringBuilder digits = new StringBuilder();
            int length = phone.length();
            for (int idx = 0; idx < length; idx++) {
                char ch = phone.charAt(idx);
                if (Character.isDigit(ch)) {
                    digits.append(ch);
                }
            }
            String cleanPhone = digits.toString();
            String storedName = accountPrefs.getString("adSoyad", "");
            String courierName = storedName == null ? "Kurye" : storedName;
            if (firmaKodu == null) {
                StatusNotifier.setMode(this, "dagitim");
                ToastUtil.show(this, "Yola \u00e7\u0131kt\u0131n\u0131z", 0);
                if (speechEnabled) {
                    VoiceCommands.speak(this, "Yola \u00e7\u0131kt\u0131n\u0131z, iyi yolculuklar");
                }
                setYolaCikildi(true);
                TextView button = yolaCikButton;
                if (button == null) {
                    Checks.failNull("btnYolaCik");
                    throw null;
                }
                button.setText("Rota Belirle");
                refreshPackages(false);
                return;
            }
            DeliveryOrder first = (DeliveryOrder) ListUtils3.firstOrNull(packages);
            String firstFirma;
            if (first == null || (firstFirma = first.firmaKodu) == null) {
                firstFirma = firmaKodu;
            }
            if (!((Collection) packages).isEmpty()) {
                markDeparted(firmaKodu, cleanPhone, courierName);
                return;
            }
            AppUtils.child3(db, "firmalar", firstFirma, "paketDuzeni")
                    .listen(new PaketDuzeniCallback(this, firmaKodu, cleanPhone, courierName, db, firstFirma));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void markDeparted(String firmaKodu, String cleanPhone, String courierName) {
        Map updates = new LinkedHashMap<>();
        List queued = QueueNotifications.filterPackages(this, packages);
        for (DeliveryOrder order : (List<DeliveryOrder>) queued) {
            String orderKey = order.siparisKey;
            String adisyonNo = order.adisyonNo;
            QueueNotifications.updateState(this, orderKey, false);
            String firma = order.firmaKodu;
            if (firma.length() == 0) {
                continue;
            }
            if (orderKey.length() > 0) {
                CourierSync2.enqueueAction(this,
                        new PendingOperation("yolaCikti", firma, orderKey, firma, cleanPhone, adisyonNo, 0, null, 897));
            }
            if (adisyonNo.length() > 0) {
                updates.put(AppUtils.concat("firmalar/", firma, "/aktifSiparisler/", adisyonNo, "/durum"), "yolda");
                updates.put(FormHelpers.appendAllAndBuild(new StringBuilder("firmalar/").append(firma),
                        "/aktifSiparisler/", adisyonNo, "/kuryeTel"), cleanPhone);
                updates.put(FormHelpers.appendAllAndBuild(new StringBuilder("firmalar/").append(firma),
                        "/aktifSiparisler/", adisyonNo, "/adisyonNo"), adisyonNo);
                updates.put(FormHelpers.appendAllAndBuild(new StringBuilder("firmalar/").append(firma),
                        "/aktifSiparisler/", adisyonNo, "/adres"), order.adres);
                updates.put(FormHelpers.appendAllAndBuild(new StringBuilder("firmalar/").append(firma),
                        "/aktifSiparisler/", adisyonNo, "/telefon"), order.telefon);
                updates.put(FormHelpers.appendAllAndBuild(new StringBuilder("firmalar/").append(firma),
                        "/aktifSiparisler/", adisyonNo, "/urunler"), order.urunler);
                updates.put(FormHelpers.appendAllAndBuild(new StringBuilder("firmalar/").append(firma),
                        "/aktifSiparisler/", adisyonNo, "/aciklama"), order.aciklama);
                updates.put(FormHelpers.appendAllAndBuild(new StringBuilder("firmalar/").append(firma),
                        "/aktifSiparisler/", adisyonNo, "/genelToplam"), order.genelToplam);
            }
            if (adisyonNo.length() <= 0) {
                adisyonNo = "gecmis_" + order.gelisZamani;
            }
            updates.put(AppUtils.concat("firmalar/", firma, "/paketGecmisi/", adisyonNo, "/durum"), "yolda");
            updates.put(FormHelpers.appendAllAndBuild(new StringBuilder("firmalar/").append(firma),
                    "/paketGecmisi/", adisyonNo, "/kuryeTel"), cleanPhone);
            updates.put(FormHelpers.appendAllAndBuild(new StringBuilder("firmalar/").append(firma),
                    "/paketOzet/", adisyonNo, "/durum"), "yolda");
            updates.put(FormHelpers.appendAllAndBuild(new StringBuilder("firmalar/").append(firma),
                    "/paketOzet/", adisyonNo, "/kuryeTel"), cleanPhone);
        }
        boolean empty = updates.isEmpty();
        EmptyList emptyList = EmptyList.INSTANCE;
        if (!empty) {
            ClientProvider client = ClientProvider.instance;
            Map normalized = new LinkedHashMap<>(CapacityUtils.mapCapacity(updates.size()));
            for (Map.Entry entry : (Set<Map.Entry>) updates.entrySet()) {
                normalized.put(ListUtils3.joinToString(
                        ListUtils3.plus(emptyList, FirmaPaths.get((String) entry.getKey())), "/", null, 62),
                        entry.getValue());
            }
            client.update(normalized).onComplete(new PaketlerimCallback(this, (byte) 1));
        }
        StatusNotifier.setMode(this, "dagitim");
        DataStore db = new DataStore(emptyList, null);
        AppUtils.child3(db, "firmalar", firmaKodu, "merkez").listen(new MerkezCallback(db, firmaKodu, cleanPhone));
        ActivityLog.log(this, firmaKodu, "yolaCikti", courierName,
                ListUtils3.joinToString((Iterable) queued, ", ", new PackageLabelFormatter((byte) 4), 30), "");
        ToastUtil.show(this, "Yola \u00e7\u0131kt\u0131n\u0131z", 0);
        if (speechEnabled) {
            VoiceCommands.speak(this, "Yola \u00e7\u0131kt\u0131n\u0131z, iyi yolculuklar");
        }
        getStatePrefs().edit().putLong("yolaCikisZamani", System.currentTimeMillis()).apply();
        setYolaCikildi(true);
        TextView button = yolaCikButton;
        if (button == null) {
            Checks.failNull("btnYolaCik");
            throw null;
        }
        button.setText("Rota Belirle");
        if (queued.size() >= 2
                && !Checks.isEqual(getSharedPreferences("kurye_gecici", 0).getString("siraElleImza", null),
                JoinUtils.signature(queued))) {
            requestRouteOrder(queued, true);
            return;
        }
        refreshPackages(false);
    }

    public final void updateTourState(ArrayList list) {
        boolean tourActive = isYolaCikildi();
        boolean tourActiveCheck = isYolaCikildi();
        boolean anyActive = false;
        if (tourActiveCheck && !list.isEmpty()) {
            int size = list.size();
            for (int idx = 0; idx < size; idx++) {
                if (QueueNotifications.isActive(this, (DeliveryOrder) list.get(idx))) {
                    anyActive = true;
                    break;
                }
            }
        }
        if (tourActive && !anyActive && !list.isEmpty()) {
            int size = list.size();
            for (int idx = 0; idx < size; idx++) {
                DeliveryOrder order = (DeliveryOrder) list.get(idx);
                if (QueueNotifications.isCompleted(this, order.siparisKey)) {
                    StatusNotifier.setMode(this, "donus");
                    QueueHelper.checkNearbyAndNotify(this);
                    break;
                }
            }
        }
        setYolaCikildi(anyActive);
        TextView button = yolaCikButton;
        if (button == null) {
            Checks.failNull("btnYolaCik");
            throw null;
        }
        button.setText(anyActive ? "Rota Belirle" : "Yola \u00e7\u0131k");
        if (!anyActive) {
            getStatePrefs().edit().remove("yolaCikisZamani").apply();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_paketlerim);
        container = (LinearLayout) findViewById(R.id.containerPaketler);
        yolaCikButton = (Button) findViewById(R.id.btnYolaCikPaketlerim);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshPaketlerim);
        swipeRefresh.setOnRefreshListener(new PaketlerimCallback(this, (byte) 0));
        View button = yolaCikButton;
        if (button == null) {
            Checks.failNull("btnYolaCik");
            throw null;
        }
        button.setOnClickListener(new ClickListener(this, (byte) 19));
        if (isYolaCikildi()) {
            TextView label = yolaCikButton;
            if (label == null) {
                Checks.failNull("btnYolaCik");
                throw null;
            }
            label.setText("Rota Belirle");
        }
        voiceCommand = getIntent().getStringExtra("sesli");
        refreshPackages(false);
    }

    @Override
    public final void onResume() {
        BannerManager.mainHandler.post(new ScreenEventTask("paket", (byte) 4));
        super.onResume();
        PendingUploads.syncPending(this, new ActivityActionTask(this, (byte) 0));
        if (container != null) {
            refreshPackages(false);
            ActivityActionTask onApplications = new ActivityActionTask(this, (byte) 1);
            FormHelpers.collection("paket_ilani_basvurularim").fetch(new QueryCallback(onApplications, this, (byte) 18));
            Iterable current = (Iterable) packages;
            ArrayList firmCodes = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(current));
            for (DeliveryOrder order : (Iterable<DeliveryOrder>) current) {
                firmCodes.add(order.firmaKodu);
            }
            ArrayList nonEmpty = new ArrayList<>();
            int size = firmCodes.size();
            int idx = 0;
            while (idx < size) {
                Object code = firmCodes.get(idx);
                idx++;
                if (((String) code).length() > 0) {
                    nonEmpty.add(code);
                }
            }
            for (String firma : (List<String>) ListUtils3.toList(ListUtils3.toMutableSet(nonEmpty))) {
                if (firma.length() == 0) {
                    continue;
                }
                Context applicationContext = getApplicationContext();
                AppUtils.document("f", firma, "takip_ve_kanit_ayarlari")
                        .fetch(new SettingsListener(applicationContext, firma, (byte) 2));
            }
        }
    }

    @Override
    public final void onStart() {
        try {
            super.onStart();
            QueueNotifications.callback = new ActivityActionTask(this, (byte) 2);
            if (!isYolaCikildi()) {
                SharedPreferences accountPrefs = getSharedPreferences("hesap_kurye", 0);
                String phone = "";
                String storedPhone = accountPrefs.getString("telefon", "");
                String digitsOnly;
                if (storedPhone != null) {
                    StringBuilder digits = new StringBuilder();
                    int length = storedPhone.length();
                    for (int idx = 0; idx < length; idx++) {
                        char ch = storedPhone.charAt(idx);
                        if (Character.isDigit(ch)) {
                            digits.append(ch);
                        }
                    }
                    digitsOnly = digits.toString();
                } else {
                    digitsOnly = null;
                }
                if (digitsOnly != null) {
                    phone = digitsOnly;
                }
                if (phone.length() != 0) {
                    Iterable current = (Iterable) packages;
                    ArrayList firmCodes = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(current));
                    for (DeliveryOrder order : (Iterable<DeliveryOrder>) current) {
                        firmCodes.add(order.firmaKodu);
                    }
                    ArrayList nonEmpty = new ArrayList<>();
                    int size = firmCodes.size();
                    int idx = 0;
                    while (idx < size) {
                        Object code = firmCodes.get(idx);
                        idx++;
                        if (((String) code).length() > 0) {
                            nonEmpty.add(code);
                        }
                    }
                    Set firms = ListUtils3.toSet(nonEmpty);
                    if (firms.isEmpty()) {
                        String savedFirma = getSharedPreferences("kurye", 0).getString("firmaKodu", null);
                        if (savedFirma != null) {
                            firms = SetUtils.setOf(savedFirma);
                        } else {
                            firms = EmptySet.INSTANCE;
                        }
                    }
                    if (!firms.isEmpty()) {
                        Counter remaining = new Counter();
                        remaining.value = firms.size();
                        BooleanHolder found = new BooleanHolder();
                        for (String firma : (Set<String>) firms) {
                            ArrayList root = FirmaPaths.get("firmalar");
                            ArrayList rootPath = ListUtils3.plus(EmptyList.INSTANCE, root);
                            new DataStore(ListUtils3.plus(rootPath, FirmaPaths.get(firma)), null).child("canliTeslimatlar")
                                    .filter("kuryeTel", "alan").filter(phone, "esit")
                                    .listen(new TaskCallback(found, remaining, this, (byte) 19));
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onStop() {
        QueueNotifications.callback = null;
        super.onStop();
    }

    public final void updateActivePackageCount(int count) throws IOException {
        SharedPreferences prefs = getSharedPreferences("kurye", 0);
        String firmCode = prefs.getString("firmaKodu", null);
        if (firmCode == null) {
            return;
        }
        SharedPreferences staffPrefs = getSharedPreferences("hesap_kurye", 0);
        String phone = staffPrefs.getString("telefon", "bilinmeyen");
        if (phone == null) {
            phone = "bilinmeyen";
        }
        CharSequence phoneChars = phone;
        StringBuilder sb = new StringBuilder();
        int idx_ = 0;
        int len = phoneChars.length();
        while (idx_ < len) {
            char ch = phoneChars.charAt(idx_);
            boolean isDigit = Character.isDigit(ch);
            if (isDigit) {
                sb.append(ch);
            }
            idx_++;
        }
        String cleanPhone = sb.toString();
        DataStore refKurye = AppUtils.child4(new DataStore(EmptyList.INSTANCE, null), "firmalar", firmCode,
                "kuryeler", cleanPhone);
        if (count <= 0) {
            refKurye.child("aktifPaket").setValue(null);
            return;
        }
        refKurye.child("aktifPaket").child("toplamPaketSayisi").setValue(count);
    }

    public final void requestRouteOrder(List packages, boolean startTour) {
        try {
            RouteCallback callback = new RouteCallback(this, startTour, packages, (byte) 1);
            SharedPreferences prefs = getSharedPreferences("hesap_kurye", 0);
            String phone = "";
            String storedPhone = prefs.getString("telefon", "");
            if (storedPhone != null) {
                phone = storedPhone;
            }
            StringBuilder sb = new StringBuilder();
            int len = phone.length();
            for (int idx = 0; idx < len; idx++) {
                char ch = phone.charAt(idx);
                if (Character.isDigit(ch)) {
                    sb.append(ch);
                }
            }
            String cleanPhone = sb.toString();
            Iterable iterable = (Iterable) packages;
            ArrayList firmCodes = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable));
            for (DeliveryOrder order : (Iterable<DeliveryOrder>) iterable) {
                firmCodes.add(order.firmaKodu);
            }
            ArrayList compactCodes = new ArrayList<>();
            int size = firmCodes.size();
            int idx = 0;
            while (idx < size) {
                Object code = firmCodes.get(idx);
                idx++;
                if (((String) code).length() > 0) {
                    compactCodes.add(code);
                }
            }
            List uniqueCodes = ListUtils3.toList(ListUtils3.toMutableSet(compactCodes));
            if (cleanPhone.length() == 0 || uniqueCodes.isEmpty() || packages.size() < 2) {
                callback.onResult(null);
                return;
            }
            LinkedHashMap results = new LinkedHashMap<>();
            Counter remaining = new Counter();
            remaining.value = uniqueCodes.size();
            DataStore db = new DataStore(EmptyList.INSTANCE, null);
            for (String code : (List<String>) uniqueCodes) {
                AppUtils.child4(db, "firmalar", code, "kuryeler", cleanPhone)
                        .listen(new NumberCallback(results, code, db, cleanPhone, remaining, uniqueCodes, callback,
                        packages));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void loadFirmaName(ActionFunction listener, String str) {
        if (str.length() == 0) {
            return;
        }
        String str2 = (String) firmNames.get(str);
        if (str2 != null) {
            listener.invoke(str2);
            return;
        }
        ArrayList root = FirmaPaths.get("firmalar");
        ArrayList path = ListUtils3.plus(EmptyList.INSTANCE, root);
        new DataStore(path, null).child(str).child("firmaAdi").listen(new TaskCallback((byte) 18, this, listener, str));
    }

    public final SharedPreferences getStatePrefs() {
        return (SharedPreferences) prefsProvider.get();
    }

    public final boolean isYolaCikildi() {
        return getStatePrefs().getBoolean("yolaCikildiAktif", false);
    }

    public final void returnToPool(DeliveryOrder shipment) {
        try {
            String firmCode = shipment.firmaKodu;
            if (firmCode.length() == 0) {
                return;
            }
            String ticket = shipment.adisyonNo;
            String adId = firmCode;
            SharedPreferences staffPrefs = getSharedPreferences("hesap_kurye", 0);
            String staffName = staffPrefs.getString("adSoyad", "");
            if (staffName == null) {
                staffName = "Kurye";
            }

            JSONObject eventData = AppUtils.jsonStringPair("adisyonNo", ticket);
            eventData.put("musteriAdi", shipment.musteriAdi);
            eventData.put("telefon", shipment.telefon);
            eventData.put("adres", shipment.adres);
            eventData.put("aciklama", shipment.aciklama);
            eventData.put("siparisNo", shipment.siparisNo);
            eventData.put("fisNo", shipment.fisNo);
            eventData.put("urunler", shipment.urunler);
            eventData.put("genelToplam", shipment.genelToplam);
            eventData.put("platform", shipment.platform);
            eventData.put("zaman", System.currentTimeMillis());
            eventData.put("kuryeAd", staffName);
            eventData.put("olayTur", "kuryeBirakti");
            eventData.put("olayRenk", "#FB8C00");
            String rawJson = eventData.toString();

            String queueKey = shipment.siparisKey.length() == 0
                    ? (ticket.length() == 0 ? "legacy_" + shipment.gelisZamani : ticket)
                    : shipment.siparisKey;

            CourierSync2.enqueueAction(this, new PendingOperation(
                    "havuzaGeri", adId, queueKey, adId, null, null, 0, rawJson, 737));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void sendIadeStep(DeliveryOrder shipment, String action) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("adisyon", shipment.adisyonNo);
            payload.put("adim", action);
            ApiClient2.post("iade_kurye_adimi", payload).onComplete(new PaketlerimCallback(this, (byte) 2));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void renderPackageList() {
        ViewGroup parent = container;
        if (parent == null) {
            Checks.failNull("container");
            throw null;
        }
        parent.removeAllViews();
        SimpleDateFormat dateFmt = new SimpleDateFormat("HH:mm", new Locale("tr"));
        getSharedPreferences("kurye", 0).getString("firmaKodu", null);
        List activeList;
        if (isYolaCikildi()) {
            ArrayList filtered = new ArrayList<>();
            activeList = filtered;
            for (Object o : (Iterable) packages) {
                if (QueueNotifications.isActive(this, (DeliveryOrder) o)) {
                    filtered.add(o);
                }
            }
        } else {
            activeList = EmptyList.INSTANCE;
        }
        List queued = QueueNotifications.filterPackages(this, packages);
        if (((Collection) activeList).isEmpty()) {
            activeList = queued;
        }
        // Packages not shown as active cards are listed afterwards as waiting ones
        ArrayList holding = new ArrayList<>();
        outer:
        for (Object o : (Iterable) packages) {
            DeliveryOrder pkg = (DeliveryOrder) o;
            for (DeliveryOrder shown : (Iterable<DeliveryOrder>) activeList) {
                if (shown.id == pkg.id) {
                    continue outer;
                }
            }
            holding.add(o);
        }

        if (activeList.isEmpty()) {
            TextView txtNoActive = new TextView(this);
            txtNoActive.setText("\u00dczerinizde aktif paket yok");
            txtNoActive.setPadding(0, 32, 0, 32);
            ViewGroup parent2 = this.container;
            if (parent2 == null) {
                Checks.failNull("container");
                throw null;
            }
            parent2.addView(txtNoActive);
            return;
        }
        if (activeList.size() >= 2) {
            Button btnOpt = new Button(this);
            btnOpt.setText("En k\u0131sa s\u0131ra");
            btnOpt.setOnClickListener(new ActionListener(this, activeList, (byte) 7));
            ViewGroup.MarginLayoutParams btnLp = new LinearLayout.LayoutParams(-1, -2);
            btnLp.setMargins(0, 0, 0, 16);
            ViewGroup parent3 = this.container;
            if (parent3 == null) {
                Checks.failNull("container");
                throw null;
            }
            parent3.addView(btnOpt, btnLp);
        }
        Iterator iterator = activeList.iterator();
        int checkCount = 0;
        while (iterator.hasNext()) {
            Object o = iterator.next();
            int i = checkCount + 1;
            if (checkCount < 0) {
                ListFactory.throwIndexOverflow();
                throw null;
            }
            DeliveryOrder order = (DeliveryOrder) o;
            LinearLayout card = new LinearLayout(this);
            card.setOrientation(1);
            card.setPadding(16, 16, 16, 16);
            card.setBackgroundResource(R.drawable.kart_arkaplan);
            ViewGroup.MarginLayoutParams cardLp = new LinearLayout.LayoutParams(-1, -2);
            cardLp.setMargins(0, 0, 0, 16);
            card.setLayoutParams(cardLp);
            int orderId = order.id;
            String quotedReceiptNo = order.fisNo;
            String cardOrderNo = order.siparisNo;
            String cardPlatform = order.platform;
            String custName = order.musteriAdi;
            String adisyonNo = order.adisyonNo;
            String cardAciklama = order.aciklama;
            double cardTotal = order.genelToplam;
            boolean delivered = order.teslimAlindi;
            String urunler = order.urunler;
            int orderIndex = checkCount;
            boolean isExpanded = this.expandedIds.contains(Integer.valueOf(orderId));
            String displayName = custName.length() > 0 ? custName : "\u0130simsiz";
            boolean isReady = Checks.isEqual(order.durum, "hazir");
            card.setAlpha(isReady ? 1.0f : 0.5f);
            String sec = order.firmaKodu;
            TextView txtSummary = new TextView(this);
            String durum = isReady ? "[HAZIR]" : "[HAVUZ / HAZIRLANIYOR]";
            String lock = !isReady ? "\n\u23f3 Haz\u0131rlan\u0131yor - hen\u00fcz al\u0131namaz" : "";
            String gr = (String) this.firmNames.get(sec);
            txtSummary.setText(buildPackageText(this, order, durum, orderIndex, displayName, dateFmt, lock,
                    gr == null ? "" : gr));
            FirmaNameCallback nameListener = new FirmaNameCallback(txtSummary, this, order, durum, orderIndex,
                    displayName, dateFmt, lock);
            loadFirmaName(nameListener, sec);
            txtSummary.setTextSize(15.0f);
            if (isReady) {
                txtSummary.setOnClickListener(new PackageActionListener(this, order, (byte) 2));
            }
            card.addView(txtSummary);
            Button btnDeliver = new Button(this);
            if (delivered) {
                btnDeliver.setText("Teslim Al\u0131nd\u0131 \u2713");
                btnDeliver.setEnabled(false);
            } else if (!isReady) {
                btnDeliver.setText("Teslim al (hen\u00fcz haz\u0131r de\u011fil)");
                btnDeliver.setEnabled(false);
            } else {
                Number ilanId = PendingUploads.parseIlanId(adisyonNo);
                if (ilanId != null && !PendingUploads.hasPendingImage(this, ilanId.longValue(), "alis")) {
                    btnDeliver.setText("Teslim al (\u00f6nce al\u0131\u015f resmi \u00e7ekin)");
                    btnDeliver.setEnabled(false);
                } else {
                    btnDeliver.setText("Teslim al");
                    btnDeliver.setOnClickListener(new DeliverClickListener(order, this, sec));
                }
            }
            Button btnPharmacyMap = new Button(this);
            String data = (String) firmNames.get(sec);
            String sub = data != null ? data : "Firma";
            btnPharmacyMap.setText(sub.concat(" haritada a\u00e7"));
            FieldActionHandler titleListener = new FieldActionHandler(btnPharmacyMap, (byte) 2);
            loadFirmaName(titleListener, sec);
            btnPharmacyMap.setOnClickListener(new ActionListener(sec, this, (byte) 8));
            card.addView(btnPharmacyMap);
            card.addView(btnDeliver);
            if (isReady) {
                Button btnActionButton = new Button(this);
                boolean exchange = isExchangeReturn(order);
                boolean cashPickup = isPurchaseOrder(order);
                String label = exchange
                        ? (getSharedPreferences("iade", 0).getBoolean("aldi_" + adisyonNo, false)
                            ? "\u0130adeyi Teslim Ettim"
                            : (StringUtils.contains(cardPlatform, "De\u011fi\u015fim", false)
                                ? "Teslim Ettim, \u00dcr\u00fcn\u00fc Ald\u0131m"
                                : "\u00dcr\u00fcn\u00fc Teslim Ald\u0131m"))
                        : (cashPickup ? "M\u00fc\u015fteriden Ald\u0131m" : "Teslim et");
                btnActionButton.setText(label);
                if (!isYolaCikildi()) {
                    String newLabel = exchange
                            ? "\u00dcr\u00fcn\u00fc Teslim Ald\u0131m"
                            : (cashPickup ? "M\u00fc\u015fteriden Ald\u0131m" : "Teslim et");
                    btnActionButton.setEnabled(false);
                    btnActionButton.setText(newLabel + " (\u00d6nce yola \u00e7\u0131k)");
                } else {
                    Number photoOrderId = PendingUploads.parseIlanId(adisyonNo);
                    if (photoOrderId != null
                            && !PendingUploads.hasPendingImage(this, photoOrderId.longValue(), "teslim")) {
                        btnActionButton.setEnabled(false);
                        btnActionButton.setText("Teslim et (\u00f6nce teslim resmi \u00e7ekin)");
                    }
                }
                PackageActionListener packageListener = new PackageActionListener(this, order, (byte) 3);
                btnActionButton.setOnClickListener(packageListener);
                card.addView(btnActionButton);
            }
            Number ilanIdPhoto = PendingUploads.parseIlanId(adisyonNo);
            if (ilanIdPhoto != null) {
                long ilanId = ilanIdPhoto.longValue();
                String photoKind = order.odemeSekli;
                Double positiveTotal = cardTotal;
                if (!(cardTotal > 0.0)) {
                    positiveTotal = null;
                }
                double chosen;
                if (positiveTotal != null) {
                    chosen = positiveTotal;
                } else {
                    chosen = order.tutar;
                }
                String kindLower = photoKind.toLowerCase(Locale.ROOT);
                double cashAmt = StringUtils.contains(kindLower, "nakit", false) ? chosen : 0.0;
                double cardAmt = !StringReplacer.startsWith(kindLower, "kredi", false) && !kindLower.equals("kart")
                        && !kindLower.equals("pos") ? 0.0 : chosen;
                Pattern commData = Pattern.compile("\u00dccret: ([0-9]+(?:[.,][0-9]+)?) TL");
                Matcher ratePattern = commData.matcher(cardAciklama);
                MatchResultOpt feeMatch = RegexHelper.find(ratePattern, 0, cardAciklama);
                String matched;
                Double commissionAmt;
                if (feeMatch != null && (matched = (String) ((MatchGroupList) feeMatch.groupValues()).get(1)) != null) {
                    commissionAmt = DoubleParser.parse(StringReplacer.replace(matched, ",", "."));
                } else {
                    commissionAmt = null;
                }
                boolean periodPay = StringUtils.contains(cardAciklama, "haftal\u0131k \u00f6deme", false)
                        || StringUtils.contains(cardAciklama, "cari \u00f6deme", false);
                String balanceInfo = PaymentFormatter.describePayment(cashAmt, cardAmt, commissionAmt, periodPay);
                if (balanceInfo != null) {
                    TextView txtBalance = new TextView(this);
                    txtBalance.setText(balanceInfo);
                    txtBalance.setTextColor(-4959479);
                    txtBalance.setTypeface(txtBalance.getTypeface(), 1);
                    txtBalance.setPadding(8, 8, 8, 8);
                    card.addView(txtBalance);
                }
                if (getSharedPreferences("ilan_resimleri", 0).getBoolean("birakma_" + ilanId, false)) {
                    TextView txtDropPending = new TextView(this);
                    txtDropPending.setText("\u23f3 B\u0131rakma iste\u011finiz i\u015fletme onay\u0131nda");
                    txtDropPending.setTextColor(-4959479);
                    txtDropPending.setPadding(8, 8, 8, 8);
                    card.addView(txtDropPending);
                }
                String kind = delivered ? "teslim" : "alis";
                Button btnPhoto = new Button(this);
                btnPhoto.setText(kind.equals("alis") ? "\ud83d\udcf7 Al\u0131\u015f resmi \u00e7ek"
                        : "\ud83d\udcf7 Teslim resmi \u00e7ek");
                btnPhoto.setAllCaps(false);
                PhotoCaptureListener photoListener = new PhotoCaptureListener(this, ilanId, kind);
                btnPhoto.setOnClickListener(photoListener);
                card.addView(btnPhoto);
                if (delivered && !PendingUploads.hasPendingImage(this, ilanId, "alis")) {
                    Button btnLate = new Button(this);
                    btnLate.setText("\ud83d\udcf7 Al\u0131\u015f resmi \u00e7ek (iste\u011fe ba\u011fl\u0131)");
                    btnLate.setAllCaps(false);
                    PhotoClickListener lateListener = new PhotoClickListener(this, ilanId, (byte) 0);
                    btnLate.setOnClickListener(lateListener);
                    card.addView(btnLate);
                }
                Button btnReceipt = new Button(this);
                btnReceipt.setText("\u00d6deme / fi\u015f");
                btnReceipt.setAllCaps(false);
                PhotoClickListener receiptListener = new PhotoClickListener(this, ilanId, (byte) 1);
                btnReceipt.setOnClickListener(receiptListener);
                card.addView(btnReceipt);
            }
            if (!isReady) {
                btnPharmacyMap.setEnabled(false);
            }
            if (isExpanded && isReady) {
                TextView txtDivider = new TextView(this);
                txtDivider.setText("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
                txtDivider.setPadding(0, 12, 0, 8);
                card.addView(txtDivider);
                TextView txtDetail = new TextView(this);
                StringBuilder detailBuilder = new StringBuilder();
                detailBuilder.append("M\u00fc\u015fteri: " + displayName + "\n");
                detailBuilder.append("Adres: " + order.adres + "\n");
                if (cardAciklama.length() > 0) {
                    detailBuilder.append("A\u00e7\u0131klama: " + cardAciklama + "\n");
                }
                if (cardOrderNo.length() > 0) {
                    detailBuilder.append("Sipari\u015f No: " + cardOrderNo + "\n");
                }
                if (quotedReceiptNo.length() > 0) {
                    detailBuilder.append("Fi\u015f No: " + quotedReceiptNo + "\n");
                }
                if (urunler.length() > 0) {
                    String productsLabel = !StringUtils.contains(urunler, "\u2199 Al\u0131nacak", false)
                            && !StringUtils.contains(urunler, "\u2197 G\u00f6t\u00fcr\u00fclecek", false)
                            ? "Al\u0131nacak \u00dcr\u00fcnler:\n" : "\u00dcr\u00fcnler:\n";
                    detailBuilder.append(FormHelpers.concatEnding('\n', productsLabel, urunler));
                }
                if (cardTotal > 0.0) {
                    detailBuilder.append("Genel Toplam: "
                            + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(cardTotal)}, 1))
                            + " TL\n");
                }
                CharSequence content = StringUtils.trim(detailBuilder.toString());
                txtDetail.setText(content.toString());
                txtDetail.setTextSize(14.0f);
                card.addView(txtDetail);
                TextView txtPhone = new TextView(this);
                txtPhone.setText("\u260e " + order.telefon);
                txtPhone.setTextSize(16.0f);
                txtPhone.setTextColor(-15374912);
                txtPhone.setPadding(0, 12, 0, 0);
                PackageActionListener phoneClickListener = new PackageActionListener(order, this, (byte) 0);
                txtPhone.setOnClickListener(phoneClickListener);
                card.addView(txtPhone);
                Button btnMap = new Button(this);
                String addrKey = order.siparisKey;
                Object note = "";
                String raw;
                KeyValue kv;
                if (addrKey != null && addrKey.length() != 0
                        && (raw = getSharedPreferences("alis_adresleri", 0).getString(addrKey, null)) != null) {
                    List parts = StringUtils.split(raw, new String[]{"\u0001"});
                    Object address = parts.get(0);
                    if (1 < parts.size()) {
                        note = parts.get(1);
                    }
                    kv = new KeyValue(address, note);
                } else {
                    kv = null;
                }
                String cleanAddr;
                if (kv == null || (cleanAddr = (String) kv.key) == null || delivered) {
                    cleanAddr = null;
                }
                btnMap.setText(cleanAddr != null ? "Al\u0131\u015f adresine git" : "Haritada A\u00e7");
                DeliverClickListener mapListener = new DeliverClickListener(this, cleanAddr, order);
                btnMap.setOnClickListener(mapListener);
                card.addView(btnMap);
                if (isPurchaseOrder(order)) {
                    TextView txtBounce = new TextView(this);
                    String upTr = StringUtils.trim(cardPlatform).toString().toUpperCase(new Locale("tr"));
                    txtBounce.setText("\u21c4 " + upTr + ": m\u00fc\u015fteriden al, i\u015fletmeye getir");
                    txtBounce.setTextColor(-16295547);
                    txtBounce.setBackgroundColor(-2034946);
                    txtBounce.setPadding(16, 8, 16, 8);
                    card.addView(txtBounce);
                }
                Button btnDeliverOptions = new Button(this);
                btnDeliverOptions.setText("\u22ef Di\u011fer");
                PackageActionListener optionsListener = new PackageActionListener(order, this, (byte) 1);
                btnDeliverOptions.setOnClickListener(optionsListener);
                card.addView(btnDeliverOptions);
            }
            LinearLayout reorderRow = new LinearLayout(this);
            reorderRow.setOrientation(0);
            reorderRow.setGravity(17);
            reorderRow.setPadding(0, 12, 0, 0);
            Button btnUp = new Button(this);
            btnUp.setText("\u25b2");
            btnUp.setContentDescription("Yukar\u0131 ta\u015f\u0131");
            btnUp.setEnabled(orderIndex > 0);
            List list = activeList;
            PackageMoveClickListener upListener = new PackageMoveClickListener(this, list, orderIndex, (byte) 0);
            btnUp.setOnClickListener(upListener);
            Button btnDown = new Button(this);
            btnDown.setText("\u25bc");
            btnDown.setContentDescription("A\u015fa\u011f\u0131 ta\u015f\u0131");
            btnDown.setEnabled(orderIndex < list.size() - 1);
            PackageMoveClickListener downListener = new PackageMoveClickListener(this, list, orderIndex, (byte) 1);
            btnDown.setOnClickListener(downListener);
            if (!isReady) {
                btnUp.setEnabled(false);
                btnDown.setEnabled(false);
            }
            reorderRow.addView(btnUp, new LinearLayout.LayoutParams(0, -2, 1.0f));
            reorderRow.addView(btnDown, new LinearLayout.LayoutParams(0, -2, 1.0f));
            card.addView(reorderRow);
            ViewGroup parent4 = this.container;
            if (parent4 == null) {
                Checks.failNull("container");
                throw null;
            }
            parent4.addView(card);
            checkCount = i;
        }
        int tourCount = 0;
        for (Object o : (Iterable) holding) {
            int i = tourCount + 1;
            if (tourCount < 0) {
                ListFactory.throwIndexOverflow();
                throw null;
            }
            DeliveryOrder order = (DeliveryOrder) o;
            LinearLayout card = new LinearLayout(this);
            card.setOrientation(1);
            card.setPadding(16, 16, 16, 16);
            card.setBackgroundResource(R.drawable.kart_arkaplan);
            card.setAlpha(0.45f);
            ViewGroup.MarginLayoutParams cardLp = new LinearLayout.LayoutParams(-1, -2);
            cardLp.setMargins(0, 0, 0, 16);
            card.setLayoutParams(cardLp);
            String custName = order.musteriAdi;
            String displayName = custName.length() > 0 ? custName : "\u0130simsiz";
            TextView txt = new TextView(this);
            txt.setText((activeList.size() + tourCount + 1) + ". " + displayName + " - Adisyon " + order.adisyonNo
                    + "\n" + order.adres + "\nGeli\u015f: " + dateFmt.format(new Date(order.gelisZamani))
                    + "\n\u23f3 Bu tur teslim edilince aktif olur");
            txt.setTextSize(15.0f);
            card.addView(txt);
            ViewGroup parent5 = this.container;
            if (parent5 == null) {
                Checks.failNull("container");
                throw null;
            }
            parent5.addView(card);
            tourCount = i;
        }
    }

    // The names the handlers call these by.
    public final void showPackages(List list, boolean startTour) {
        requestRouteOrder(list, startTour);
    }

    public final void reorderPackages(List list, int from, int to) {
        swapPackages(list, from, to);
    }

    public final void setDepartedState(boolean active) {
        setYolaCikildi(active);
    }

    public final void reload(boolean force) {
        refreshPackages(force);
    }

    public final void showCourierPackages(String firmaKodu, String cleanPhone, String courierName) {
        markDeparted(firmaKodu, cleanPhone, courierName);
    }

    public final void publishDeparture(String firmaKodu, String cleanPhone, String courierName) {
        markDeparted(firmaKodu, cleanPhone, courierName);
    }

    // A package chosen by voice: picked up or delivered, as the voice command asked.
    public final void select(DeliveryOrder order) {
        if (voicePickUp) {
            new DeliverClickListener(order, this, order.firmaKodu).onClick(null);
        } else {
            askDeliveryByVoice(order);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
