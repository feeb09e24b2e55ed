package unnamed;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends one queued tree write with the conditional-write function (kosullu_yaz, no conditions).
 * Taken: out of the queue, the task succeeds and live listeners read again. Failed for a passing
 * reason (no connection...): tried again a little later; when the attempts are used up the task
 * fails as retryable and the write stays queued, tried every 30 s and at the next start. Refused: out of the queue,
 * the task fails with the server's reason (AuthorizationException when permission is missing).
 */
public final class WriteTask implements Runnable {
    public final PendingWrite write;
    /** Also completed with the write's outcome, when given. */
    public final Listener listener;
    public final byte attemptsLeft;

    public WriteTask(PendingWrite write, Listener listener, byte attemptsLeft) {
        this.write = write;
        this.listener = listener;
        this.attemptsLeft = attemptsLeft;
    }

    @Override
    public void run() {
        try {
            JSONObject values = new JSONObject();
            for (Object e : write.paths.entrySet()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) e;
                values.put((String) entry.getKey(), CourierRepository.toJson(entry.getValue()));
            }
            Object answer = ClientProvider.call("kosullu_yaz", new JSONObject().put("kosullar", new JSONArray()).put("yazim", values));
            if (!ClientProvider.object(answer).optBoolean("tamam")) {
                throw new HttpException(409, "Yazım kabul edilmedi");
            }
        } catch (Exception e) {
            if (NetworkErrors.isTransient(e)) {
                if (attemptsLeft > 1) {
                    WorkQueue.retryLater(new WriteTask(write, listener, (byte) (attemptsLeft - 1)), 5L, TimeUnit.SECONDS);
                } else {
                    // The caller hears of it now; the write stays queued and is tried on.
                    fail(new Notice(message(e), e, true));
                    WorkQueue.retryLater(new WriteTask(write, listener, (byte) 1), 30L, TimeUnit.SECONDS);
                }
                return;
            }
            WorkQueue.writeLog.remove(write);
            RejectedRecords.INSTANCE.add(new RejectedRecord(write, message(e)));
            Exception cause = e instanceof PermissionDeniedException
                    ? new AuthorizationException(((PermissionDeniedException) e).statusCode, e.getMessage()) : e;
            fail(new Notice(message(e), cause, false));
            return;
        }
        WorkQueue.writeLog.remove(write);
        write.trySetResult(null);
        if (listener != null) listener.trySetResult(null);
        CacheInvalidator.invalidate();
    }

    private void fail(Exception e) {
        write.trySetException(e);
        if (listener != null) listener.trySetException(e);
    }

    private static String message(Exception e) {
        return e.getMessage() != null ? e.getMessage() : "Yazım başarısız";
    }
}
