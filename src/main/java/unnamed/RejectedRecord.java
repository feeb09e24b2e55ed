package unnamed;

import java.util.Map;

/** A write the server refused: what it would have written, and why it was refused. */
public final class RejectedRecord {
    public final PendingWrite write;
    public final String reason;

    public RejectedRecord(PendingWrite write, String reason) {
        this.write = write;
        this.reason = reason;
    }

    /** The record's name for the user: the place of its first value, and the refusal's reason. */
    public final String label() {
        String place = "Kayıt";
        for (Object key : ((Map) this.write.paths).keySet()) {
            place = String.valueOf(key);
            break;
        }
        return this.reason == null || this.reason.isEmpty() ? place : place + " (" + this.reason + ")";
    }
}
