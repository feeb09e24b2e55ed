package unnamed;

import android.view.View;

/**
 * The home screen's refresh button follows the connection while it is on screen: the watch
 * (ActionDispatcher2 kind 9: red when offline) starts when the button is attached and stops when
 * it is detached; the holder keeps the running watch.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final ValueHolder running;
    public final View view;

    public ViewAttachListener(ValueHolder running, View view, boolean unused) {
        this.running = running;
        this.view = view;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        if (running.value != null) return;
        ActionDispatcher2 dispatcher = new ActionDispatcher2(view, false, (byte) 9);
        running.value = WorkScheduler.launch(false, new WorkSpec(dispatcher, (byte) 0));
        ClientProvider.register(new CancelHandle(dispatcher, (byte) 1));
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        Object handle = running.value;
        if (handle instanceof CancelHandle) ((CancelHandle) handle).cancel();
        running.value = null;
    }
}
