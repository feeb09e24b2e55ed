package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to one queued courier operation ("kurye_islemi"): taken, its row is
 * deleted; refused or failed, it stays queued for the next pass.
 */
public final class SyncResultListener implements SuccessCallback, FailureConsumer {
    public final PendingOperation operation;
    public final JSONObject sent;
    public final RemoveItemListener next;

    public SyncResultListener(PendingOperation operation, JSONObject sent, RemoveItemListener next) {
        this.operation = operation;
        this.sent = sent;
        this.next = next;
    }

    public SyncResultListener(JSONObject sent, PendingOperation operation, RemoveItemListener next) {
        this(operation, sent, next);
    }

    @Override
    public final void onSuccess(Object result) {
        if (next.settle()) {
            new Thread(new DispatchTask(operation, next, (byte) 2)).start();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        next.execute();
    }
}
