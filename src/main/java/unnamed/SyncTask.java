package unnamed;

import com.ixnolia.yonetici.WebPencereActivity;

/** Background work of a screen; kind 7: renews the session of the web window (its keep-alive). */
public final class SyncTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object argument;

    public SyncTask(byte kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                WebPencereActivity window = (WebPencereActivity) target;
                String token = SessionStore.INSTANCE.load();
                window.runOnUiThread(() -> window.renewSession(token));
                return;
            }
        }
    }
}
