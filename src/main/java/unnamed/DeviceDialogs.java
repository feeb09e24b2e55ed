/*
 * Static helpers for one device of the user's list. showButtons gathers every feature key from
 * FeatureRegistry's presets, ticks each from the device's own ozellikler map or its default, and
 * hands saving to ActionClickListener kind 3. sendCommand posts cihaz_komutu with this phone's id
 * as benim, and sends both outcomes to one CommandCallback.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/** Dialogs and requests of one of the user's devices (Cihazlarım). */
public final class DeviceDialogs {
    private DeviceDialogs() {
    }

    public static String ownDeviceId(Activity activity) {
        return AuthHelper.ownId(activity);
    }

    /**
     * The device's buttons: the features that can be turned on or off on it (FeatureRegistry), its
     * own choices (ozellikler) ticked; saving stores those that differ from the defaults.
     */
    public static void showButtons(Activity activity, Map device) {
        Object stored = device.get("ozellikler");
        // The stored map is copied, so ticks edited before saving do not touch the device map. A
        // missing or non-map value starts empty.
        LinkedHashMap features = stored instanceof Map ? new LinkedHashMap((Map) stored) : new LinkedHashMap();
        ArrayList items = new ArrayList();
        // Each key is added once, in the order first seen across all presets; the inner loop is a
        // linear duplicate check, so two presets both holding "x" still yield one item. The label
        // is the key itself.
        for (Object entry : FeatureRegistry.presets.values()) {
            for (Object key : ((Map) entry).keySet()) {
                boolean known = false;
                for (Object item : items) known |= ((FeatureItem) item).key.equals(key);
                if (!known) items.add(new FeatureItem((String) key, (String) key, FeatureRegistry.disabledKeys.contains(key)));
            }
        }
        if (items.isEmpty()) {
            ToastUtil.show(activity, "Bu cihazda açılıp kapatılacak düğme yok", 0);
            return;
        }
        String[] labels = new String[items.size()];
        boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < labels.length; i++) {
            FeatureItem item = (FeatureItem) items.get(i);
            labels[i] = item.label;
            Object value = features.get(item.key);
            // A stored Boolean wins. Without one, a key in disabledKeys (optIn) starts unticked
            // and every other key starts ticked.
            checked[i] = value instanceof Boolean ? (Boolean) value : !item.optIn;
        }
        Object name = device.get("ad");
        // The multi-choice listener writes each tick into the same checked array the Kaydet
        // listener holds, so saving sees the current choices; the device's "cihaz" value is passed
        // as its id.
        new AlertDialog.Builder(activity).setTitle("Düğmeler: " + (name != null ? name : "Cihaz"))
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("Kaydet", new ActionClickListener(items, activity, device.get("cihaz"), features, checked, (byte) 3))
                .setNegativeButton("Vazgeç", null).show();
    }

    /** Sends a command to the device (cihaz_komutu {benim, hedef, komut}). */
    public static void sendCommand(Activity activity, String deviceId, String command, CommandCallback callback) {
        try {
            Task2 task = ApiClient2.call("cihaz_komutu", new JSONObject().put("benim", ownDeviceId(activity)).put("hedef", deviceId).put("komut", command));
            task.addOnSuccess(MainExecutor.executor, callback);
            // The failure listener is added without an executor, unlike the success one.
            task.addOnFailure(callback);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
