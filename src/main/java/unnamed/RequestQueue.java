package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/** Function calls that could not be sent; they are sent again every 30 seconds until they go. */
public final class RequestQueue {
    public static final RequestQueue INSTANCE = new RequestQueue();

    private final ArrayList<PendingRequest> waiting = new ArrayList<>();
    private Future retry;

    private RequestQueue() {
    }

    /** The request as LoginService.execute sends it: {islem: function name, p: body}. */
    public static JSONObject toPayload(PendingRequest request) {
        try {
            return new JSONObject().put("islem", request.name).put("p", request.body != null ? request.body : new JSONObject());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized int enqueue(PendingRequest request) {
        waiting.add(request);
        if (retry == null) retry = WorkQueue.every(this::sendWaiting, 30L, TimeUnit.SECONDS);
        return waiting.size();
    }

    private void sendWaiting() {
        while (true) {
            PendingRequest next;
            synchronized (this) {
                if (waiting.isEmpty()) {
                    retry.cancel(false);
                    retry = null;
                    return;
                }
                next = waiting.get(0);
            }
            try {
                LoginService.execute(toPayload(next));
            } catch (Exception e) {
                if (ErrorChecks.isRecoverable(e)) return;
                // Refused by the server: sending it again would give the same answer.
            }
            synchronized (this) {
                waiting.remove(next);
            }
        }
    }
}
