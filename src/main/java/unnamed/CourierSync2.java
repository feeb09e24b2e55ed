/*
 * Keeps an offline queue of courier actions in static state and sends it to the server one
 * operation at a time. init stores the application context; on its first call only, it attaches a
 * listener to .info/connected and starts a sync. enqueue hands new operations to a background
 * thread, and startSync lets only one pass run by flipping syncRunning. processQueue walks the
 * list from index i. Actions in its fixed list are posted as kurye_islemi with a 15-second
 * fallback, and others go to QueueStepTask. At the end of the list it clears syncRunning and, if
 * the list was not empty, schedules another pass 30 seconds later.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class CourierSync2 {
    public static Context appContext;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * True while a pass is in progress; startSync sets it and processQueue clears it at the end of
     * the list.
     */
    public static final AtomicBoolean syncRunning = new AtomicBoolean(false);
    /**
     * Holds ResourceSource kind 6; init reads its value through getValue as a DataStore.
     */
    public static final LazyValue database;

    static {
        ResourceSource resourceSource = new ResourceSource((byte) 6);
        database = new LazyValue(resourceSource);
    }

    // The home screen's names: whether the offline queue runs, and sending what it holds.
    public static final AtomicBoolean pending = initialized;

    public static void flush() {
        startSync();
    }

    public static void init(Context context) {
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        appContext = applicationContext;
        // compareAndSet lets only the first caller register the listener, so repeated init calls
        // add no listeners and run DelayedRunnable kind 2 instead.
        if (!initialized.compareAndSet(false, true)) {
            new Thread(new DelayedRunnable((byte) 2)).start();
            return;
        }
        ((DataStore) database.getValue()).child(".info").child("connected").addListener(new CompletionListener2((byte) 1));
        startSync();
    }

    public static void enqueue(Context context, PendingOperation pendingOperation) {
        // Operations with an empty order id are dropped without notice.
        if (pendingOperation.orderId.length() == 0) {
            return;
        }
        new Thread(new DispatchTask(context, pendingOperation, (byte) 3)).start();
    }

    public static void enqueueAction(Context context, PendingOperation pendingOperation) {
        enqueue(context, pendingOperation);
    }

    /**
     * Expects PendingOperation entries; i is the position to handle next.
     */
    public static void processQueue(int i, List list) {
        try {
            if (i >= list.size()) {
                syncRunning.set(false);
                if (list.isEmpty()) {
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable((byte) 3), 30000L);
                return;
            }
            PendingOperation pendingOperation = (PendingOperation) list.get(i);
            if (!ListFactory.asList(new String[]{"teslim", "teslimAl", "yolaCikti", "iptal", ""}).contains(pendingOperation.action)) {
                new Thread(new QueueStepTask(pendingOperation, list, i, (byte) 1)).start();
                return;
            }
            // This flag is shared by the timeout task and both result listeners through
            // removeItemListener.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            RemoveItemListener removeItemListener = new RemoveItemListener((byte) 0, i, atomicBoolean, list);
            // Fallback in case the server does not answer in time
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(removeItemListener, (byte) 4), 15000L);
            // islemId joins localId and time with an underscore, so 7 and 1500 give "7_1500". An
            // empty data string sends an empty veri object; otherwise data must parse as JSON.
            JSONObject put = new JSONObject().put("islemId", pendingOperation.localId + "_" + pendingOperation.time).put("", pendingOperation.action).put("", pendingOperation.orderId).put("", pendingOperation.detail).put("", pendingOperation.secondaryId).put("adisyonNo", pendingOperation.adisyonNo).put("zaman", pendingOperation.time).put("veri", pendingOperation.data.length() > 0 ? new JSONObject(pendingOperation.data) : new JSONObject());
            ApiRequest request = ApiClient2.call("kurye_islemi", new JSONObject().put("islem", put));
            SyncResultListener listener = new SyncResultListener(pendingOperation, put, removeItemListener);
            // The success listener runs on MainExecutor.instance; the failure listener is added
            // without an executor.
            request.addSuccessListenerOn(MainExecutor.instance, listener);
            request.addFailureListener(new SyncResultListener(put, pendingOperation, removeItemListener));
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException propagate unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static void startSync() {
        // getAndSet both tests and claims the running flag, so a second call during a pass does
        // nothing. Before init, nothing starts.
        if (initialized.get() && !syncRunning.getAndSet(true)) {
            new Thread(new DelayedRunnable((byte) 1)).start();
        }
    }

    public static void markPickedUp(Context context, String str, String str2) {
        // Null-checks both ids by throwing NullPointerException.
        str.getClass();
        str2.getClass();
        enqueue(context, new PendingOperation("teslimAl", str, str2, null, null, null, 0, null, 1009));
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
