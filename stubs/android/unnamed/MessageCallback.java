// Stand-in for Material's SnackbarManager handler callback (kind 0): a timed-out bar is dismissed with event 2 (timeout).
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    private final Object target;
    private final byte kind;

    public MessageCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (kind != 0 || message.what != 0) {
            return false;
        }
        PendingManager manager = (PendingManager) target;
        synchronized (manager.host) {
            if (manager.current == message.obj || manager.pending == message.obj) {
                manager.dispatchResult((DelayedMessage) message.obj, 2);
            }
        }
        return true;
    }
}
