package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The tree values last read, one file per path and query under veri-onbellek (set at start), so a
 * read without a connection still gets the last known value; and the live searches now running.
 */
public final class SearchCache {
    /** The live searches (listened paths) now running. */
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    public File directory;

    /** Every live search reads again (after the connection comes back or a write). */
    public static void reset() {
        for (Object search : listeners) ((SuggestionSearch) search).refresh();
    }

    /**
     * Reads the value at the path (with the query) from the server and keeps it; without a
     * connection gives the value kept from the last read, if any. As Map / List / value.
     */
    public Object read(String path, JSONObject query) {
        String key = key(path, query);
        try {
            Object json = ClientProvider.read(path, query);
            put(key, json == null ? JSONObject.NULL : json);
            return JSONUtil.convert(json);
        } catch (Exception e) {
            Object kept = NetworkErrors.isTransient(e) ? get(key) : null;
            if (kept == null) throw rethrow(e);
            return JSONUtil.convert(kept);
        }
    }

    static String key(String path, JSONObject query) {
        return path + "?" + (query == null ? "" : query.toString());
    }

    /** Keeps the value read for the key (the path and query). */
    public synchronized void put(String key, Object json) {
        File dir = directory;
        if (dir == null) return;
        try {
            dir.mkdirs();
            Files.write(file(dir, key).toPath(), String.valueOf(json).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // The cache only helps when offline; a failed store is skipped.
        }
    }

    /** The value last read for the key as JSON, or null when none is kept. */
    public synchronized Object get(String key) {
        File dir = directory;
        if (dir == null) return null;
        File f = file(dir, key);
        if (!f.exists()) return null;
        try {
            return new JSONTokener(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).nextValue();
        } catch (Exception e) {
            return null;
        }
    }

    private static File file(File dir, String key) {
        return new File(dir, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)) + ".json");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
