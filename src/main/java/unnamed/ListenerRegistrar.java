package unnamed;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collections;
import java.util.Map;

/**
 * Follows this device's record of the signed-in account (cihazlar/&lt;uid&gt;/&lt;device id&gt;:
 * ad, kullanimlar, profiller, saltOkunur) while the screen lives; each value, an empty map when
 * there is none, goes to the function.
 */
public final class ListenerRegistrar {
    private ListenerRegistrar() {
    }

    public static void register(Activity activity, ActionFunction onChange) {
        String uid = SessionStore.current.uid;
        if (uid == null) {
            return;
        }
        EventListener listener = new EventListener() {
            @Override
            public void onResult(Assignment snapshot) {
                Object value = snapshot.value;
                if (!activity.isFinishing()) {
                    onChange.apply2(value instanceof Map ? value : Collections.emptyMap());
                }
            }

            @Override
            public void handle(ApiError error) {
            }
        };
        new DataStore(KeyUtils.pathOf("cihazlar"), null).child(uid).child(AuthHelper.ownId(activity)).observe(listener);
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ListenerRegistry.INSTANCE.remove(listener);
                }
            });
        }
    }
}
