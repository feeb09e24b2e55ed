package unnamed;

import java.util.Set;

/** The last weather summary for the banner, when it was asked for, and WMO weather codes in words. */
public final class WeatherState {
    public static volatile String summary;
    public static volatile long timestamp;
    public static volatile boolean isRainy;
    // Fog, freezing drizzle and rain, heavy rain, snow and storms: "Dikkatli sürün".
    public static final Set<Integer> cautionCodes = SetUtils.setOf(new Integer[]{45, 48, 56, 57, 65, 66, 67, 71, 73, 75, 77, 82, 85, 86, 95, 96, 99});

    private WeatherState() {
    }

    /** (sign, words) for a WMO weather code. */
    public static Pair describe(int code) {
        if (code == 0) return new Pair("☀️", "açık");
        if (code <= 2) return new Pair("🌤", "az bulutlu");
        if (code == 3) return new Pair("☁️", "kapalı");
        if (code == 45 || code == 48) return new Pair("🌫", "sisli");
        if (code >= 51 && code <= 57) return new Pair("🌦", "çiseleyen yağmur");
        if (code >= 61 && code <= 67) return new Pair("🌧", "yağmurlu");
        if (code >= 71 && code <= 77) return new Pair("❄️", "karlı");
        if (code >= 80 && code <= 82) return new Pair("🌧", "sağanak yağışlı");
        if (code == 85 || code == 86) return new Pair("🌨", "kar sağanaklı");
        if (code >= 95) return new Pair("⛈", "fırtınalı");
        return new Pair("🌡", "değişken");
    }
}
