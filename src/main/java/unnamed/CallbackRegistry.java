package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callbacks told of connectivity: each gets TRUE when a network becomes available and FALSE when
 * it is lost. The system callback is registered with the first callback.
 */
public final class CallbackRegistry {
    public static final List callbacks = new CopyOnWriteArrayList();
    private static boolean listening;

    // With notifyNow the callback is also told the current state at once.
    public static void register(boolean notifyNow, ActionFunction callback) {
        callbacks.add(callback);
        Context context = AppContextHolder.context;
        if (context == null) return;
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null) return;
        if (notifyNow) callback.apply2(manager.getActiveNetwork() != null);
        synchronized (CallbackRegistry.class) {
            if (listening) return;
            listening = true;
        }
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                tell(Boolean.TRUE);
            }

            @Override
            public void onLost(Network network) {
                tell(Boolean.FALSE);
            }
        });
    }

    public static void register(ActionFunction callback) {
        register(false, callback);
    }

    private static void tell(Boolean available) {
        for (Object callback : callbacks) ((ActionFunction) callback).apply2(available);
    }
}
