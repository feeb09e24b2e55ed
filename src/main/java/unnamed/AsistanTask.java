/*
 * Runs one of two actions chosen by the byte mode fixed at construction. Mode 0 shows a list
 * dialog of the activity's options, and any other mode posts the "otomatik_ayarla" setting with
 * "acik" set to false. Each path hands the activity and layout on to its follow-up listener or
 * callback, and b() returns sz0.f either way.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AsistanTask implements y50 {
    public final byte mode;
    public final AsistanActivity activity;
    public final LinearLayout layout;

    public AsistanTask(final AsistanActivity activity, final LinearLayout linearLayout, final byte b) {
        this.mode = b;
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override
    public final Object b() {
        final byte mode = this.mode;
        final LinearLayout layout = this.layout;
        final AsistanActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // LinkedHashMap iterates keySet and values in the same insertion order, so the
                // dialog item at index i is the value of the i-th key passed to the listener.
                final List toList = zn.Q(activity.optionMap.keySet());
                final AlertDialog.Builder setItems = new AlertDialog.Builder(activity);
                final LinkedHashMap optionMap = activity.optionMap;
                final Collection<?> values = optionMap.values();
                // The map's values must all be Strings, because toArray into a String[] throws
                // ArrayStoreException on any other type.
                setItems.setItems((CharSequence[])values.toArray(new String[0]), new ActionClickListener2(activity, toList, layout, (byte)0)).show();
                break;
            }
            default: {
                final int request_CODE = AsistanActivity.REQUEST_CODE;
                final JSONObject put;
                // JSONObject.put declares the checked JSONException, so it is rethrown unchecked
                // rather than wrapped.
                try {
                    put = new JSONObject().put("acik", false);
                } catch (final JSONException ex) {
                    throw AsistanTask.<RuntimeException>rethrow(ex);
                }
                activity.postSetting("otomatik_ayarla", put, new ActionCallback(activity, layout, (byte)0));
                break;
            }
        }
        return sz0.f;
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
