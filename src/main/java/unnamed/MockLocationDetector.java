package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Takes the courier's location fixes while on shift: a fix from a mock provider is reported and
 * not shared; a real one is written to the firm's record of the courier (konum) for the
 * manager's map.
 */
public final class MockLocationDetector {
    public static final MockLocationDetector INSTANCE = new MockLocationDetector();
    public static Location lastLocation;
    public static long lastUpdateTime;
    public static Location lastMockLocation;
    public static long lastMockTime;
    // Location apps the server names as fake-location tools.
    public static List entries = Collections.emptyList();

    public static boolean isMockLocation(Location location) {
        return Build.VERSION.SDK_INT >= 31 ? location.isMock() : location.isFromMockProvider();
    }

    public static boolean isMock(Location location) { return isMockLocation(location); }

    // Keeps the fake fix and sends a diagnostic note about it.
    public final void report(Context context, Location location, boolean blocked) {
        synchronized (this) {
            lastMockLocation = location;
            lastMockTime = System.currentTimeMillis();
        }
        DiagnosticLogger.sendDiagnostic(context, "Sahte konum " + location.getLatitude() + "," + location.getLongitude()
                + (blocked ? " (mesai engellendi)" : ""));
    }

    public final void handleLocation(Context context, Location location, boolean live) { onLocation(context, location, live); }
    public final void check(Context context, Location location, boolean live) { onLocation(context, location, live); }

    // A fix that is not live (a last known one) is skipped when it is no newer than the last sent.
    public final void onLocation(Context context, Location location, boolean live) {
        if (isMockLocation(location)) {
            report(context, location, false);
            return;
        }
        synchronized (this) {
            if (!live && lastLocation != null && location.getTime() <= lastLocation.getTime()) return;
            lastLocation = location;
            lastUpdateTime = System.currentTimeMillis();
        }
        String firm = context.getSharedPreferences("kurye", 0).getString("firmaKodu", null);
        String phone = context.getSharedPreferences("hesap_kurye", 0).getString("telefon", "");
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (firm == null || digits.isEmpty()) return;
        String root = "araciKurum".equals(context.getSharedPreferences("kurye", 0).getString("anaFirmaTuru", "firma")) ? "araciKurumlar" : "firmalar";
        Map position = MapFactory.mapOf(new KeyValue[]{new KeyValue("lat", location.getLatitude()), new KeyValue("lng", location.getLongitude()),
                new KeyValue("dogruluk", (double) location.getAccuracy()), new KeyValue("zaman", lastUpdateTime)});
        new DataStore(new ArrayList(), null).child(root).child(firm).child("kuryeler").child(digits).child("konum").setValue(position);
    }
}
