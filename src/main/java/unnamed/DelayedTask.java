/*
 * Runs one of several timed actions, chosen by the kind byte given at construction, with target
 * cast to the type that kind expects, so a mismatched pair fails with ClassCastException only when
 * run. Kinds 0 and 1 post themselves again on the activity's handler after each run, forming a
 * repeating loop; the other kinds act once: notifying a connection, disconnecting a signed-out
 * client, reporting a status, force-releasing a wake lock, failing a pending RPC on timeout, or
 * invoking a guarded callback.
 */
package unnamed;

import android.util.Log;

import com.ixnolia.yonetici.WebPencereActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.io.IOException;

public final class DelayedTask implements Runnable {
    public final byte kind;
    public final Object target;

    public DelayedTask(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final WebPencereActivity wp = (WebPencereActivity) this.target;
                // The sync runs on a new thread so the handler thread is not blocked; the repost
                // delay of 1200000 ms is 20 minutes.
                new Thread(new SyncTask((byte) 7, wp, null)).start();
                wp.handler.postDelayed(this, 1200000);
                break;
            case 1:
                WhatsAppActivity wa = (WhatsAppActivity) this.target;
                wa.loadAllLists();
                // loadAllLists runs on the handler's thread before the next run is scheduled 20000
                // ms (20 seconds) later.
                wa.handler.postDelayed(this, 20000);
                break;
            case 2:
                ((ClientConnection) this.target).handleCallback();
                break;
            case 3:
                RemoteClient client = ((ClientConnection) ((SignOutListener) this.target).connection).client;
                // The disconnect message is the client's class name followed by the fixed sign-out
                // text.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
            case 4:
                ((ClientConnector) this.target).listener.onResult(new ConnectionStatus(4));
                break;
            case 5:
                WakeLockHolder wakeLock = (WakeLockHolder) this.target;
                // The held check and the release happen under the lock, so no other acquire or
                // release on that lock can interleave.
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.releaseAll();
                        // If the lock is still held after releaseAll, count is forced to 1 so that
                        // a single release call drops the last hold.
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.release();
                        }
                    }
                }
                break;
            case 6:
                IOException error = new IOException("TIMEOUT");
                // Logs only when trySetError reports that this timeout error was actually set.
                if (((PendingRpc) this.target).trySetError(error)) {
                    Log.w("Rpc", "No response");
                }
                break;
            default:
                // The callback is invoked while its lock is held.
                synchronized (((GuardedCallback) this.target).lock) {
                    ((GuardedCallback.Listener) ((GuardedCallback) this.target).callback).invoke();
                }
                break;
        }
    }
}
