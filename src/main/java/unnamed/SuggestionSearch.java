package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * A listened place of the data tree: it reads the value now and again every few seconds (and
 * whenever a write or a returning connection calls refresh), and hands each new value to onValue
 * on the main thread. A refused read goes to onError once and ends the listening.
 */
public final class SuggestionSearch {
    /** The cache the values read are kept in. */
    public static final AtomicReference reference = new AtomicReference(WorkQueue.cache);
    private static final long POLL_SECONDS = 3L;

    public final String path;
    public final JSONObject query;
    public final ActionFunction onValue;
    public final ActionFunction onError;

    /** The value last handed on. */
    public volatile Object root;
    public volatile boolean loaded;
    public volatile boolean disabled;
    /** Whether changes reported one by one are collected before reading again. */
    public boolean batching;
    public final ArrayList matchers = new ArrayList();
    public final ArrayList pendingValues = new ArrayList();
    public Future pendingTask;

    private String lastJson;
    private Future poll;
    private boolean reading;
    private boolean readAgain;

    public SuggestionSearch(String path, JSONObject query, ActionFunction onValue, ActionFunction onError) {
        this.path = path;
        this.query = query;
        this.onValue = onValue;
        this.onError = onError;
    }

    public void start() {
        SearchCache.listeners.add(this);
        refresh();
        poll = WorkQueue.every(this::refresh, POLL_SECONDS, TimeUnit.SECONDS);
    }

    public void stop() {
        disabled = true;
        SearchCache.listeners.remove(this);
        Future f = poll;
        if (f != null) f.cancel(false);
    }

    /** Reads the value again in the background (once more after a read already running). */
    public void refresh() {
        synchronized (this) {
            if (disabled) return;
            if (reading) {
                readAgain = true;
                return;
            }
            reading = true;
        }
        WorkQueue.executor.execute(this::read);
    }

    private void read() {
        while (true) {
            try {
                save(reference.get(), WorkQueue.cache.read(path, query));
            } catch (Exception e) {
                if (!NetworkErrors.isTransient(e)) {
                    stop();
                    ApiError error = ErrorMapper.fromThrowable(e);
                    ClientProvider.runOnMain(() -> onError.apply2(error));
                }
                // Without a connection the listener keeps what it has; the next poll tries again.
            }
            synchronized (this) {
                if (!readAgain || disabled) {
                    reading = false;
                    return;
                }
                readAgain = false;
            }
        }
    }

    /** Takes the value as the current one and, when it differs from the last, keeps it in the cache and hands it on. */
    public void save(Object cache, Object value) {
        String json = String.valueOf(CourierRepository.toJson(value));
        synchronized (this) {
            if (disabled || loaded && json.equals(lastJson)) return;
            lastJson = json;
            root = value;
            loaded = true;
        }
        ((SearchCache) cache).put(SearchCache.key(path, query), json);
        ClientProvider.runOnMain(() -> {
            if (!disabled) onValue.apply2(value);
        });
    }
}
