package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The data client's queues: background work, the tree write queue (one write after another,
 * kept in veri-yazim-kuyrugu.json so writes made without a connection are sent after a restart;
 * KuryeApp replays it at start) and the read cache under veri-onbellek.
 */
public final class WorkQueue {
    public static final WorkQueue INSTANCE = new WorkQueue();
    public static final Object LOCK = new Object();
    public static boolean started;
    /** The last replayed write, as submitted at start. */
    public static Future lastWrite;

    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

    public static final SearchCache cache = new SearchCache();
    public static final WriteLog writeLog = new WriteLog();

    private WorkQueue() {
    }

    /** Queues the write of the paths (full "a/b/c" paths; null deletes) and sends it. */
    public static PendingWrite write(LinkedHashMap paths) {
        PendingWrite write = new PendingWrite(KeyUtils.pushKey(), paths, System.currentTimeMillis());
        writeLog.add(write);
        writeExecutor.execute(new WriteTask(write, null, (byte) 3));
        return write;
    }

    static void retryLater(WriteTask task, long delay, TimeUnit unit) {
        timer.schedule(() -> writeExecutor.execute(task), delay, unit);
    }

    /** Runs the work in the background after the delay. */
    static Future later(Runnable work, long delay, TimeUnit unit) {
        return timer.schedule(() -> executor.execute(work), delay, unit);
    }

    /** Runs the work in the background every period, until the future is cancelled. */
    static Future every(Runnable work, long period, TimeUnit unit) {
        return timer.scheduleWithFixedDelay(() -> executor.execute(work), period, period, unit);
    }

    /** Calls a server function now; the answer as JSON. */
    public static Object callFunction(String name, JSONObject body) {
        return ClientProvider.call(name, body);
    }

    /** Runs the work on the main thread. */
    public static void post(Runnable work) {
        ClientProvider.runOnMain(work);
    }

    /** The queued writes, and the file they are kept in once the app has started. */
    public static final class WriteLog {
        private final ArrayList<PendingWrite> entries = new ArrayList<>();
        private File file;

        /** Reads the writes left in the file, drops those made before the cutoff, and keeps the rest. */
        public synchronized List loadPending(File file, long cutoff) {
            this.file = file;
            ArrayList<PendingWrite> loaded = new ArrayList<>();
            if (file.exists()) {
                try {
                    JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                    for (int i = 0; i < array.length(); i++) {
                        PendingWrite write = PendingWrite.fromJson(array.getJSONObject(i));
                        if (write.time >= cutoff) loaded.add(write);
                    }
                } catch (Exception e) {
                    // An unreadable file holds nothing to send.
                }
            }
            entries.addAll(0, loaded);
            save();
            return loaded;
        }

        synchronized void add(PendingWrite write) {
            entries.add(write);
            save();
        }

        synchronized void remove(PendingWrite write) {
            if (entries.remove(write)) save();
        }

        private void save() {
            if (file == null) return;
            try {
                JSONArray array = new JSONArray();
                for (PendingWrite write : entries) array.put(write.toJson());
                File tmp = new File(file.getPath() + ".tmp");
                Files.write(tmp.toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
                tmp.renameTo(file);
            } catch (Exception e) {
                // Not kept on disk this time; the writes are still sent from memory.
            }
        }
    }
}
