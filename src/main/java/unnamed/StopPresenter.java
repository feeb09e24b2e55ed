package unnamed;

import com.ixnolia.kurye.MainActivity;

/**
 * Kind 1: a package watcher source of the home screen: once started it follows the connection
 * (.info/connected) and attaches its watchers again each time the connection comes back; stop()
 * ends that.
 */
public final class StopPresenter implements EventListener {
    public final MainActivity activity;
    public final Task source;
    public final byte kind;
    public boolean connected = true;

    public StopPresenter(MainActivity activity, Task source, byte kind) {
        this.activity = activity;
        this.source = source;
        this.kind = kind;
    }

    public final void start() {
        new DbReference(EmptyItems.INSTANCE, null).child(".info").child("connected").addValueListener(this);
    }

    public final void stop() {
        ListenerRegistry.INSTANCE.remove(this);
    }

    @Override
    public final void onResult(Assignment snapshot) {
        boolean now = Boolean.TRUE.equals(snapshot.getValue(Boolean.class));
        if (now && !connected && !activity.isFinishing()) source.execute();
        connected = now;
    }

    @Override
    public final void handle(ApiError error) {
    }
}
