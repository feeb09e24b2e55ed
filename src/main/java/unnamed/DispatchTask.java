/*
 * Many unrelated small jobs share one Runnable type, so any of them can be posted to executors,
 * handlers or threads with just two untyped arguments. run switches on kind, casts payload and arg
 * to the types that branch expects, and does the work; a wrong pairing of kind and arguments fails
 * with a ClassCastException. Branches cover serial execution, handing results to listeners and
 * sinks, Room writes of pending operations, list views and a filter dialog for GecmisActivity,
 * HTTP checks, a geocoding lookup that re-posts itself as kind 24 on the main thread, and sending
 * or queueing a pending request.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.room.EntityInsertionAdapter;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.AppDatabase_Impl;
import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.GecmisActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.GuvenlikActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable that performs one of several small tasks, selected by {@code kind},
 * on the two objects it was created with.
 */
public final class DispatchTask implements Runnable {
    /**
     * Kinds 0 to 28 have their own case; every other value goes to the default request branch.
     */
    public final byte kind;
    /**
     * Its type depends on kind, e.g. a SerialExecutor for kind 0 or a ResultSink for kinds 9, 14
     * and 15.
     */
    public final Object payload;
    /**
     * Cast per kind as well; it may be null where a branch allows it, as with the GeoPoint of kind
     * 24 after a failed lookup.
     */
    public final Object arg;

    public DispatchTask(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.payload = obj;
        this.arg = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                // scheduleNext sits in finally so the executor's next task is scheduled even when
                // this one throws.
                SerialExecutor serialExecutor = (SerialExecutor) payload;
                Runnable runnable = (Runnable) arg;
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            case 1:
                ResultCallback2 resultCallback = (ResultCallback2) payload;
                ResultValue resultValue = (ResultValue) arg;
                resultCallback.onResult(resultValue);
                return;
            case 2:
                PendingOperation pendingOperation = (PendingOperation) payload;
                RemoveItemListener removeItemListener = (RemoveItemListener) arg;
                AppUtils2 appUtils = AppDatabase.provider;
                // The operation is deleted from the pending table before the listener is told; the
                // app context must be set before this runs.
                Context context = CourierSync2.appContext;
                if (context != null) {
                    appUtils.getDatabase(context).pendingManager().deleteOperation(pendingOperation);
                    removeItemListener.onRemoved();
                    return;
                } else {
                    // If throwUninitialized returns instead of throwing, throw null still ends the
                    // branch with a NullPointerException.
                    Checks.throwUninitialized("appContext");
                    throw null;
                }
            case 3:
                Context context2 = (Context) payload;
                PendingOperation pendingOperation2 = (PendingOperation) arg;
                AppUtils2 appUtils2 = AppDatabase.provider;
                // The application context is used so the database is not tied to the lifetime of
                // the passed context.
                Context applicationContext = context2.getApplicationContext();
                applicationContext.getClass();
                PendingManager pendingManager = appUtils2.getDatabase(applicationContext).pendingManager();
                AppDatabase appDatabase = (AppDatabase_Impl) pendingManager.host;
                // The insert runs inside an explicit transaction: setTransactionSuccessful marks
                // it for commit, and endTransaction in finally commits it, or rolls it back if
                // insert threw before the mark.
                appDatabase.assertNotSuspendingTransaction();
                appDatabase.beginTransaction();
                try {
                    ((EntityInsertionAdapter) pendingManager.handler).insert(pendingOperation2);
                    appDatabase.setTransactionSuccessful();
                } finally {
                    appDatabase.endTransaction();
                }
                // Sync starts only after the transaction has ended, so the new row is already
                // stored when it begins.
                CourierSync2.init(context2);
                return;
            case 4:
                DeferredValueProvider deferredProvider = (DeferredValueProvider) payload;
                ValueProvider valueProvider = (ValueProvider) arg;
                // provide is one-shot. The first call swaps the NOT_PROVIDED marker for the given
                // provider and clears the stored handler under the object's lock; a second call
                // reaches the error branch.
                if (deferredProvider.delegate == DeferredValueProvider.NOT_PROVIDED) {
                    MiscHelper handler;
                    synchronized (deferredProvider) {
                        handler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = valueProvider;
                    }
                    // getClass is a null check on the handler taken out under the lock, raising a
                    // NullPointerException if none was stored.
                    handler.getClass();
                } else {
                    MiscHelper.throwIllegalStateMessage("provide() can be called only once.");
                }
                return;
            case 5:
                LazyCollection lazyCollection = (LazyCollection) payload;
                ValueProvider valueProvider2 = (ValueProvider) arg;
                // Under the lock, a provider either waits in pending until actual exists or, once
                // it does, is resolved at once with get and its value added.
                synchronized (lazyCollection) {
                    if (lazyCollection.actual == null) {
                        lazyCollection.pending.add(valueProvider2);
                        return;
                    }
                    lazyCollection.actual.add(valueProvider2.get());
                    return;
                }
            case 6:
                // Kinds 6 to 14 differ only in where the sink comes from and what is posted. 6 and
                // 10 post a stream event with postStream; 7, 11 and 14 unwrap a ValueWrapper
                // first; 8, 12 and 13 post the event object itself; 9 posts arg as it is.
                SinkOwner sinkOwner = (SinkOwner) payload;
                StreamEvent streamEvent = (StreamEvent) arg;
                ResultSink sink = sinkOwner.getSink();
                ((DefaultResultSink) sink).postStream(streamEvent);
                return;
            case 7:
                SinkOwner sinkOwner2 = (SinkOwner) payload;
                ValueWrapper valueWrapper = (ValueWrapper) arg;
                ResultSink sink2 = sinkOwner2.getSink();
                Object value = valueWrapper.value;
                ((DefaultResultSink) sink2).post(value);
                return;
            case 8:
                SinkOwner sinkOwner3 = (SinkOwner) payload;
                StatusEvent statusEvent = (StatusEvent) arg;
                ResultSink sink3 = sinkOwner3.getSink();
                ((DefaultResultSink) sink3).post(statusEvent);
                return;
            case 9:
                ResultSink resultSink = (ResultSink) payload;
                Object value2 = arg;
                ((DefaultResultSink) resultSink).post(value2);
                return;
            case 10:
                SinkHolder sinkHolder = (SinkHolder) payload;
                StreamEvent streamEvent2 = (StreamEvent) arg;
                ResultSink sink4 = sinkHolder.getSink();
                ((DefaultResultSink) sink4).postStream(streamEvent2);
                return;
            case 11:
                SinkHolder sinkHolder2 = (SinkHolder) payload;
                ValueWrapper valueWrapper2 = (ValueWrapper) arg;
                ResultSink sink5 = sinkHolder2.getSink();
                Object value3 = valueWrapper2.value;
                ((DefaultResultSink) sink5).post(value3);
                return;
            case 12:
                SinkHolder sinkHolder3 = (SinkHolder) payload;
                StatusEvent statusEvent2 = (StatusEvent) arg;
                ResultSink sink6 = sinkHolder3.getSink();
                ((DefaultResultSink) sink6).post(statusEvent2);
                return;
            case 13:
                SinkHolder sinkHolder4 = (SinkHolder) payload;
                DataEvent dataEvent = (DataEvent) arg;
                ResultSink sink7 = sinkHolder4.getSink();
                ((DefaultResultSink) sink7).post(dataEvent);
                return;
            case 14:
                ResultSink resultSink2 = (ResultSink) payload;
                Object value4 = ((ValueWrapper) arg).value;
                ((DefaultResultSink) resultSink2).post(value4);
                return;
            case 15:
                ResultSink resultSink3 = (ResultSink) payload;
                Exception exception = (Exception) arg;
                // getMessage may be null, and that null goes into the MessageEvent unchanged.
                String message = exception.getMessage();
                MessageEvent messageEvent = new MessageEvent(message);
                ((DefaultResultSink) resultSink3).post(messageEvent);
                return;
            case 16:
                ThreadSettings threadSettings = (ThreadSettings) payload;
                Runnable runnable2 = (Runnable) arg;
                // Priority and the optional StrictMode policy apply to the thread running this
                // task, so they are set before runnable2 runs on it.
                android.os.Process.setThreadPriority(threadSettings.priority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable2.run();
                return;
            case 17:
                Callable callable = (Callable) payload;
                FutureCompleter scheduleArgs = (FutureCompleter) arg;
                try {
                    Object callResult = callable.call();
                    // A null result is stored as the NULL_VALUE marker because the CAS below
                    // treats null as the unset state. Only the first completion wins; if the
                    // future was already set, this result is dropped.
                    Object storedValue = callResult == null ? FutureBase.NULL_VALUE : callResult;
                    ResultFuture future = (ResultFuture) scheduleArgs.future;
                    if (FutureBase.helper.casValue(future, null, storedValue)) {
                        FutureBase.complete(future);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any Exception thrown while calling or completing goes to the completer
                    // instead of becoming the future's value.
                    scheduleArgs.setException(e);
                    return;
                }
            case 18:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) payload;
                Listener listener = (Listener) arg;
                try {
                    // The listener receives either the value of firebaseMessaging.a() or the
                    // exception it throws, never both.
                    listener.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e2) {
                    listener.setException(e2);
                    return;
                }
            case 19:
                ListConsumer listConsumer = (ListConsumer) payload;
                List list2 = (List) arg;
                int firmalarValue = FirmalarActivity.defaultValue;
                listConsumer.accept(list2);
                return;
            case 20:
                BooleanHolder booleanHolder = (BooleanHolder) payload;
                ActionDispatcher actionDispatcher = (ActionDispatcher) arg;
                int firmalarimValue = FirmalarimActivity.defaultValue;
                // The holder works as a once-flag: the first call sets it and reports the timeout
                // message, and later calls do nothing. The timeout is therefore shown at most once
                // per holder.
                if (!booleanHolder.value) {
                    booleanHolder.value = true;
                    actionDispatcher.apply2("Bağlantı zaman aşımına uğradı, tekrar deneyin");
                    return;
                }
                return;
            case 21:
                List list3 = (List) payload;
                final GecmisActivity gecmisActivity = (GecmisActivity) arg;
                int gecmisValue = GecmisActivity.defaultValue;
                List<String> list4 = list3;
                // Labels are built in list3's order, so dialog index i always refers to
                // list3.get(i). An empty key shows as "Boşta"; any other key shows its entry in
                // displayNames or, if none, the key itself. Example: keys ["", "A"] with
                // displayNames {A=Alpha} give items ["Boşta", "Alpha"].
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(list4));
                for (String str2 : list4) {
                    if (Checks.areEqual(str2, "")) {
                        str2 = "Boşta";
                    } else {
                        Map map = gecmisActivity.displayNames;
                        String str3 = (String) map.get(str2);
                        if (str3 == null) {
                            str3 = str2;
                        }
                        str2 = str3;
                    }
                    arrayList.add(str2);
                }
                final String[] strArr = (String[]) arrayList.toArray(new String[0]);
                final int size = list3.size();
                // Checked state starts from selectedFirms. The same zArr array is passed to the
                // multi-choice listener, the dialog params and the positive-button handler, so all
                // three share one checked state.
                final boolean[] zArr = new boolean[size];
                for (int i3 = 0; i3 < size; i3++) {
                    zArr[i3] = gecmisActivity.selectedFirms.contains(list3.get(i3));
                }
                DialogBuilder dialogBuilder = new DialogBuilder(gecmisActivity);
                AlertParams alertParams = (AlertParams) dialogBuilder.params;
                alertParams.title = "Firma / Tür Filtresi";
                final List list5 = list3;
                MultiChoiceListener multiChoiceListener = new MultiChoiceListener(zArr, (byte) 4);
                alertParams.items = strArr;
                alertParams.multiChoiceListener = multiChoiceListener;
                alertParams.checkedItems = zArr;
                alertParams.isMultiChoice = true;
                dialogBuilder.setPositiveButton("", new ActionClickListener2(gecmisActivity, list5, zArr, (byte) 12));
                dialogBuilder.setNeutralButton("", new DialogClickListener2(gecmisActivity, (byte) 1));
                // A null listener means this button only closes the dialog.
                dialogBuilder.setNegativeButton("Vazgeç", null);
                dialogBuilder.show();
                return;
            case 22:
                LinkedHashMap linkedHashMap = (LinkedHashMap) payload;
                GecmisActivity gecmisActivity2 = (GecmisActivity) arg;
                int gecmisValue2 = GecmisActivity.defaultValue;
                Collection collection = linkedHashMap.values();
                collection.getClass();
                // The header counts packages across all groups, not groups. For {A=[p1, p2],
                // B=[p3]} it shows "3 paket", followed by rows "1. A: 2 paket" and "2. B: 1 paket"
                // in the map's insertion order. A null flatten result counts as 0.
                List flattened = (List) ListUtils3.flatten((Iterable) collection);
                int size2 = flattened != null ? flattened.size() : 0;
                TextView textView = gecmisActivity2.txtBaslik;
                if (textView != null) {
                    textView.setText(size2 + " paket");
                    // An empty map gets one placeholder line and no rows.
                    if (linkedHashMap.isEmpty()) {
                        TextView textView2 = new TextView(gecmisActivity2);
                        textView2.setText("Henüz teslim edilen paket yok");
                        ViewGroup viewGroup = gecmisActivity2.container;
                        if (viewGroup != null) {
                            viewGroup.addView(textView2);
                            return;
                        } else {
                            Checks.throwUninitialized("container");
                            throw null;
                        }
                    }
                    int i5 = 1;
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        String str4 = (String) entry.getKey();
                        List list6 = (List) entry.getValue();
                        TextView textView3 = new TextView(gecmisActivity2);
                        TextView textView4 = textView3;
                        textView4.setText(i5 + ". " + str4 + ": " + list6.size() + " paket");
                        textView4.setTextSize(15.0f);
                        textView4.setTextColor(-14800581);
                        ViewGroup viewGroup3 = gecmisActivity2.container;
                        if (viewGroup3 != null) {
                            // Each label is wrapped in a fresh row from createRow before being
                            // added, and the counter advances only after a row is added.
                            ViewGroup viewGroup2 = gecmisActivity2.createRow();
                            viewGroup2.addView(textView3);
                            viewGroup3.addView(viewGroup2);
                            i5++;
                        } else {
                            Checks.throwUninitialized("container");
                            throw null;
                        }
                    }
                    return;
                }
                // Reached only when txtBaslik is null; both txtBaslik and container must be set
                // before this runs.
                Checks.throwUninitialized("txtBaslik");
                throw null;
            case 23:
                // Looks up the coordinates of an address and hands them (or null) to the handler on the main thread.
                String address = (String) payload;
                ActionHandler3 actionHandler3 = (ActionHandler3) arg;
                GeoPoint geoPoint = null;
                try {
                    // The base address can be overridden through the geo.url system property. The
                    // query adds the country name to the address, is URL-encoded as UTF-8, and
                    // asks for a single JSON result.
                    String url = System.getProperty("geo.url", "https://nominatim.openstreetmap.org") + "/search?q=" + URLEncoder.encode(address + ", Türkiye", "UTF-8") + "&format=json&limit=1";
                    URLConnection openConnection = new URL(url).openConnection();
                    openConnection.getClass();
                    HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
                    // The 6-second connect and read limits bound how long this thread blocks on
                    // the lookup.
                    httpURLConnection.setConnectTimeout(6000);
                    httpURLConnection.setReadTimeout(6000);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setRequestProperty("User-Agent", "IxnoLiaApp/1.0");
                    // Any non-200 answer leaves geoPoint null.
                    if (httpURLConnection.getResponseCode() != 200) {
                        httpURLConnection.disconnect();
                    } else {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        inputStream.getClass();
                        Charset charset = CharsetConstants.defaultCharset;
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
                        String body = ReaderUtils.readText(new BufferedReader(inputStreamReader, 8192));
                        httpURLConnection.disconnect();
                        JSONArray jSONArray = new JSONArray(body);
                        // Only the first match is read. An empty array, an unparsable lat or lon,
                        // or any Exception from the network, JSON or encoding leaves geoPoint
                        // null, and the handler is still called with that null.
                        if (jSONArray.length() != 0) {
                            JSONObject jSONObject = jSONArray.getJSONObject(0);
                            String string = jSONObject.getString("lat");
                            string.getClass();
                            Double latitude = NumberParser.parseDouble(string);
                            if (latitude != null) {
                                double doubleValue = latitude.doubleValue();
                                String string2 = jSONObject.getString("lon");
                                string2.getClass();
                                Double longitude = NumberParser.parseDouble(string2);
                                if (longitude != null) {
                                    geoPoint = new GeoPoint(doubleValue, longitude.doubleValue());
                                }
                            }
                        }
                    }
                } catch (Exception unused) {
                }
                // The handler runs on the main looper through kind 24, whatever thread ran the
                // lookup.
                new Handler(Looper.getMainLooper()).post(new DispatchTask(actionHandler3, geoPoint, (byte) 24));
                return;
            case 24:
                ((ActionHandler3) payload).apply2((GeoPoint) arg);
                return;
            case 25:
                final GuvenlikActivity guvenlikActivity = (GuvenlikActivity) payload;
                final String str6 = (String) arg;
                int guvenlikValue = GuvenlikActivity.defaultValue;
                Object obj5;
                try {
                    // The test flag is appended with "&", so str6 must already carry a query
                    // string. Any 2xx code counts as success: 204 gives true, while 404 or a
                    // thrown timeout gives false. The connect limit is 10 seconds and the read
                    // limit 15.
                    URLConnection openConnection2 = new URL(str6 + "&durum=test").openConnection();
                    openConnection2.getClass();
                    HttpURLConnection httpURLConnection2 = (HttpURLConnection) openConnection2;
                    httpURLConnection2.setRequestMethod("POST");
                    httpURLConnection2.setConnectTimeout(10000);
                    httpURLConnection2.setReadTimeout(15000);
                    int responseCode = httpURLConnection2.getResponseCode();
                    boolean z5 = false;
                    if (200 <= responseCode && responseCode < 300) {
                        z5 = true;
                    }
                    obj5 = Boolean.valueOf(z5);
                } catch (Throwable th2) {
                    obj5 = new FailureResult(th2);
                }
                // A caught Throwable is held as a FailureResult and mapped to false here; the
                // result is then shown through StatusUpdateTask on the UI thread.
                final boolean booleanValue = ((Boolean) (obj5 instanceof FailureResult ? Boolean.FALSE : obj5)).booleanValue();
                guvenlikActivity.runOnUiThread(new StatusUpdateTask(guvenlikActivity, booleanValue, (byte) 0));
                return;
            case 26:
                ValueLoader valueLoader = (ValueLoader) payload;
                Listener listener3 = (Listener) arg;
                try {
                    Object loaded = valueLoader.load();
                    // Both branches pass the loaded value on, so a null load reaches the listener
                    // as a null result rather than an error.
                    if (loaded == null) {
                        listener3.setResult(null);
                        return;
                    } else {
                        listener3.setResult(loaded);
                        return;
                    }
                } catch (Exception e4) {
                    listener3.setException(e4);
                    return;
                }
            case 27:
                Activity activity = (Activity) payload;
                AppAlertDialog dialog = (AppAlertDialog) arg;
                // Dismiss failures are ignored so the flag below is always reset, letting the
                // dialog be shown again later.
                try {
                    dialog.dismiss();
                } catch (Throwable unused2) {
                }
                JobTypeManager.dialogShown = false;
                // The first-run code prompt opens only while the activity is still alive; for a
                // finishing or destroyed activity the step ends after the reset.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                DeviceSetupGate.promptFirstRunCode(activity, new ActivityCallback(activity, (byte) 3), null);
                return;
            case 28:
                JobService jobService = (JobInfoSchedulerService) payload;
                JobParameters jobParameters = (JobParameters) arg;
                int jobValue = JobInfoSchedulerService.c;
                // Passing false tells the job scheduler the work is done and should not be
                // rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            default:
                PendingRequest pendingRequest = (PendingRequest) payload;
                Listener listener4 = (Listener) arg;
                RequestQueue requestQueue = RequestQueue.INSTANCE;
                // Only an explicit FALSE counts as unavailable; null or TRUE goes on to send. When
                // unavailable, the request is queued and the listener gets a TaggedValue with a
                // null response and true as its second field, not an error.
                if (Checks.areEqual(WorkScheduler.available, Boolean.FALSE)) {
                    requestQueue.enqueue(pendingRequest);
                    String tag = pendingRequest.getTag();
                    listener4.setResult(new TaggedValue(null, true, tag));
                    return;
                }
                try {
                    RequestDispatcher requestDispatcher = LoginService.dispatcher;
                    Object response = LoginService.execute(RequestQueue.toPayload(pendingRequest));
                    String tag2 = pendingRequest.getTag();
                    listener4.setResult(new TaggedValue(response, false, tag2));
                    return;
                } catch (Exception e5) {
                    // A recoverable failure is handled like the unavailable case: queue it and
                    // report true with no response. Otherwise the listener gets a Notice whose
                    // text is the exception message, prefixed for PermissionDeniedException, or
                    // "Sunucu hatası" when the message is null.
                    if (ErrorChecks.isRecoverable(e5)) {
                        requestQueue.enqueue(pendingRequest);
                        String tag3 = pendingRequest.getTag();
                        listener4.setResult(new TaggedValue(null, true, tag3));
                        return;
                    }
                    String errorMessage;
                    if (e5 instanceof PermissionDeniedException) {
                        errorMessage = "Permission denied: " + e5.getMessage();
                    } else {
                        errorMessage = e5.getMessage();
                        if (errorMessage == null) {
                            errorMessage = "Sunucu hatası";
                        }
                    }
                    listener4.setException(new Notice(errorMessage, e5, false));
                    return;
                }
        }
    }
}
