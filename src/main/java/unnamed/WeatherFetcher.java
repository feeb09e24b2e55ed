/*
 * Fetches the current weather for a coordinate pair from a public forecast API, builds a one-line
 * Turkish summary and passes it to the callback. The weather code sets WeatherState's rainy flag,
 * and the summary is stored in WeatherState before the callback runs. Any failure sets
 * WeatherState.timestamp to 0 and skips the callback. Because run does blocking network I/O, it
 * has to run off Android's main thread.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;

import org.json.JSONObject;

public final class WeatherFetcher implements Runnable {
    public final double latitude;
    public final double longitude;
    /**
     * Called with the summary, and only after a successful parse.
     */
    public final DisplayFormatter callback;

    public WeatherFetcher(double latitude, double longitude, DisplayFormatter format) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = format;
    }

    @Override
    public final void run() {
        BufferedReader reader;
        try {
            // Coordinates are appended with Double's default formatting, such as 41.0; the query
            // asks for temperature, weather code, wind speed and precipitation in local time.
            URL url = new URL("https://api.open-meteo.com/v1/forecast?latitude=" + latitude + "&longitude=" + longitude + "&current=temperature_2m,weather_code,wind_speed_10m,precipitation&timezone=auto");
            URLConnection connection = url.openConnection();
            URLConnection connection2 = (HttpURLConnection) connection;
            // Eight-second connect and read timeouts limit how long a stalled request blocks the
            // thread.
            connection2.setConnectTimeout(8000);
            connection2.setReadTimeout(8000);
            InputStream inputStream = connection2.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Encodings.UTF8);
            reader = new BufferedReader(inputStreamReader, 8192);
        } catch (Exception e) {
            // On a connection failure the method returns here without reaching the callback.
            WeatherState.timestamp = 0;
            return;
        }
        String all;
        try {
            all = Streams.readAll(reader);
        } catch (Throwable th) {
            // Close the reader, keeping the read failure as the primary exception
            try {
                ResourceCloser.close(reader, th);
                throw th;
            } catch (Exception e) {
                WeatherState.timestamp = 0;
                return;
            }
        }
        try {
            reader.close();
            // Only the current object is read; if it is missing or the body is not JSON, the
            // exception lands in the catch below.
            JSONObject jsonObject = new JSONObject(all).getJSONObject("current");
            int roundToInt = NumberRounder.roundToInt(jsonObject.optDouble("temperature_2m"));
            int roundToInt2 = NumberRounder.roundToInt(jsonObject.optDouble("wind_speed_10m"));
            int optInt = jsonObject.optInt("weather_code");
            Set set = WeatherState.cautionCodes;
            set.contains(Integer.valueOf(optInt));
            // The rainy flag comes from its own fixed code list, separate from cautionCodes.
            WeatherState.isRainy = ListUtils2.setOf(new Integer[]{51, 53, 55, 56, 57, 61, 63, 65, 66, 67, 80, 81, 82, 95, 96, 99})
                    .contains(optInt);
            // The key of the pair goes before "Hava:", and its value is the description text.
            Pair a = WeatherState.describe(optInt);
            String temp = (String) a.key;
            String description = (String) a.value;
            String stringBuilder21 = ", r\u00fczg\u00e2r " + roundToInt2 + " km/sa";
            // Wind is mentioned only at 25 km/h or more: 30 adds ", rüzgâr 30 km/sa", while 20
            // adds nothing.
            if (roundToInt2 < 25) {
                stringBuilder21 = "";
            }
            String stringBuilder31 = ". Dikkatli s\u00fcr\u00fcn";
            // The caution suffix is added only when the weather code is in cautionCodes.
            if (!set.contains(
                    Integer.valueOf(jsonObject.optInt("weather_code")))) {
                stringBuilder31 = "";
            }
            // With key K, description D, 12 degrees and wind 30 under a caution code, this gives
            // "K Hava: D, 12°C, rüzgâr 30 km/sa. Dikkatli sürün".
            String summary = new StringBuilder().append(temp).append(" Hava: ").append(description).append(", ").append(roundToInt).append("\u00b0C").append(stringBuilder21).append(stringBuilder31).toString();
            WeatherState.summary = summary;
            callback.show(summary);
        } catch (Exception e) {
            WeatherState.timestamp = 0;
        }
    }
}
