package unnamed;

import org.json.JSONObject;

/** A cash-register operation waiting in kasa-kuyrugu.json: the function, its body and how it went. */
public final class QueueEntry {
    public final String id;
    /** The server function to call. */
    public final String islem;
    public final JSONObject p;
    /** A short text of the operation for the user. */
    public final String ozet;
    public final long zaman;
    /** Tries made so far. */
    public int deneme;
    /** The server's reason when it refused the operation; then it is no longer sent. */
    public String hata;

    public QueueEntry(String id, String islem, JSONObject p, String ozet, long zaman, int deneme, String hata) {
        this.id = id;
        this.islem = islem;
        this.p = p;
        this.ozet = ozet;
        this.zaman = zaman;
        this.deneme = deneme;
        this.hata = hata;
    }

    JSONObject toJson() throws Exception {
        return new JSONObject().put("id", id).put("islem", islem).put("p", p).put("ozet", ozet)
                .put("zaman", zaman).put("deneme", deneme).put("hata", hata == null ? JSONObject.NULL : hata);
    }
}
