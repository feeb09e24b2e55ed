package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cash-register operations made without a connection, kept in kasa-kuyrugu.json (KuryeApp loads it
 * at start and sends it every 20 seconds) and sent in order once the server can be reached.
 */
public final class KasaQueue {
    public static final KasaQueue INSTANCE = new KasaQueue();
    public static File file;
    public static final ArrayList entries = new ArrayList();

    private KasaQueue() {
    }

    /** The operations still to be sent. */
    public List pending() {
        ArrayList result = new ArrayList();
        synchronized (KasaQueue.class) {
            for (Object o : entries) {
                if (((QueueEntry) o).hata == null) result.add(o);
            }
        }
        return result;
    }

    /** Queues an operation for later; gives the number now waiting. */
    public int enqueue(String islem, JSONObject p, String ozet) {
        synchronized (KasaQueue.class) {
            entries.add(new QueueEntry(KeyUtils.pushKey(), islem, p, ozet, System.currentTimeMillis(), 0, null));
            save();
        }
        return pending().size();
    }

    /** Sends the waiting operations in order; stops at the first that cannot reach the server. */
    public void flush() {
        for (Object o : pending()) {
            QueueEntry entry = (QueueEntry) o;
            try {
                ClientProvider.call(entry.islem, entry.p);
                synchronized (KasaQueue.class) {
                    entries.remove(entry);
                    save();
                }
            } catch (Exception e) {
                synchronized (KasaQueue.class) {
                    entry.deneme++;
                    if (!NetworkErrors.isTransient(e)) {
                        entry.hata = e.getMessage() != null ? e.getMessage() : "Sunucu hatası";
                    }
                    save();
                }
                if (NetworkErrors.isTransient(e)) return;
            }
        }
    }

    private static void save() {
        if (file == null) return;
        try {
            JSONArray array = new JSONArray();
            for (Object o : entries) array.put(((QueueEntry) o).toJson());
            Files.write(file.toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Kept in memory; written with the next change.
        }
    }
}
