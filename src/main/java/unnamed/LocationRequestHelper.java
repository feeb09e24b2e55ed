/*
 * Sends throttled location-request queries for an activity and answers a location request, both
 * under the firm key kept in the "patron" preferences. requestLocationIfDue queries
 * "konum_taleplerim" with a mode-1 LocationRequestCallback; replyToLocationRequest posts
 * "konum_talebi_yanitla" and attaches a mode-2 callback on the main executor.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.ixnolia.yonetici.AcilUyariActivity;

import java.util.Set;

import org.json.JSONObject;

public abstract class LocationRequestHelper {

    public static long lastRequestTime;

    public static boolean suppressed;

    public static Set excludedActivities = Sets.EMPTY;

    public static void requestLocationIfDue(Activity activity, boolean ignoreThrottle) {
        if (!suppressed && !excludedActivities.contains(activity.getClass()) && !(activity instanceof AcilUyariActivity)) {
            long now = SystemClock.elapsedRealtime();
            // Times are elapsedRealtime milliseconds: with lastRequestTime 100000, a call at
            // 125000 is skipped and one at 130000 proceeds, unless ignoreThrottle forces it.
            if (ignoreThrottle || now - lastRequestTime >= 30000) {
                String string = activity.getSharedPreferences("patron", 0).getString("firmaKodu", null);
                if (string != null) {
                    // The time is stamped only when a firm key exists, so a missing key never uses
                    // up the 30-second window.
                    lastRequestTime = now;
                    AppUtils.queryCollection("f", string, "konum_taleplerim").addListener(new LocationRequestCallback(
                            (byte) 1, activity, string));
                }
            }
        }
    }

    public static final void replyToLocationRequest(final String requestId, final long requestTime,
                                                    final Activity activity, final String firmKey) {
        try {
            Task2 request = FormHelpers.putAndCreateRequest("islem", firmKey, "konum_talebi_yanitla",
                    new JSONObject().put("f", requestId).put("talep", requestTime));

            request.addOnSuccessListener(MainExecutor.INSTANCE, new LocationRequestCallback((byte) 2, activity, firmKey));
            request.addOnCompleteListener(new TaskCompleteListener(activity, (byte) 0));
        } catch (Throwable e) {
            // JSONObject.put declares the checked JSONException, which leaves here unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
