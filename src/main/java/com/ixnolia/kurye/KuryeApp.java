/*
 * Sets up process-wide state when the application starts. It maps nine color names to theme styles
 * and registers a series of activity lifecycle callbacks, most of them sharing one
 * ActivityActionMapper. It replays queued data writes from the cache and files directories,
 * creates a high-importance notification channel, and reloads the kasa queue from JSON. It then
 * schedules a 20-second repeating task for that queue. Exclusion sets built from the sign-in
 * screens and AuthHelper's list are handed to the guard, banner, dialog and screen-guard
 * components. A crash handler is installed last.
 */
package com.ixnolia.kurye;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.esnavia.calisan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionResolver;
import unnamed.ActivityActionMapper;
import unnamed.ActivityGuard;
import unnamed.ActivityHooks;
import unnamed.ActivityLogger;
import unnamed.ActivityRecorder;
import unnamed.AlertTracker;
import unnamed.AppContextHolder;
import unnamed.AuthHelper;
import unnamed.RoleNavigator;
import unnamed.BannerManager;
import unnamed.CallbackHandler;
import unnamed.CallbackRegistry;
import unnamed.CapacityUtils;
import unnamed.ClientProvider;
import unnamed.ConfigHolder;
import unnamed.CrashHandler;
import unnamed.DelayedRunnable;
import unnamed.DialogHelper;
import unnamed.DialogLifecycleCallbacks;
import unnamed.FailureResult;
import unnamed.FileStore;
import unnamed.KasaQueue;
import unnamed.KeyValue;
import unnamed.LifecycleTracker;
import unnamed.ListUtils3;
import unnamed.MapFactory;
import unnamed.PendingWrite;
import unnamed.QueueEntry;
import unnamed.Schedulers;
import unnamed.ScreenGuard;
import unnamed.ScreenStates;
import unnamed.SetUtils;
import unnamed.ThemeRegistry;
import unnamed.ThemeTracker;
import unnamed.WorkQueue;
import unnamed.WriteTask;

public final class KuryeApp extends Application {
    // The marker that handlers read from the application class when they first touch it.
    public static final int ZERO = 0;

    @Override
    public final void onCreate() {
        super.onCreate();

        // This mapper is shared by the theme resolver, the banner resolver, ActivityHooks tags 0
        // to 2 and both DialogLifecycleCallbacks.
        ActivityActionMapper mapper = new ActivityActionMapper((byte) 12);
        // The three sign-in and registration screens are later merged with AuthHelper's list to
        // form the guard and banner exclusion sets.
        Set authActivities = SetUtils.setOf(new Class[]{GirisActivity.class, RegisterActivity.class, KimlikTamamlaActivity.class});

        // Nine color keys map to style resources, and "yesil" maps to the base AppTheme.
        KeyValue[] themePairs = new KeyValue[9];
        themePairs[0] = new KeyValue("yesil", R.style.AppTheme);
        themePairs[1] = new KeyValue("mavi", R.style.AppTheme_Mavi);
        themePairs[2] = new KeyValue("mor", R.style.AppTheme_Mor);
        themePairs[3] = new KeyValue("turuncu", R.style.AppTheme_Turuncu);
        themePairs[4] = new KeyValue("kirmizi", R.style.AppTheme_Kirmizi);
        themePairs[5] = new KeyValue("pembe", R.style.AppTheme_Pembe);
        themePairs[6] = new KeyValue("turkuaz", R.style.AppTheme_Turkuaz);
        themePairs[7] = new KeyValue("lacivert", R.style.AppTheme_Lacivert);
        themePairs[8] = new KeyValue("antrasit", R.style.AppTheme_Antrasit);
        Map themeMap = MapFactory.fromPairs(themePairs);
        ActionResolver themeResolver = new ActionResolver(mapper, (byte) 0);

        // Field reads below force class initialization
        List themeEntries = ThemeRegistry.entries;
        Set themeKeys = themeMap.keySet();
        // The capacity is sized for the nine keys plus one. Adding "yesil" again changes nothing
        // because it is already a key, so the set holds nine names in insertion order.
        LinkedHashSet allThemeKeys = new LinkedHashSet<>(CapacityUtils.mapCapacity(themeKeys.size() + 1));
        allThemeKeys.addAll(themeKeys);
        allThemeKeys.add("yesil");
        ThemeRegistry.themeKeys = allThemeKeys;
        ThemeRegistry.initialized = true;
        // A WeakHashMap drops an entry once its key is no longer referenced elsewhere.
        WeakHashMap appliedThemes = new WeakHashMap<>();
        registerActivityLifecycleCallbacks(new ThemeTracker(appliedThemes, themeResolver, themeMap));

        // Reading INSTANCE initializes ActivityRecorder before the logger callback is registered.
        ActivityRecorder recorder = ActivityRecorder.INSTANCE;
        registerActivityLifecycleCallbacks(new ActivityLogger());

        boolean configReady = ConfigHolder.ready;
        ConfigHolder.app = this;
        registerActivityLifecycleCallbacks(new ActivityHooks(mapper, (byte) 1));

        // The started flag is set under LOCK only after a context is found. If no context is
        // available, a later caller can still try again.
        synchronized (WorkQueue.LOCK) {
            if (!WorkQueue.started) {
                // AppContextHolder.context is only assigned further down in this method, so on a
                // fresh start this normally falls back to ClientProvider. Any throwable from it is
                // wrapped in FailureResult and becomes a null context, and the queue stays
                // unstarted.
                Context context = AppContextHolder.context;
                if (context == null) {
                    Object result;
                    try {
                        ClientProvider provider = ClientProvider.getInstance();
                        provider.ensureAlive();
                        result = provider.context;
                    } catch (Throwable e) {
                        result = new FailureResult(e);
                    }
                    context = (Context) (result instanceof FailureResult ? null : result);
                }
                if (context != null) {
                    WorkQueue.started = true;
                    WorkQueue.cache.directory = new File(context.getCacheDir(), "veri-onbellek");
                    // Cutoff is one day before now
                    List pending = WorkQueue.writeLog.loadPending(new File(context.getFilesDir(), "veri-yazim-kuyrugu.json"),
                            System.currentTimeMillis() - 86400000L);
                    if (!pending.isEmpty()) {
                        Log.i("VeriSupabase", "Önceki oturumdan " + pending.size() + " yazım gönderilecek");
                    }
                    // Each saved write is submitted to writeExecutor, and lastWrite ends up
                    // holding the Future of the last one. The inner lock is the same LOCK already
                    // held, so the reentrant monitor does not block here.
                    for (PendingWrite write : (List<PendingWrite>) pending) {
                        synchronized (WorkQueue.LOCK) {
                            WorkQueue.lastWrite = WorkQueue.writeExecutor.submit(new WriteTask(write, null, (byte) 3));
                        }
                    }
                }
            }
        }

        DialogHelper.install(this);
        Set excludedActivities = AuthHelper.excludedActivities;
        // The guard gets the sign-in screens plus AuthHelper's list, and the banner gets its own
        // set built the same way.
        ActivityGuard.excluded = SetUtils.plus(authActivities, excludedActivities);
        AppContextHolder.context = getApplicationContext();
        registerActivityLifecycleCallbacks(new LifecycleTracker((byte) 2));
        LinkedHashSet bannerExcluded = SetUtils.plus(authActivities, excludedActivities);
        BannerManager.actionResolver = new ActionResolver(mapper, (byte) 1);
        BannerManager.excludedActivities = bannerExcluded;
        registerActivityLifecycleCallbacks(new LifecycleTracker((byte) 0));
        ActivityActionMapper bannerMapper = new ActivityActionMapper((byte) 13);
        CallbackHandler bannerHandler = new CallbackHandler((byte) 14);
        BannerManager.actionMapper = bannerMapper;
        BannerManager.callbackHandler = bannerHandler;
        AuthHelper.loginActivity = GirisActivity.class;
        // The courier sign-in is also where a dual-role account switches back to (RoleNavigator).
        RoleNavigator.targetClass = GirisActivity.class;

        // The channel uses id "rezerve_uyari" with high importance. Creating a channel with an
        // existing id on a later launch does not add a second one.
        NotificationChannel channel = new NotificationChannel("rezerve_uyari", "Rezerve Paket Uyarıları", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("Rezerve paketlerin havuz vaktine yaklaşıldığında bildirim verir");
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

        KasaQueue kasaQueue = KasaQueue.INSTANCE;
        synchronized (KasaQueue.class) {
            // KasaQueue.file doubles as the "already loaded" marker. The load, the callback
            // registration and the schedule therefore run once per process.
            if (KasaQueue.file == null) {
                File file = new File(getApplicationContext().getFilesDir(), "kasa-kuyrugu.json");
                KasaQueue.file = file;
                if (file.exists()) {
                    try {
                        JSONArray array = new JSONArray(FileStore.readText(file));
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = array.getJSONObject(i);
                            ArrayList entries = KasaQueue.entries;
                            String id = item.getString("id");
                            String islem = item.getString("islem");
                            JSONObject payload = item.getJSONObject("p");
                            // "ozet" and "deneme" are optional and default to "" and 0. "id",
                            // "islem", "p" and "zaman" are required, and a missing one throws and
                            // ends the loop.
                            String ozet = item.optString("ozet");
                            long zaman = item.getLong("zaman");
                            int deneme = item.optInt("deneme");
                            String hata = item.optString("hata");
                            // hata is kept only when it is a non-empty string. A missing key, a
                            // JSON null (which optString would return as the text "null") and ""
                            // all become null.
                            if (!item.isNull("hata")) {
                                if (hata.length() <= 0) {
                                    hata = null;
                                }
                            } else {
                                hata = null;
                            }
                            entries.add(new QueueEntry(id, islem, payload, ozet, zaman, deneme, hata));
                        }
                    } catch (Throwable e) {
                        // An unreadable queue file is skipped
                    }
                }
                CallbackRegistry.register(false, new ActivityActionMapper((byte) 5));
                // Tag 13 runs every 20 seconds, the first time 20 seconds after start. If entries
                // are already pending, tag 14 is also queued on WorkQueue.executor right away
                // instead of waiting for the first tick.
                Schedulers.scheduler.scheduleWithFixedDelay(new DelayedRunnable((byte) 13), 20L, 20L, TimeUnit.SECONDS);
                if (!KasaQueue.INSTANCE.pending().isEmpty()) {
                    WorkQueue.executor.execute(new DelayedRunnable((byte) 14));
                }
            }
        }

        // The dialog callbacks and ScreenGuard use only AuthHelper's set, without the three
        // sign-in screens added above.
        Set dialogExcluded = AuthHelper.excludedActivities;
        AlertDialog currentDialog = AlertTracker.currentDialog;
        registerActivityLifecycleCallbacks(new DialogLifecycleCallbacks(dialogExcluded, mapper, (byte) 0));
        Map screenStates = ScreenStates.states;
        registerActivityLifecycleCallbacks(new DialogLifecycleCallbacks(dialogExcluded, mapper, (byte) 1));
        boolean guardActive = ScreenGuard.active;
        ScreenGuard.excluded = ListUtils3.toSet(dialogExcluded);
        registerActivityLifecycleCallbacks(new ActivityHooks(mapper, (byte) 0));
        registerActivityLifecycleCallbacks(new ActivityHooks(mapper, (byte) 2));

        // The handler is installed last, and the previous default handler is handed to
        // CrashHandler.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, previousHandler));
    }
}
