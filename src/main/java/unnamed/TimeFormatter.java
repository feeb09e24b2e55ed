package unnamed;

import java.util.Locale;

/**
 * Earnings and durations as the pay screens show them. A shift's estimated earnings depend on the
 * pay type (hakedisDuzeni): hourly types pay the hours and each package's fee, package types only
 * the packages; monthly pay has no per-shift estimate (null).
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static Double estimate(String payType, double hourly, double perPackage, long durationMillis, int packages) {
        if (payType == null) {
            return null;
        }
        double hours = durationMillis / 3600000.0d;
        switch (payType) {
            case "saatlik":
            case "saatlikPaketKm":
                return hours * hourly + packages * perPackage;
            case "paketBasi":
            case "sadecePaketBasi":
                return packages * perPackage;
            default:
                return null;
        }
    }

    public static Double estimateEarnings(String payType, float hourly, float perPackage, long durationMillis, int packages) {
        return estimate(payType, hourly, perPackage, durationMillis, packages);
    }

    /** "1.234,50 ₺" */
    public static String formatAmount(double amount) {
        return String.format(new Locale("tr", "TR"), "%,.2f ₺", amount);
    }

    /** "1 sa 30 dk"; under an hour only the minutes. */
    public static String formatDuration(long millis) {
        long minutes = Math.max(0L, millis) / 60000L;
        return minutes < 60 ? minutes + " dk" : minutes / 60 + " sa " + minutes % 60 + " dk";
    }
}
