/*
 * Runnable switched on kind, where only kind 25 does any work and other kinds return at once. For
 * 25 it marks the query as the latest in the shared StateHolder, then calls the musteri_bul
 * function with state.customerId as f and the query as q. On the main thread it passes the answer,
 * or null on failure, along with the query to SwitchTask kind 25.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Delayed work; 25: a till's customer search for the query typed (musteri_bul). */
public final class PhotoTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final String query;

    public PhotoTask(Object target, String query, byte kind) {
        this.kind = kind;
        this.target = target;
        this.query = query;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 25: {
                StateHolder state = (StateHolder) this.target;
                String query = this.query;
                // The answer is taken only while it is for the latest query.
                state.etiket = query;
                try {
                    // Both listeners run on MainExecutor; the failure path passes null in place of
                    // a result.
                    ApiClient2.call("musteri_bul", new JSONObject().put("f", state.customerId).put("q", query))
                            .addOnSuccessListener(MainExecutor.INSTANCE, result -> new SwitchTask(state, query, result, (byte) 25).run())
                            .addOnFailureListener(MainExecutor.INSTANCE, error -> new SwitchTask(state, query, null, (byte) 25).run());
                } catch (JSONException e) {
                    // A JSON build error becomes an unchecked exception, since run cannot throw
                    // checked ones.
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
