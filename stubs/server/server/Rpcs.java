// Part of the stand-in for the app's backend: shared helpers of the RPC files (tables, firm and courier lookups).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Call;
import server.StubServer.Err;
import server.StubServer.Rpc;

/**
 * Where things live in the one tree (the app reads the first group itself; later RPC files use the same places):
 * <pre>
 * basvurular/&lt;tel&gt;        account record: adSoyad, telefon, eposta, rol (kurye|patron|mudur), onayDurumu, isNo, kisiNo,
 *                          uid, basvuruZamani, calismaBolgeleri, firmaKodu, firmaAdi, yanFirmalar, isTurleri{tur:{onayli, zaman}},
 *                          cihazTurleri{cihaz: tur}, kosulOnaylari{rol: surum}, ilanModu{acik, aktifKategori}, esnaf{...}
 * kuryeHesaplar/&lt;tel&gt;     {uid, zaman}: the account exists (the courier home logs out when it goes)
 * kuryeProfilleri/&lt;tel&gt;   profile fields (arac, ehliyet..., belgeler, gorselSurumleri); kuryeGorselleri/&lt;tel&gt;/&lt;ad&gt; = base64
 * firmalar/&lt;F&gt;            firm: firmaAdi, firmaNo, durum, merkez{lat,lng}, mesaiYaricapi, mesaiYerleri/&lt;k&gt;{ad, lat, lng},
 *                          teslimKaniti, kuryeler/&lt;tel&gt;{mesaiProgrami, mesaiGecmisi, ...}, degerlendirmeler/&lt;tel&gt;{yildiz, yorum},
 *                          canliTeslimatlar, paketGecmisi, olayLog, gunKodlari/&lt;yyyy-MM-dd&gt;{patron, mudur}
 * performansOlaylari/&lt;tel&gt;/&lt;push&gt;  {zaman, firma, tur (mesaiGelmedi|mesaiGecKaldi|gecDonus|paketGecKaldi|paketReddi|
 *                          zamanindaTeslim|mesaiGunu|ekMesai|not), dk, deger}
 * kosullar/&lt;rol&gt;          terms the user must accept: {baslik, maddeler[], surum}
 * engeller/&lt;tel&gt;/&lt;F&gt;      {sebep, bitis}: a firm's ban of a courier
 * reklamAyarlari/&lt;tel&gt;    ad settings and earnings; ozgecmisler/&lt;tel&gt;/&lt;tur&gt;; ilanFiltreleri/&lt;tel&gt;
 * tablolar/&lt;name&gt;/&lt;id&gt;    rows with numeric ids (sayaclar/&lt;name&gt;): calisanlar, vardiyalar, gorev_teklifleri, mesai_teklifleri,
 *                          paket_ilanlari, fatura_istekleri, faturalar, reklamlar, uyarilar, sirket_cihazlari, ...
 * </pre>
 */
abstract class Rpcs {
    static void put(String name, Rpc rpc) { StubServer.RPCS.put(name, rpc); }

    static JSONObject account(Call c, String tel) { return c.store.obj("basvurular/" + tel); }

    /** The courier's main firm code, or null. */
    static String firmOf(Call c, String tel) {
        String f = account(c, tel).optString("firmaKodu");
        return f.isEmpty() ? null : f;
    }

    /** Firm codes the person works for as a courier: the main firm, side firms of the three lines, and employee rows. */
    static List<String> firmsOf(Call c, String tel) {
        List<String> out = new ArrayList<>();
        JSONObject acc = account(c, tel);
        if (firmOf(c, tel) != null) out.add(firmOf(c, tel));
        for (String line : new String[]{"yanFirmalar", "hat2YanFirmalar", "hat3YanFirmalar"}) {
            Object v = acc.opt(line);
            if (v instanceof JSONObject) for (String k : ((JSONObject) v).keySet()) if (!out.contains(k)) out.add(k);
            if (v instanceof JSONArray) for (int i = 0; i < ((JSONArray) v).length(); i++) if (!out.contains(((JSONArray) v).optString(i))) out.add(((JSONArray) v).optString(i));
        }
        for (JSONObject row : rows(c, "calisanlar", r -> tel.equals(r.optString("tel")) && !r.optBoolean("ayrildi")))
            if (!out.contains(row.optString("firma"))) out.add(row.optString("firma"));
        return out;
    }

    static JSONObject firm(Call c, String code) {
        JSONObject f = c.store.obj("firmalar/" + code);
        return f.length() > 0 ? f : c.store.obj("araciKurumlar/" + code);
    }

    static String firmName(Call c, String code) {
        String n = firm(c, code).optString("firmaAdi");
        return n.isEmpty() ? code : n;
    }

    /** Firm by its code or its public number (firmaNo). */
    static String findFirm(Call c, String codeOrNo) {
        if (codeOrNo == null || codeOrNo.trim().isEmpty()) return null;
        String wanted = codeOrNo.trim();
        JSONObject all = c.store.obj("firmalar");
        if (all.has(wanted)) return wanted;
        for (String k : all.keySet()) if (wanted.equals(all.optJSONObject(k).optString("firmaNo")) || Util.digits(wanted).equals(all.optJSONObject(k).optString("firmaNo"))) return k;
        return null;
    }

    // ── numeric-id tables ──

    static long insert(Call c, String table, JSONObject row) throws Exception {
        long id = c.store.nextId(table);
        row.put("id", id);
        if (!row.has("zaman")) row.put("zaman", Util.now());
        c.store.set("tablolar/" + table + "/" + id, row);
        return id;
    }

    static JSONObject row(Call c, String table, long id) throws Exception {
        Object r = Store.copy(c.store.get("tablolar/" + table + "/" + id));
        return r instanceof JSONObject ? (JSONObject) r : null;
    }

    static JSONObject needRow(Call c, String table, long id, String missing) throws Exception {
        JSONObject r = row(c, table, id);
        if (r == null) throw new Err(404, missing);
        return r;
    }

    static void save(Call c, String table, JSONObject row) throws Exception { c.store.set("tablolar/" + table + "/" + row.optLong("id"), row); }

    /** Copies of the rows that pass keep; change one and {@link #save} it. */
    static List<JSONObject> rows(Call c, String table, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        try {
            for (JSONObject r : Util.children(c.store.obj("tablolar/" + table))) if (keep.test(r)) out.add(new JSONObject(r.toString()));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** The rows that keep holds, newest first. */
    static List<JSONObject> newest(Call c, String table, Predicate<JSONObject> keep) {
        List<JSONObject> out = rows(c, table, keep);
        out.sort(Comparator.comparingLong((JSONObject r) -> r.optLong("zaman")).reversed());
        return out;
    }

    /** A copy of rows (answers never share objects with the store). */
    static JSONArray answer(List<JSONObject> rows) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) a.put(Store.copy(r));
        return a;
    }

    static JSONObject ok() throws Exception { return new JSONObject().put("tamam", true); }

    // ── managers (patron / mudur) ──

    /** Every account key of the caller: their phone records, or the uid key of an e-mail-only manager. */
    static List<String> myKeys(Call c) {
        String uid = c.uid(), email = c.email();
        List<String> out = new ArrayList<>();
        JSONObject all = c.store.obj("basvurular");
        for (String k : all.keySet()) {
            JSONObject a = all.optJSONObject(k);
            if (a != null && (uid.equals(a.optString("uid")) || (!email.isEmpty() && email.equalsIgnoreCase(a.optString("eposta"))))) out.add(k);
        }
        return out;
    }

    /** Firms the caller runs as patron or mudur, own registration first. */
    static List<String> managedFirms(Call c) {
        List<String> out = new ArrayList<>();
        List<String> keys = myKeys(c);
        for (String k : keys) {
            JSONObject a = account(c, k);
            if (a.optString("rol").matches("patron|mudur") && !a.optString("firmaKodu").isEmpty() && !out.contains(a.optString("firmaKodu"))) out.add(a.optString("firmaKodu"));
        }
        JSONObject firms = c.store.obj("firmalar");
        for (String f : firms.keySet())
            for (String k : keys) if (!out.contains(f) && CourierRpcs.role(c, k, f).matches("patron|mudur")) out.add(f);
        return out;
    }

    /** The firm code a request names (f, firma, kod), or null. */
    static String firmArg(Call c) {
        for (String k : new String[]{"f", "firma", "kod"}) if (c.str(k) != null && !c.str(k).isEmpty()) return c.str(k);
        return null;
    }

    /** The firm of a manager RPC: the given code, else the caller's own; the caller must run it. */
    static String managed(Call c, String given) {
        List<String> mine = managedFirms(c);
        if (given == null || given.isEmpty()) {
            if (mine.isEmpty()) throw new Err(403, "Permission denied: işletme hesabınız yok");
            return mine.get(0);
        }
        if (!mine.contains(given)) throw new Err(403, "Permission denied: bu işletmenin yöneticisi değilsiniz");
        return given;
    }

    static String managed(Call c) { return managed(c, firmArg(c)); }

    /** Like {@link #managed}, but the firm's employees (waiters, kitchen, till) may act too. */
    static String staff(Call c, String given) {
        if (given != null && !given.isEmpty() && !managedFirms(c).contains(given)) {
            List<String> keys = myKeys(c);
            if (rows(c, "calisanlar", r -> given.equals(r.optString("firma")) && keys.contains(r.optString("tel")) && !r.optBoolean("ayrildi")).isEmpty())
                throw new Err(403, "Permission denied: bu işletmede çalışmıyorsunuz");
            return given;
        }
        return managed(c, given);
    }

    /** A row of the table with the caller allowed on its firm ("f"). */
    static JSONObject ownRow(Call c, String table, long id, String missing) throws Exception {
        JSONObject r = needRow(c, table, id, missing);
        staff(c, r.optString("f"));
        return r;
    }

    /** The first non-empty text of the keys, or null. */
    static String first(JSONObject o, String... keys) {
        for (String k : keys) { Object v = o.opt(k); if (v != null && v != JSONObject.NULL && !String.valueOf(v).isEmpty()) return String.valueOf(v); }
        return null;
    }

    static long startOfDay(long millis) {
        java.util.Calendar c = Util.cal(millis);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0); c.set(java.util.Calendar.MINUTE, 0); c.set(java.util.Calendar.SECOND, 0); c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Millis of "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" (the app's local time, as it writes them), or a number as is; dflt when unreadable. */
    static long time(Object v, long dflt) {
        if (v instanceof Number) return ((Number) v).longValue();
        if (v == null || v == JSONObject.NULL) return dflt;
        String s = String.valueOf(v).trim();
        for (String p : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd"}) {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(p, java.util.Locale.ROOT);
            f.setLenient(false);
            try { if (s.length() == p.replace("'", "").length()) return f.parse(s).getTime(); } catch (java.text.ParseException ignored) { }
        }
        try { return Long.parseLong(s); } catch (NumberFormatException e) { return dflt; }
    }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }
}
