package unnamed;

import com.ixnolia.kurye.AppDatabase;

import java.util.List;

import org.json.JSONObject;

/**
 * Tag 1, in the background: a queued courier operation of another kind than the delivery steps
 * (e.g. a package left to the pool) is sent on its own; once the server has it, its row is
 * deleted. Either way the pass goes on with the next operation.
 */
public final class QueueStepTask implements Runnable {
    public final byte kind;
    public final PendingOperation operation;
    public final List list;
    public final int index;

    public QueueStepTask(PendingOperation operation, List list, int index, byte kind) {
        this.kind = kind;
        this.operation = operation;
        this.list = list;
        this.index = index;
    }

    @Override
    public final void run() {
        PendingOperation op = this.operation;
        try {
            JSONObject step = new JSONObject().put("islemId", op.localId + "_" + op.time).put("adisyonNo", op.adisyonNo).put("zaman", op.time)
                    .put("veri", op.data.length() > 0 ? new JSONObject(op.data) : new JSONObject());
            ClientProvider.call("kurye_islemi", new JSONObject().put("islem", step));
            AppDatabase.provider.getDatabase(CourierSync2.appContext).pendingManager().deleteOperation(op);
        } catch (Exception stillQueued) {
            // Sent again on the next pass.
        }
        CourierSync2.processQueue(this.index + 1, this.list);
    }
}
