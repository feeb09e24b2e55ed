/*
 * Unwraps the list of screens a device can use and passes it on, with the same activity, current
 * value, device, id and kind, to ScreenTaskCallback.
 */
package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/** Kind 1: the screens a device can be used as arrived; the choice opens (ScreenTaskCallback 1). */
public final class DeviceScreenListener implements SuccessCallback {
    public final Activity activity;
    public final Object current;
    public final Map device;
    public final String deviceId;
    public final byte kind;

    public DeviceScreenListener(Activity activity, Object current, Map device, String deviceId, byte kind) {
        this.activity = activity;
        this.current = current;
        this.device = device;
        this.deviceId = deviceId;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        // The answer may be a map holding ekranlar or the list itself. A map without ekranlar
        // passes null on; current is cast to List.
        Object screens = result instanceof Map ? ((Map) result).get("ekranlar") : result;
        new ScreenTaskCallback(this.activity, (List) this.current, this.device, this.deviceId, this.kind).onSuccess(screens);
    }
}
