/*
 * Runs one of several distinct callbacks, with the kind byte picking the branch and each branch
 * recasting the shared fields owner, payload, delayMillis and extra to the types it needs.
 * schedule hands a Runnable or Callable to a SchedulerHost executor. retryFailedEvents raises
 * retry counts on stored events, drops those at the limit and queues a retry alarm. onSuccess
 * reacts to a result in one of three ways: it saves a preference and shows a toast, shows a
 * summary dialog, or redraws a device screen. The casts succeed only when the constructor got the
 * types the matching branch expects, so kind and field types must be chosen together.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnolia.kurye.SirketCihaziActivity;
import com.ixnolia.yonetici.PatronActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class RetryTask implements ScheduledTaskSource, SuccessCallback, RetryCallback {

    /**
     * Always produces kind 2, the branch of onSuccess that records a saved picture, so the
     * argument types here match that branch's casts.
     */
    public RetryTask(AppContext appContext, long j, String str, Task task) {
        this.kind = 2;
        this.owner = appContext;
        this.delayMillis = j;
        this.payload = str;
        this.extra = task;
    }

    /**
     * Differs from the next constructor only in where delayMillis sits among the arguments; both
     * take kind as the last argument.
     */
    public RetryTask(Object obj, Object obj2, long j, Object obj3, byte b) {
        this.kind = b;
        this.owner = obj;
        this.payload = obj2;
        this.delayMillis = j;
        this.extra = obj3;
    }

    public RetryTask(Object obj, Object obj2, Object obj3, long j, byte b) {
        this.kind = b;
        this.owner = obj;
        this.payload = obj2;
        this.extra = obj3;
        this.delayMillis = j;
    }

    // Selects which behaviour this instance carries out.
    public final byte kind;
    public final Object owner;
    public final Object payload;
    public final long delayMillis;
    public final Object extra;

    @Override
    public final ScheduledFuture schedule(FutureCompleter scheduleArgs) {
        switch (kind) {
            case 0:
                final Runnable runnable = (Runnable) payload;
                final TimeUnit timeUnit = (TimeUnit) extra;
                final SchedulerHost schedulerHost = (SchedulerHost) owner;
                final long time = delayMillis;
                // The task is wrapped together with scheduleArgs, so the completer is tied to the
                // scheduled work rather than the raw Runnable.
                return schedulerHost.executor.schedule(new RunnableTask(schedulerHost, runnable, scheduleArgs, (byte) 1), time, timeUnit);
            default:
                Callable callable = (Callable) payload;
                TimeUnit timeUnit2 = (TimeUnit) extra;
                SchedulerHost schedulerHost2 = (SchedulerHost) owner;
                long j = delayMillis;
                return schedulerHost2.executor.schedule(new CallableTask(schedulerHost2, callable, scheduleArgs), j, timeUnit2);
        }
    }

    @Override
    public final Object retryFailedEvents() {
        RetryHost retryHost = (RetryHost) owner;
        Iterable iterable = (Iterable) payload;
        RetryCompletion retryCompletion = (RetryCompletion) extra;
        EventDatabaseHelper eventDatabaseHelper = retryHost.database;
        // With no ids the database is left untouched, but the retry alarm below is still queued.
        if (iterable.iterator().hasNext()) {
            String sql = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ".concat(EventDatabaseHelper.toIdList(iterable));
            SQLiteDatabase database = eventDatabaseHelper.getDatabase();
            database.beginTransaction();
            try {
                database.compileStatement(sql).execute();
                // Counting has to happen before the DELETE below, otherwise the rows would be gone
                // and no drops would be recorded; one row comes back per transport_name.
                Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                        null);
                try {
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        eventDatabaseHelper.recordDroppedEvents(count, EventDropReason.MAX_RETRIES_REACHED, transportName);
                    }
                } finally {
                    cursor.close();
                }
                // The cutoff of 16 must stay equal to the one in the count query, or rows would be
                // deleted without being recorded, or recorded without being deleted.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                // If anything above throws, this is skipped and endTransaction rolls back the
                // increment, the drop records and the delete together.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        // Alarm time is the clock's now plus delayMillis, for example now 1000 with delay 30000
        // gives 31000.
        long now = retryHost.clock.now() + delayMillis;
        RetryAlarmEvent retryAlarmEvent = new RetryAlarmEvent(now, retryCompletion);
        eventDatabaseHelper.enqueue(retryAlarmEvent);
        return null;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 2:
                AppContext appContext = (AppContext) owner;
                String str = (String) payload;
                Task task = (Task) extra;
                // Throws NullPointerException if payload is null, before any preference is
                // written.
                str.getClass();
                // The key joins delayMillis and payload, for example 42 and "alis" give "42_alis",
                // and is stored as true; task runs only after the write and the toast.
                appContext.getSharedPreferences("ilan_resimleri", 0).edit().putBoolean(delayMillis + "_" + str, true).apply();
                ToastHelper.show(appContext, str.equals("alis") ? "Alış resmi kaydedildi" : "Teslim resmi kaydedildi", 0);
                task.execute();
                return;
            case 3:
                final PatronActivity patronActivity = (PatronActivity) owner;
                final SharedPreferences sharedPreferences = (SharedPreferences) payload;
                final String str2 = (String) extra;
                final long j = delayMillis;
                // Results that are not a Map, or arrive after the activity began finishing, are
                // ignored.
                Map map2 = obj instanceof Map ? (Map) obj : null;
                if (map2 == null || patronActivity.isFinishing()) {
                    return;
                }
                Object obj2 = map2.get("islemler");
                List islemler = obj2 instanceof List ? (List) obj2 : null;
                // A missing or non-list "islemler" is treated as empty, and non-Map entries are
                // dropped next.
                Iterable iterable = islemler == null ? Collections.emptyList() : islemler;
                ArrayList<Map> islemMaps = new ArrayList<>();
                for (Object item : iterable) {
                    if (item instanceof Map) {
                        islemMaps.add((Map) item);
                    }
                }
                ArrayList arrayList = new ArrayList();
                for (Map islem : islemMaps) {
                    Object obj3 = islem.get("zaman");
                    // "zaman" may be a Number or a parseable string; anything else stays 0.0,
                    // which fails the comparison below for any non-negative delayMillis.
                    double d = 0.0d;
                    Number number = obj3 instanceof Number ? (Number) obj3 : null;
                    if (number != null) {
                        d = number.doubleValue();
                    } else {
                        String obj4 = obj3 == null ? null : obj3.toString();
                        if (obj4 != null) {
                            Double parseDouble = DoubleParser.parse(obj4);
                            if (parseDouble != null) {
                                d = parseDouble.doubleValue();
                            }
                        }
                    }
                    // Here delayMillis acts as a time threshold: an entry with zaman 1500 and
                    // threshold 1000 is kept unless its "tur" is "basladi".
                    if (d > j && !ObjectUtils.equal(islem.get("tur"), "basladi")) {
                        arrayList.add(islem);
                    }
                }
                // "yzSonBakis" is refreshed to the current time only when "acik" is exactly true;
                // any other value removes it.
                if (!ObjectUtils.equal(map2.get("acik"), true)) {
                    sharedPreferences.edit().remove("yzSonBakis").apply();
                } else {
                    sharedPreferences.edit().putLong("yzSonBakis", System.currentTimeMillis()).apply();
                }
                // When "acik" is true and "seviye" is "yari", no dialog is shown.
                if (!ObjectUtils.equal(map2.get("acik"), true) || !ObjectUtils.equal(map2.get("seviye"), "yari")) {
                    // With "acik" true a dialog appears only if there are entries, while with
                    // "acik" not true it appears even when the list is empty.
                    if (arrayList.isEmpty() && ObjectUtils.equal(map2.get("acik"), true)) {
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    Object obj5 = map2.get("sonOzet");
                    String str3 = obj5 instanceof String ? (String) obj5 : null;
                    if (str3 != null) {
                        // A blank "sonOzet" is skipped, and a non-blank one is followed by an
                        // empty line before the entries.
                        if (StringUtils.isBlank(str3)) {
                            str3 = null;
                        }
                        if (str3 != null) {
                            sb.append(str3 + "\n\n");
                        }
                    }
                    if (arrayList.isEmpty()) {
                        sb.append("Bu arada bir işlem yapmadı.");
                    } else {
                        // At most the first 20 kept entries are listed, one bullet line each.
                        Iterator it2 = ListUtils.take(20, arrayList).iterator();
                        while (it2.hasNext()) {
                            sb.append("• " + ((Map) it2.next()).get("aciklama") + "\n");
                        }
                    }
                    String sb2 = sb.toString();
                    AlertDialog.Builder message = new AlertDialog.Builder(patronActivity).setTitle("Siz yokken yapay zekâ").setMessage(sb2);
                    // Three choices appear only when "acik" is true; the neutral and negative
                    // listeners both receive extra as a string, and only the negative one also
                    // gets the preferences.
                    if (ObjectUtils.equal(map2.get("acik"), true)) {
                        message.setPositiveButton("Tam kontrolde devam", null);
                        message.setNeutralButton("Yarı kontrole geç", new NeutralClickListener(patronActivity, str2, (byte) 20));
                        message.setNegativeButton("Kapat, ben devralıyorum", new NegativeClickListener(patronActivity, str2, sharedPreferences, (byte) 22));
                    } else {
                        message.setPositiveButton("Tamam", null);
                    }
                    message.show();
                    return;
                }
                return;
            default:
                final SirketCihaziActivity activity = (SirketCihaziActivity) owner;
                final String islem = (String) payload;
                final Map body = (Map) extra;
                if (activity.isFinishing()) {
                    return;
                }
                // A non-Map result is ignored, just like a result that arrives while the activity
                // is finishing.
                Map result = obj instanceof Map ? (Map) obj : null;
                if (result == null) {
                    return;
                }
                // A successful "oturum" result replaces the stored device status and redraws, with
                // no confirmation card.
                if (ObjectUtils.equal(result.get("ok"), true) && islem.equals("oturum")) {
                    activity.choosingUser = false;
                    activity.deviceStatus = result;
                    activity.renderDevice();
                    return;
                }
                if (!ObjectUtils.equal(result.get("ok"), true)) {
                    // A failure flagged with "sifreYok" opens the set-PIN dialog with the original
                    // body, delayMillis and payload, instead of showing an error.
                    if (ObjectUtils.equal(result.get("sifreYok"), true)) {
                        activity.showSetPinDialog(body, delayMillis, islem);
                        return;
                    }

                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                    final Object mesaj = result.get("mesaj");
                    // The server's "mesaj" text is shown when present, otherwise the fixed
                    // fallback.
                    String hataMesaji = mesaj != null ? mesaj.toString() : null;
                    if (hataMesaji == null) {
                        hataMesaji = "Yapılamadı";
                    }
                    ((DialogParams) alertDialogBuilder.params).message = hataMesaji;
                    alertDialogBuilder.setPositive("Tamam", null);
                    alertDialogBuilder.show();
                    return;
                }
                final Object mesaj2 = result.get("mesaj");
                final String mesajMetni = mesaj2 != null ? mesaj2.toString() : "Tamam";
                // "baslat" picks the tick prefix and the first text colour; any other successful
                // action gets the other prefix and colour.
                final boolean baslatildi = islem.equals("baslat");
                final Handler timeoutHandler = activity.idleHandler;
                final ViewGroup container = activity.kok;
                // Without a root view the method throws instead of drawing the card.
                if (container == null) {
                    ObjectUtils.checkNotNull("kok");
                    throw null;
                }
                // The root is cleared so the confirmation card is the only content shown.
                container.removeAllViews();
                ViewGroup kart = activity.createCard();

                TextView textView = new TextView(activity);

                final StringBuilder append = new StringBuilder().append(baslatildi ? "✓ " : "👋 ");
                String sb4 = append.append(mesajMetni).toString();
                textView.setText(sb4);
                textView.setTextSize(30.0f);
                textView.setGravity(17);
                int i2 = baslatildi ? -15293622 : -15656921;
                textView.setTextColor(i2);
                textView.setPadding(0, 120, 0, 120);
                kart.addView(textView);

                final View createButton = activity.createButton("Tamam", false, new OkClickListener(activity, (byte) 4));
                kart.addView(createButton);
                // All pending callbacks and messages on the handler are removed first, so only
                // this 4000 ms runnable stays queued there.
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler.postDelayed(new DelayedRunnable(activity, (byte) 0), 4000L);
                return;
        }
    }
}
