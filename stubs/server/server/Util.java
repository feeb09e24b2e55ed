// Part of the stand-in for the app's backend: small JSON, text, date and distance helpers shared by the RPCs.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

final class Util {
    static final TimeZone TZ = TimeZone.getTimeZone("Europe/Istanbul");
    static final String[] DAYS = {"Pazar", "Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi"};

    static String digits(String s) {
        StringBuilder sb = new StringBuilder();
        if (s != null) for (char c : s.toCharArray()) if (Character.isDigit(c)) sb.append(c);
        return sb.toString();
    }

    static long now() { return System.currentTimeMillis(); }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** yyyy-MM-dd of a time, Turkish time. */
    static String day(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setTimeZone(TZ);
        return f.format(new Date(millis));
    }

    static Calendar cal(long millis) { Calendar c = Calendar.getInstance(TZ, new Locale("tr")); c.setTimeInMillis(millis); return c; }

    /** Turkish weekday name of a time ("Pazartesi" ...), the key the shift programs use. */
    static String dayName(long millis) { return DAYS[cal(millis).get(Calendar.DAY_OF_WEEK) - 1]; }

    /** Monday 00:00 of the week holding millis, as yyyy-MM-dd. */
    static String weekOf(long millis) {
        Calendar c = cal(millis);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return day(c.getTimeInMillis());
    }

    /** Minutes since midnight of "HH:mm", or -1. */
    static int minutes(String hhmm) {
        if (hhmm == null || !hhmm.matches("\\d{1,2}:\\d{2}")) return -1;
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    static int minuteOfDay(long millis) { Calendar c = cal(millis); return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE); }

    /** Metres between two points (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double num(Object v, double dflt) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try { return v == null ? dflt : Double.parseDouble(String.valueOf(v).replace(',', '.')); } catch (NumberFormatException e) { return dflt; }
    }

    /** The children of an object as (key, object) pairs, skipping non-objects. */
    static List<JSONObject> children(JSONObject o) {
        List<JSONObject> out = new ArrayList<>();
        if (o != null) for (String k : o.keySet()) if (o.opt(k) instanceof JSONObject) out.add(o.optJSONObject(k));
        return out;
    }

    static JSONArray array(List<?> items) {
        JSONArray a = new JSONArray();
        for (Object o : items) a.put(o);
        return a;
    }

    static boolean contains(JSONArray a, Object v) {
        if (a != null) for (int i = 0; i < a.length(); i++) if (same(a.opt(i), v)) return true;
        return false;
    }

    /** JSON equality: numbers by value, everything else by its JSON text. */
    static boolean same(Object a, Object b) {
        if (a == JSONObject.NULL) a = null;
        if (b == JSONObject.NULL) b = null;
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        if (a == null || b == null) return a == b;
        return a instanceof String || b instanceof String ? a.equals(b) : a.toString().equals(b.toString());
    }

    static JSONObject o(Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
        return o;
    }
}
