/*
 * Holds state for several separate jobs, and the constructor's kind decides which fields are
 * filled. The kind-4 singleton runs timed messages: it keeps a current and a pending
 * DelayedMessage, times them out through a main-looper Handler, and posts target ids to
 * UiHandlers.handler. The default kind sorts a dependency graph whose edges are in the handler
 * map. The activity constructor launches the camera into a FileProvider file. When host is the
 * database and current is the DAO, it deletes and loads pending operations.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.content.FileProvider;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.AppDatabase_Impl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public final class PendingManager {

    /**
     * Used by schedule when delay is 0 or a negative value other than -1 and -2.
     */
    private static final long CANCEL_DELAY_MS = 2750;
    public static PendingManager instance;
    public Object host;
    public Object handler;
    public Object current;
    public Object pending;

    // The kind selects which set of fields this instance uses.
    public PendingManager(byte kind) {
        switch (kind) {
            // Kind 4 builds a Handler on the main looper and uses a plain Object in host as the
            // lock for pause and resume.
            case 4:
                this.host = new Object();
                this.handler = new Handler(Looper.getMainLooper(), new MessageCallback(this, (byte) 0));
                return;
            // Kind 5 fills only pending, with an empty list.
            case 5:
                this.pending = new ArrayList<>();
                return;
            // Default kind: handler maps each node to its list of dependents, which visit walks.
            default:
                this.host = new ObjectPool(10);
                this.handler = new ArrayMap(0);
                this.current = new ArrayList<>();
                this.pending = new HashSet<>();
                return;
        }
    }

    public PendingManager(BaseActivity2 activity, Task listener) {
        this.host = activity;
        this.handler = listener;
        ContentPickContract contract = new ContentPickContract((byte) 6);
        // registerForActivityResult must run before the activity reaches STARTED, so this
        // constructor belongs in early activity setup.
        this.pending = activity.registerForActivityResult(new JsonReader(this, (byte) 22), contract);
    }

    public PendingManager() {
    }

    /**
     * Creates the kind-4 instance on first call, and every later call returns that same object.
     */
    public static PendingManager getInstance() {
        if (instance == null) {
            instance = new PendingManager((byte) 4);
        }
        return instance;
    }

    /**
     * Returns false once the target has been collected. Otherwise it cancels msg's queued timeout
     * and posts what=1, arg1=event, obj=target id.
     */
    public boolean dispatchResult(DelayedMessage msg, int event) {
        PendingTarget obj = (PendingTarget) msg.ref.get();
        if (obj != null) {
            ((Handler) this.handler).removeCallbacksAndMessages(msg);
            Handler uiHandler = UiHandlers.handler;
            Message message = uiHandler.obtainMessage(1, event, 0, obj.id);
            uiHandler.sendMessage(message);
            return true;
        }
        return false;
    }

    public void captureCameraPhoto(long adId, String adNo) {
        BaseActivity2 activity = (BaseActivity2) this.host;

        // For example, adId 7 and adNo "A1" give "ilan_7_A1_<millis>.jpg", and the timestamp keeps
        // repeated shots apart.
        String photoName = "ilan_" + adId + "_" + adNo + "_" + System.currentTimeMillis() + ".jpg";
        File photoFile = new File(activity.getCacheDir(), photoName);

        // FileProvider throws IllegalArgumentException if the cache file is not under a path
        // configured for this authority.
        Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        this.current = new LabelStyle(adId, adNo, photoUri);
        // Records the capture as "id|no|fileName", for example "7|A1|ilan_7_A1_<millis>.jpg".
        activity.getSharedPreferences("ilan_resimleri", 0).edit()
                .putString("bekleyen", adId + "|" + adNo + "|" + photoFile.getName())
                .apply();

        Object result;
        // A launch failure is wrapped in FailureResult instead of being propagated.
        try {
            ((ActivityLauncher) this.pending).launch(photoUri);
            result = UnitValue.INSTANCE;
        } catch (Throwable t) {
            result = new FailureResult(t);
        }

        // On failure it undoes the setup: it clears current, clears the stored pending upload and
        // shows a long toast.
        if (ResultUtils.exceptionOrNull(result) != null) {
            this.current = null;
            PendingUploads.clearPendingUpload(activity);
            ToastUtil.show(activity, "Kamera açılamadı", 1);
        }
    }

    // Depth-first topological sort; throws when a cycle is found.
    public void visit(Object node, ArrayList sorted, HashSet visited) {
        // A node already in sorted is finished, so shared dependencies are emitted once.
        if (sorted.contains(node)) {
            return;
        }
        // visited holds only the current recursion path, so meeting a node again on that path
        // means a cycle.
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        // A node with no map entry is treated as a leaf.
        ArrayList dependents = (ArrayList) ((ArrayMap) this.handler).get(node);
        if (dependents != null) {
            for (int i = 0; i < dependents.size(); i++) {
                visit(dependents.get(i), sorted, visited);
            }
        }
        // Appending after the dependents means that with A->[B] and B->[C], visiting A yields [C,
        // B, A].
        visited.remove(node);
        sorted.add(node);
    }

    public boolean isCurrent(PendingTarget obj) {
        DelayedMessage msg = (DelayedMessage) this.current;
        // Compares the referent by identity. It is false when there is no current message, the
        // target is null or the reference was cleared.
        return msg != null && obj != null && msg.ref.get() == obj;
    }

    public void pause(PendingTarget obj) {
        synchronized (this.host) {
            if (isCurrent(obj)) {
                DelayedMessage msg = (DelayedMessage) this.current;
                // The paused flag makes repeated pauses harmless, and removing the queued message
                // stops the timeout from firing.
                if (!msg.paused) {
                    msg.paused = true;
                    ((Handler) this.handler).removeCallbacksAndMessages(msg);
                }
            }
        }
    }

    public void resume(PendingTarget obj) {
        synchronized (this.host) {
            if (isCurrent(obj)) {
                DelayedMessage msg = (DelayedMessage) this.current;
                if (msg.paused) {
                    msg.paused = false;
                    // schedule starts again from the full msg.delay, not from the time that was
                    // left.
                    schedule(msg);
                }
            }
        }
    }

    public void schedule(DelayedMessage msg) {
        Handler messageHandler = (Handler) this.handler;
        int delay = msg.delay;
        // -2 means the message is never timed out, -1 gives 1500 ms, other values of 0 or below
        // give 2750 ms, and a positive delay such as 4000 is used as milliseconds.
        if (delay == -2) {
            return;
        }
        long delayMs;
        if (delay <= 0) {
            if (delay == -1) {
                delayMs = 1500L;
            } else {
                delayMs = CANCEL_DELAY_MS;
            }
        } else {
            delayMs = delay;
        }
        // Drops any earlier timeout for msg so only one is queued, then sends what=0 with msg as
        // obj.
        messageHandler.removeCallbacksAndMessages(msg);
        messageHandler.sendMessageDelayed(Message.obtain(messageHandler, 0, msg), delayMs);
    }

    public void activateNext() {
        // pending is cleared whenever it was set. If its target was already collected, current
        // ends up null and nothing is posted.
        DelayedMessage msg = (DelayedMessage) this.pending;
        if (msg != null) {
            this.current = msg;
            this.pending = null;
            PendingTarget obj = (PendingTarget) msg.ref.get();
            if (obj != null) {
                Handler uiHandler = UiHandlers.handler;
                Message message = uiHandler.obtainMessage(0, obj.id);
                uiHandler.sendMessage(message);
                return;
            }
            this.current = null;
        }
    }

    public void deleteOperation(PendingOperation operation) {
        AppDatabase database = (AppDatabase_Impl) this.host;
        database.checkMainThread();
        // If an exception skips markSuccessful, finishTransaction ends the transaction without
        // committing it.
        database.beginTransaction();

        try {
            PendingOperationDao dao = (PendingOperationDao) this.current;
            SupportSQLiteStatement statement = dao.acquireStatement();

            try {
                // Binds the operation id to the first parameter of the DAO's prepared statement.
                statement.bindLong(1, operation.id);
                statement.executeUpdateDelete();
            } finally {
                // The statement is released even when execution throws, so the DAO can reuse it.
                dao.releaseStatement(statement);
            }

            database.markSuccessful();
        } finally {
            database.finishTransaction();
        }

    }

    public ArrayList loadOperations() {
        // Rows with the same creation time are ordered by id, and the query has no bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bekleyen_islemler ORDER BY olusturmaZamani ASC, id ASC", 0);
        AppDatabase database = (AppDatabase_Impl) this.host;
        database.checkMainThread();
        Cursor cursor = database.runQuery(query);

        try {
            // Column indices are looked up once, before the loop over rows.
            int idIndex = CursorHelper.getColumnIndex(cursor, "id");
            int typeIndex = CursorHelper.getColumnIndex(cursor, "tur");
            int companyCodeIndex = CursorHelper.getColumnIndex(cursor, "firmaKodu");
            int poolIdIndex = CursorHelper.getColumnIndex(cursor, "havuzId");
            int poolCodeIndex = CursorHelper.getColumnIndex(cursor, "havuzKodu");
            int courierPhoneIndex = CursorHelper.getColumnIndex(cursor, "kuryeTel");
            int receiptNoIndex = CursorHelper.getColumnIndex(cursor, "adisyonNo");
            int packageIdIndex = CursorHelper.getColumnIndex(cursor, "paketId");
            int dataIndex = CursorHelper.getColumnIndex(cursor, "veri");
            int createdAtIndex = CursorHelper.getColumnIndex(cursor, "olusturmaZamani");
            ArrayList<PendingOperation> operations = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                long l = cursor.getLong(idIndex);
                String tur = null;
                // Nullable text columns stay null when the stored value is SQL NULL.
                if(!cursor.isNull(typeIndex)){
                    tur = cursor.getString(typeIndex);
                }
                String companyCode = null;
                if(!cursor.isNull(companyCodeIndex)){
                    companyCode = cursor.getString(companyCodeIndex);
                }
                String poolId = null;
                if(!cursor.isNull(poolIdIndex)){
                    poolId = cursor.getString(poolIdIndex);
                }
                String poolCode = null;
                if(!cursor.isNull(poolCodeIndex)){
                    poolCode = cursor.getString(poolCodeIndex);
                }
                String courierPhone = null;
                if(!cursor.isNull(courierPhoneIndex)){
                    courierPhone = cursor.getString(courierPhoneIndex);
                }
                String receiptNo = null;
                if(!cursor.isNull(receiptNoIndex)){
                    receiptNo = cursor.getString(receiptNoIndex);
                }
                int packageId = cursor.getInt(packageIdIndex);
                String data = null;
                if(!cursor.isNull(dataIndex)){
                    data = cursor.getString(dataIndex);
                }
                long l2 = cursor.getLong(createdAtIndex);
                PendingOperation operation = new PendingOperation(l,tur,companyCode,poolId,poolCode,courierPhone,receiptNo,packageId,data,l2);
                operations.add(operation);
            }

            return operations;
        } finally {
            // The cursor is closed and the query released even if reading throws. An empty table
            // returns an empty list.
            cursor.close();
            query.release();
        }
    }
}
