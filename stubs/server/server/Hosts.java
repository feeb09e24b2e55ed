// Part of the stand-in for the app's backend: plain stand-ins for the outside hosts the app calls directly (weather, geocoding, the guide file).
package server;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD;
import server.StubServer.Err;

final class Hosts {
    /** Province centres, for addresses that name no place the tree knows. */
    private static final Object[][] CITIES = {
            {"İstanbul", 41.0082, 28.9784}, {"Ankara", 39.9334, 32.8597}, {"İzmir", 38.4237, 27.1428},
            {"Bursa", 40.1885, 29.0610}, {"Antalya", 36.8969, 30.7133}, {"Adana", 37.0000, 35.3213},
            {"Konya", 37.8746, 32.4932}, {"Gaziantep", 37.0662, 37.3833}, {"Kocaeli", 40.7654, 29.9408},
            {"Mersin", 36.8121, 34.6415}, {"Kayseri", 38.7205, 35.4826}, {"Eskişehir", 39.7767, 30.5206},
            {"Samsun", 41.2867, 36.3300}, {"Trabzon", 41.0027, 39.7168}, {"Diyarbakır", 37.9144, 40.2306}};

    static NanoHTTPD.Response serve(StubServer server, String uri, Map<String, String> q) throws Exception {
        // Only latitude and longitude are read, defaulting to 41 and 29; other query parameters,
        // such as the requested variables or the timezone, are ignored, unlike open-meteo, which
        // answers with what the query asks for.
        if (uri.equals("/v1/forecast")) return StubServer.json(200, forecast(Util.num(q.get("latitude"), 41), Util.num(q.get("longitude"), 29)));
        if (uri.equals("/functions/v1/guvenlik")) {
            synchronized (server.store) { return StubServer.json(200, NetworkRpcs.trigger(server.store, q)); }
        }
        if (uri.equals("/search")) {
            synchronized (server.store) { return StubServer.json(200, geocode(server.store, q.getOrDefault("q", ""))); }
        }
        File root = new File(System.getProperty("server.files", "stubs/server/files")).getCanonicalFile();
        File f = new File(root, uri).getCanonicalFile();
        if (!f.getPath().startsWith(root.getPath()) || !f.isFile()) throw new Err(404, "Bulunamadı: " + uri);
        String mime = f.getName().endsWith(".txt") ? "text/plain; charset=utf-8" : f.getName().endsWith(".json") ? "application/json" : "application/octet-stream";
        byte[] bytes = Files.readAllBytes(f.toPath());
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mime, new java.io.ByteArrayInputStream(bytes), bytes.length);
    }

    /** open-meteo's "current" answer, from a plain climate model of latitude, season and hour. */
    static JSONObject forecast(double lat, double lng) throws Exception {
        long now = Util.now();
        Calendar c = Util.cal(now);
        double season = Math.cos(2 * Math.PI * (c.get(Calendar.DAY_OF_YEAR) - 200) / 365.0);
        double hour = Math.sin(2 * Math.PI * (c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.0 - 9) / 24.0);
        double temp = Math.round((42 - 0.7 * Math.abs(lat) + 9 * season + 3 * hour) * 10) / 10.0;
        int cloud = (int) Math.abs((Math.round(lat * 10) * 31 + Math.round(lng * 10) * 17 + c.get(Calendar.DAY_OF_YEAR)) % 4);
        int code = new int[]{0, 1, 2, 3}[cloud];
        JSONObject current = Util.o("time", String.format(Locale.ROOT, "%tFT%<tR", c), "interval", 900, "temperature_2m", temp,
                "weather_code", code, "wind_speed_10m", 5.0 + cloud * 3.5, "precipitation", 0.0);
        // Values come from a formula rather than observed weather: precipitation is always 0.0,
        // weather_code is only 0 to 3, and the timezone is fixed whatever the coordinates, unlike
        // open-meteo.
        return Util.o("latitude", lat, "longitude", lng, "timezone", "Europe/Istanbul", "timezone_abbreviation", "GMT+3",
                "current_units", Util.o("time", "iso8601", "interval", "seconds", "temperature_2m", "°C", "weather_code", "wmo code",
                        "wind_speed_10m", "km/h", "precipitation", "mm"), "current", current);
    }

    /** nominatim's search answer: an address stored in the tree with its coordinates, else a province centre, else []. */
    static JSONArray geocode(Store store, String q) throws Exception {
        String wanted = OrderRpcs.plain(q.replaceAll("(?i),?\\s*t[üu]rkiye\\s*$", ""));
        JSONArray out = new JSONArray();
        if (wanted.isEmpty()) return out;
        double[] hit = find(store.tree, wanted);
        // At most one result is returned, unlike nominatim, which can return several matches for
        // one query.
        if (hit != null) return out.put(place(hit[0], hit[1], q));
        for (Object[] city : CITIES)
            if ((" " + wanted + " ").contains(" " + OrderRpcs.plain((String) city[0]) + " ")) return out.put(place((Double) city[1], (Double) city[2], city[0] + ", Türkiye"));
        return out;
    }

    private static JSONObject place(double lat, double lng, String name) throws Exception {
        return Util.o("place_id", Math.abs((long) (lat * 1e6) * 31 + (long) (lng * 1e6)), "lat", String.valueOf(lat), "lon", String.valueOf(lng),
                "display_name", name, "type", "address", "importance", 0.5);
    }

    private static final String[][] ADDRESS_FIELDS = {{"adres", "lat", "lng"}, {"teslimAdres", "teslimLat", "teslimLng"}, {"alisAdres", "alisLat", "alisLng"}};

    private static double[] find(Object node, String wanted) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            for (String[] f : ADDRESS_FIELDS)
                if (o.opt(f[0]) instanceof String && OrderRpcs.plain(o.optString(f[0])).equals(wanted) && o.opt(f[1]) instanceof Number && o.opt(f[2]) instanceof Number)
                    return new double[]{o.optDouble(f[1]), o.optDouble(f[2])};
            for (String k : o.keySet()) { double[] r = find(o.opt(k), wanted); if (r != null) return r; }
        } else if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) { double[] r = find(((JSONArray) node).opt(i), wanted); if (r != null) return r; }
        }
        return null;
    }
}
