// Part of the stand-in for the app's backend: shared helpers of the RPC files (tables, firm and courier lookups).
package server;

import java.util.ArrayList;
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

    /** A copy of rows (answers never share objects with the store). */
    static JSONArray answer(List<JSONObject> rows) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) a.put(Store.copy(r));
        return a;
    }

    static JSONObject ok() throws Exception { return new JSONObject().put("tamam", true); }
}
