// Part of the stand-in for the app's backend: the courier side's package, listing, payment, invoice, workplace and CV RPCs.
package server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Call;
import server.StubServer.Err;

/**
 * Listings are rows of tablolar/paket_ilanlari: {id, firma, baslik, aciklama, kategori (siparis|kargo), tur (yakin|sehir),
 * ucret, odeme (kapida|haftalik), il, alisAdres/alisLat/alisLng, teslimAdres/teslimLat/teslimLng/teslimBolge, rota, sonZaman,
 * tahsilatNakit, tahsilatKart, durum (acik|secildi|teslim|iptal), basvurular{tel:{durum (bekliyor|secildi|reddedildi), zaman}},
 * secilen, resimler{alis, teslim}, birakmaTalebi, teslimZamani}. Weekly listing payments: ilanOdemeleri/&lt;F&gt;/&lt;tel&gt;/&lt;week&gt;
 * {odendi, alindi, faturaNo}. Cash in hand: nakit/&lt;tel&gt;/&lt;push&gt; {tutar (+ collected, - handed over), firma, zaman}.
 */
final class CourierWorkRpcs extends Rpcs {
    static void register() {
        // ── my packages ──
        put("kurye_islemi", CourierWorkRpcs::courierAction);
        put("iade_kurye_adimi", c -> {
            String tel = c.tel(), bill = c.need("adisyon"), step = c.need("adim");
            if (!step.matches("aldi|teslim")) throw new Err(400, "SIPARIS: Bilinmeyen adım " + step);
            for (String f : firmsOf(c, tel)) {
                String order = "firmalar/" + f + "/aktifSiparisler/" + bill;
                if (c.store.get(order) == null) continue;
                c.store.set(order + "/iade/" + step, Util.now());
                if (step.equals("teslim")) c.store.set(order + "/durum", "iadeTeslim");
                JSONObject ev = c.obj("olay").length() > 0 ? c.obj("olay") : c.body;
                c.store.set("firmalar/" + f + "/olayLog/" + c.store.pushKey(), Util.o("zaman", Util.now(), "tur", ev.optString("olayTur", step.equals("aldi") ? "iadeAlindi" : "iadeTeslim"),
                        "kuryeAd", account(c, tel).optString("adSoyad"), "adisyonNo", bill, "detay", ev.optString("platform"), "renk", ev.optString("olayRenk", "mavi")));
                return ok();
            }
            throw new Err(404, "SIPARIS: Adisyon " + bill + " bulunamadı");
        });
        put("takip_ve_kanit_ayarlari", c -> {
            String f = c.need("f");
            Object proof = firm(c, f).opt("teslimKaniti");
            JSONObject p = proof instanceof JSONObject ? (JSONObject) proof : Util.o("mod", proof == null ? "" : String.valueOf(proof));
            return Util.o("firma", f, "kanit", p.optString("mod"), "kapida", p.optBoolean("kapida"), "takip", firm(c, f).optBoolean("musteriTakibi"));
        });
        put("kurye_ilan_hatlari", c -> {
            String tel = c.tel();
            JSONObject acc = account(c, tel);
            JSONArray out = new JSONArray();
            String[] lines = {"yanFirmalar", "hat2YanFirmalar", "hat3YanFirmalar"};
            for (int i = 0; i < lines.length; i++) {
                JSONArray firms = new JSONArray();
                Object v = acc.opt(lines[i]);
                List<String> codes = new ArrayList<>();
                if (v instanceof JSONObject) codes.addAll(((JSONObject) v).keySet());
                if (v instanceof JSONArray) for (int k = 0; k < ((JSONArray) v).length(); k++) codes.add(((JSONArray) v).optString(k));
                for (String f : codes) firms.put(Util.o("kod", f, "ad", firmName(c, f)));
                out.put(Util.o("hat", i + 1, "alan", lines[i], "firmalar", firms));
            }
            return out;
        });

        // ── package listings ──
        put("kurye_bolge_ili", c -> {
            JSONObject regions = account(c, c.tel()).optJSONObject("calismaBolgeleri");
            if (regions == null) return c.store.get("kuryeProfilleri/" + c.tel() + "/il");
            if (regions.opt("il") instanceof String) return regions.optString("il");
            return regions.keys().hasNext() ? regions.keys().next() : null;
        });
        put("kurye_ilan_modum", c -> {
            String tel = c.tel();
            JSONObject mode = account(c, tel).optJSONObject("ilanModu");
            JSONObject out = Util.o("acik", mode != null && mode.optBoolean("acik"), "aktifKategori", mode == null ? null : mode.optString("aktifKategori", null));
            for (JSONObject l : listings(c, r -> tel.equals(r.optString("secilen")) && r.optString("durum").equals("secildi")))
                out.put("aktifKategori", l.optString("kategori", "kargo")).put("aktifIlan", l.optLong("id"));
            return out;
        });
        put("kurye_nakit_durumum", c -> {
            String tel = c.tel();
            double cash = 0;
            for (JSONObject e : Util.children(c.store.obj("nakit/" + tel))) cash += e.optDouble("tutar", 0);
            JSONObject own = firmOf(c, tel) == null ? new JSONObject() : c.store.obj("firmalar/" + firmOf(c, tel) + "/ayarlar");
            double limit = account(c, tel).optDouble("nakitSinir", own.optDouble("nakitTavan", c.store.obj("ayarlar").optDouble("kuryeNakitSiniri", 3000)));
            return Util.o("eldeNakit", Math.round(cash * 100) / 100.0, "sinir", limit, "kapali", cash >= limit, "posNo", account(c, tel).optString("posNo", null));
        });
        put("paket_ilani_filtrem", c -> filter(c, c.tel()));
        put("paket_ilani_filtre_kaydet", c -> {
            String tel = c.tel();
            int km = c.body.optInt("max_km", 5);
            if (km < 1 || km > 10) throw new Err(400, "Mesafe 1-10 km olmalı");
            c.store.set("ilanFiltreleri/" + tel, Util.o("bildirim", c.body.optBoolean("bildirim"), "turler", c.arr("turler"), "odemeler", c.arr("odemeler"),
                    "minUcret", c.body.opt("min_ucret"), "maxKm", km, "zaman", Util.now()));
            return filter(c, tel);
        });
        put("acik_paket_ilanlari", c -> {
            String tel = c.tel();
            double lat = Util.num(c.body.opt("lat"), Double.NaN), lng = Util.num(c.body.opt("lng"), Double.NaN);
            JSONObject bans = c.store.obj("engeller/" + tel);
            JSONArray out = new JSONArray();
            for (JSONObject l : listings(c, r -> r.optString("durum").equals("acik") && (!r.has("sonZaman") || r.optLong("sonZaman") > Util.now()))) {
                if (bans.has(l.optString("firma"))) continue;
                JSONObject apps = l.optJSONObject("basvurular") != null ? l.optJSONObject("basvurular") : new JSONObject();
                l.remove("basvurular");
                JSONObject mine = apps.optJSONObject(tel);
                l.put("basvurum", mine == null ? "" : mine.optString("durum")).put("basvuruSayisi", apps.length()).put("firmaAdi", firmName(c, l.optString("firma")));
                if (!Double.isNaN(lat) && l.opt("alisLat") instanceof Number)
                    l.put("km", Math.round(Util.metres(lat, lng, l.optDouble("alisLat"), l.optDouble("alisLng")) / 100) / 10.0);
                JSONObject r = ratings(c, l.optString("firma"));
                l.put("puan", r.opt("puan")).put("yildiz", r.opt("yildiz")).put("yorumlar", r.optJSONArray("yorumlar")).put("sikayetler", r.optJSONArray("sikayetler"));
                out.put(l);
            }
            return out;
        });
        put("katilim_oncesi_bilgi", c -> {
            c.uid();
            String f = c.str("firma") != null ? c.str("firma") : c.str("kod");
            if (f == null || firm(c, f).length() == 0) throw new Err(404, "Firma bulunamadı");
            return ratings(c, f).put("firma", f).put("firmaAdi", firmName(c, f));
        });
        put("paket_ilani_kosullari", c -> {
            JSONObject t = c.store.obj("paketIlaniKosullari");
            return t.length() == 0 ? new JSONObject() : Store.copy(t);
        });
        put("paket_ilani_basvurularim", c -> {
            String tel = c.tel();
            JSONArray out = new JSONArray();
            for (JSONObject l : listings(c, r -> r.optJSONObject("basvurular") != null && r.optJSONObject("basvurular").has(tel))) {
                JSONObject mine = l.optJSONObject("basvurular").optJSONObject(tel);
                JSONArray photos = new JSONArray();
                if (l.optJSONObject("resimler") != null) for (String k : l.optJSONObject("resimler").keySet()) photos.put(k);
                l.remove("basvurular");
                out.put(l.put("ilanDurumu", l.optString("durum")).put("basvurum", tel.equals(l.optString("secilen")) ? "secildi" : mine.optString("durum"))
                        .put("resimler", photos).put("birakmaTalebi", l.optBoolean("birakmaTalebi")).put("firmaAdi", firmName(c, l.optString("firma"))));
            }
            return out;
        });
        put("firma_cari_durumu", c -> {
            String f = c.need("f");
            long late = 0; double waiting = 0;
            for (JSONObject w : weeks(c, f, null)) {
                if (w.isNull("haftalikTutar") || w.has("odendi")) continue;
                waiting += w.optDouble("haftalikTutar");
                if (Util.now() - time(w.optString("hafta"), Util.now()) > 14L * 24 * 3600 * 1000) late++;
            }
            JSONObject cari = firm(c, f).optJSONObject("cari");
            return Util.o("f", f, "firmaAdi", firmName(c, f), "cari", cari, "cariVar", cari != null && !cari.optString("durum").equals("kapali"),
                    "gecikenOdeme", late, "bekleyenTutar", waiting);
        });
        put("kurye_haftalik_faturalarim", c -> {
            String tel = c.tel();
            List<JSONObject> out = new ArrayList<>();
            for (String f : c.store.obj("firmalar").keySet()) out.addAll(weeks(c, f, tel));
            out.sort(Comparator.comparing((JSONObject w) -> w.optString("hafta")).reversed());
            return Util.array(out);
        });
        put("kurye_haftalik_odeme_alindi", c -> {
            String tel = c.tel(), f = c.need("firma"), week = c.need("hafta"), slip = c.need("fis_no");
            boolean known = false;
            for (JSONObject w : weeks(c, f, tel)) known |= w.optString("hafta").equals(week);
            if (!known) throw new Err(404, "Bu hafta için ödeme kaydı yok");
            c.store.set("ilanOdemeleri/" + f + "/" + tel + "/" + week + "/alindi", Util.now());
            c.store.set("ilanOdemeleri/" + f + "/" + tel + "/" + week + "/faturaNo", slip);
            return ok();
        });

        // ── job ads ──
        put("ilan_bildir", c -> {
            String tel = c.tel(), ad = c.need("ilan");
            Object firmCode = c.store.get("ilanlar/" + ad + "/firmaKodu");
            if (c.store.get("ilanlar/" + ad) == null) throw new Err(404, "İlan bulunamadı");
            for (JSONObject r : rows(c, "ilan_bildirimleri", r -> ad.equals(r.optString("ilan")) && tel.equals(r.optString("tel")))) return ok().put("id", r.optLong("id"));
            return ok().put("id", insert(c, "ilan_bildirimleri", Util.o("ilan", ad, "sebep", c.need("sebep"), "tel", tel, "firma", firmCode)));
        });

        // ── CV ──
        put("ozgecmisim", c -> resume(c, c.tel(), c.need("tur")));
        put("ozgecmis_kaydet", c -> {
            String tel = c.tel(), tur = c.need("tur"), base = "ozgecmisler/" + tel + "/" + tur;
            for (String k : c.body.keySet()) {
                Object v = c.body.opt(k);
                if (k.equals("tur")) continue;
                if (k.equals("foto")) c.store.set(base + "/foto", "".equals(v) ? null : v);
                else if (k.equals("dosya")) {
                    String media = c.str("dosya_medya") == null ? "application/pdf" : c.str("dosya_medya");
                    if (!media.matches("application/pdf|image/(jpeg|png|webp)")) throw new Err(400, "Dosya PDF ya da resim olmalı");
                    if ("".equals(v)) { c.store.set(base + "/dosya", null); continue; }
                    if (decodedSize(String.valueOf(v)) > 3 * 1024 * 1024) throw new Err(400, "Dosya 3 MB'tan büyük olamaz");
                    c.store.set(base + "/dosya", Util.o("ad", c.str("dosya_ad"), "medya", media, "veri", v));
                } else if (!k.startsWith("dosya_")) c.store.set(base + "/veri/" + k, v);
            }
            c.store.set(base + "/zaman", Util.now());
            return resume(c, tel, tur);
        });

        // ── invoices ──
        put("fatura_isteklerim", c -> invoiceRequests(c, c.tel()));
        put("fatura_istegi_karar", c -> {
            String tel = c.tel();
            JSONObject r = invoiceRequest(c, tel);
            if (c.body.optBoolean("kabul")) { r.put("durum", "yukle"); r.remove("redNedeni"); }
            else {
                if (c.str("neden") == null || c.str("neden").trim().isEmpty()) throw new Err(400, "Nedenini yazın");
                r.put("durum", "reddettiniz").put("redNedeni", c.str("neden").trim());
            }
            save(c, "fatura_istekleri", r.put("kararZamani", Util.now()));
            return invoiceRequests(c, tel);
        });
        put("fatura_istegi_yukle", c -> {
            String tel = c.tel();
            JSONObject r = invoiceRequest(c, tel);
            if (!r.optString("durum").matches("yukle|yuklendi|bekliyor")) throw new Err(409, "Bu istek için fatura yüklenemez");
            r.remove("firmaRedNedeni");
            save(c, "fatura_istekleri", r.put("belge", document(c)).put("belgeAdi", c.str("ad")).put("durum", "yuklendi").put("yuklemeZamani", Util.now()));
            return invoiceRequests(c, tel);
        });
        put("kurye_fatura_firmalari", c -> {
            String tel = c.tel();
            List<String> now = firmsOf(c, tel), all = new ArrayList<>(now);
            for (String f : c.store.obj("firmalar").keySet()) if (!all.contains(f) && c.store.get(CourierRpcs.courierNode(c, f, tel) + "/mesaiGecmisi") != null) all.add(f);
            JSONArray out = new JSONArray();
            for (String f : all) {
                double open = 0;
                for (JSONObject w : weeks(c, f, tel)) if (!w.isNull("haftalikTutar") && !w.has("alindi")) open += w.optDouble("haftalikTutar");
                out.put(Util.o("kod", f, "ad", firmName(c, f), "simdi", now.contains(f), "tahmini", open > 0 ? (Object) open : null));
            }
            return out;
        });
        put("kurye_faturasi_ekle", c -> {
            String tel = c.tel(), f = c.need("f");
            if (firm(c, f).length() == 0) throw new Err(404, "Firma bulunamadı");
            JSONObject row = document(c).put("firma", f).put("tel", tel).put("kisiAd", account(c, tel).optString("adSoyad"));
            return ok().put("id", insert(c, "faturalar", row));
        });

        // ── workplaces ──
        put("calisan_isletmelerim", c -> {
            String tel = c.tel();
            JSONArray places = new JSONArray(), requests = new JSONArray();
            for (JSONObject e : rows(c, "calisanlar", r -> tel.equals(r.optString("tel")) && !r.optBoolean("ayrildi")))
                places.put(Util.o("id", e.optLong("id"), "firmaKodu", e.optString("firma"), "firmaNo", firm(c, e.optString("firma")).optString("firmaNo", e.optString("firma")),
                        "firmaAdi", firmName(c, e.optString("firma")), "tur", e.optString("tur"), "gorevler", e.optJSONArray("gorevler") == null ? new JSONArray() : e.optJSONArray("gorevler"),
                        "baslama", e.optString("baslama"), "esnaf", e.optBoolean("esnaf")));
            for (JSONObject r : rows(c, "katilim_istekleri", r -> tel.equals(r.optString("tel")) && waiting(c, r)))
                requests.put(Util.o("id", r.optLong("id"), "firmaKodu", r.optString("firma"), "firmaAdi", firmName(c, r.optString("firma"))));
            return Util.o("isletmeler", places, "istekler", requests);
        });
        put("calisan_katilim_iste", c -> {
            String tel = c.tel(), f = findFirm(c, c.need("firma_no"));
            if (f == null) throw new Err(404, "ISTEK: Bu numarada işletme bulunamadı");
            if (!rows(c, "calisanlar", r -> f.equals(r.optString("firma")) && tel.equals(r.optString("tel")) && !r.optBoolean("ayrildi")).isEmpty())
                throw new Err(409, "ISTEK: Zaten bu işletmede çalışıyorsunuz");
            if (!rows(c, "katilim_istekleri", r -> f.equals(r.optString("firma")) && tel.equals(r.optString("tel")) && waiting(c, r)).isEmpty())
                throw new Err(409, "ISTEK: Bu işletmeye bekleyen bir isteğiniz var");
            JSONObject row = Util.o("firma", f, "tel", tel, "adSoyad", account(c, tel).optString("adSoyad"), "durum", "bekliyor", "cihaz", c.str("cihaz"));
            long id = insert(c, "katilim_istekleri", row);
            c.store.set("firmalar/" + f + "/katilimTalepleri/" + tel, Util.o("telefon", tel, "adSoyad", row.optString("adSoyad"), "zaman", Util.now()));
            return ok().put("id", id).put("firmaAdi", firmName(c, f));
        });
        put("calisan_katilim_iptal", c -> {
            String tel = c.tel();
            long id = c.body.optLong("id");
            JSONObject r = needRow(c, "katilim_istekleri", id, "ISTEK: İstek bulunamadı");
            if (!tel.equals(r.optString("tel"))) throw new Err(403, "Permission denied: bu istek sizin değil");
            save(c, "katilim_istekleri", r.put("durum", "iptal"));
            c.store.set("firmalar/" + r.optString("firma") + "/katilimTalepleri/" + tel, null);
            return ok();
        });
    }

    // ── helpers ──

    /** A join request waits while the firm still holds it (Kuryeler's accept or refusal removes the firm's node). */
    private static boolean waiting(Call c, JSONObject r) {
        return r.optString("durum").equals("bekliyor") && c.store.get("firmalar/" + r.optString("firma") + "/katilimTalepleri/" + r.optString("tel")) != null;
    }

    /** kurye_islemi {islem:{islemId, tur, firma, adisyonNo, zaman, veri}}: applies a queued courier step once. */
    private static Object courierAction(Call c) throws Exception {
        String tel = c.tel();
        JSONObject op = c.obj("islem"), data = op.optJSONObject("veri") != null ? op.optJSONObject("veri") : new JSONObject();
        String opId = op.optString("islemId").replaceAll("[.#$\\[\\]/]", "_");
        if (opId.isEmpty()) throw new Err(400, "Eksik alan: islemId");
        if (c.store.get("islemler/" + tel + "/" + opId) != null) return ok().put("tekrar", true);
        String action = op.optString("tur", null);
        if (action == null) action = data.optString("olayTur").equals("teslimEdildi") ? "teslim" : data.optString("olayTur").equals("kuryeBirakti") ? "havuzaGeri" : null;
        String bill = op.optString("adisyonNo").isEmpty() ? data.optString("adisyonNo") : op.optString("adisyonNo"), wantedFirm = op.optString("firma");
        long when = op.optLong("zaman", Util.now());
        for (String f : firmsOf(c, tel)) {
            if (!wantedFirm.isEmpty() && !wantedFirm.equals(f) && c.store.get("firmalar/" + wantedFirm) != null) continue;
            JSONObject live = c.store.obj("firmalar/" + f + "/canliTeslimatlar");
            for (String key : live.keySet()) {
                JSONObject d = live.optJSONObject(key);
                if (d == null || !tel.equals(d.optString("kuryeTel")) || !(bill.equals(d.optString("adisyonNo")) || key.equals(op.optString("siparis")))) continue;
                String base = "firmalar/" + f + "/canliTeslimatlar/" + key;
                String kind = action != null ? action : d.optBoolean("yolaCikti") ? "teslim" : d.optBoolean("teslimAlindi") ? "yolaCikti" : "teslimAl";
                // The firm's record is under the bill number, as the app wrote it at departure (else the package key).
                String record = d.optString("adisyonNo").isEmpty() ? key : d.optString("adisyonNo");
                switch (kind) {
                    // The package (havuzId = the live key) leaves the pool it was reserved in, as a dispatched one does.
                    case "teslimAl": c.store.set(base + "/teslimAlindi", true); c.store.set(base + "/teslimAlmaZamani", when); c.store.set("firmalar/" + f + "/havuz/" + key, null); break;
                    case "yolaCikti": c.store.set(base + "/yolaCikti", true); c.store.set(base + "/yolaCikisZamani", when); break;
                    case "iptal": c.store.set(base + "/iptalEdildi", true); break;
                    case "havuzaGeri": c.store.set(base, null); c.store.set("firmalar/" + f + "/havuz/" + key, data.length() > 0 ? data : d);
                        for (String node : new String[]{"/paketGecmisi/", "/paketOzet/"}) c.store.set("firmalar/" + f + node + record + "/durum", "kuryeBirakti");
                        break;
                    case "teslim": {
                        c.store.set(base + "/teslimEdildi", true);
                        c.store.set(base + "/teslimZamani", when);
                        if (data.has("kanit")) c.store.set(base + "/kanit", data.opt("kanit"));
                        for (String node : new String[]{"/paketGecmisi/", "/paketOzet/"}) {
                            c.store.set("firmalar/" + f + node + record + "/durum", "teslimEdildi");
                            c.store.set("firmalar/" + f + node + record + "/teslimZamani", when);
                        }
                        if (bill.startsWith("ILAN-")) listingDelivered(c, tel, bill, when);
                        c.store.set("performansOlaylari/" + tel + "/" + c.store.pushKey(), Util.o("zaman", when, "firma", f,
                                "tur", data.optBoolean("gecTeslimMi") ? "paketGecKaldi" : "zamanindaTeslim", "dk", data.optInt("gecDk")));
                        break;
                    }
                    default: throw new Err(400, "SIPARIS: Bilinmeyen işlem " + kind);
                }
                c.store.set("firmalar/" + f + "/olayLog/" + c.store.pushKey(), Util.o("zaman", when, "tur", data.optString("olayTur", kind),
                        "kuryeAd", account(c, tel).optString("adSoyad"), "adisyonNo", bill, "adres", data.optString("adres", d.optString("adres")), "renk", data.optString("olayRenk", "yesil")));
                c.store.set("islemler/" + tel + "/" + opId, Util.o("zaman", Util.now(), "tur", kind, "firma", f, "teslimat", key));
                return ok().put("islem", kind);
            }
        }
        // A listing package (adisyon ILAN-<id>) without a live row is delivered through its listing alone.
        JSONObject l = bill.startsWith("ILAN-") && "teslim".equals(action) ? listingDelivered(c, tel, bill, when) : null;
        if (l != null) {
            c.store.set("islemler/" + tel + "/" + opId, Util.o("zaman", Util.now(), "tur", "teslim", "ilan", l.optLong("id")));
            return ok().put("islem", "teslim");
        }
        throw new Err(404, "SIPARIS: Adisyon " + bill + " üzerinizde görünmüyor");
    }

    /** The courier's listing (adisyon ILAN-<id>) is delivered, with the cash collected for it; null when it is not the courier's. */
    private static JSONObject listingDelivered(Call c, String tel, String bill, long when) throws Exception {
        JSONObject l = row(c, "paket_ilanlari", Long.parseLong(Util.digits(bill)));
        if (l == null || !tel.equals(l.optString("secilen"))) return null;
        save(c, "paket_ilanlari", l.put("durum", "teslim").put("teslimZamani", when));
        if (l.optDouble("tahsilatNakit", 0) > 0)
            c.store.set("nakit/" + tel + "/" + c.store.pushKey(), Util.o("tutar", l.optDouble("tahsilatNakit"), "firma", l.optString("firma"), "zaman", when, "ilan", l.optLong("id")));
        return l;
    }

    static List<JSONObject> listings(Call c, java.util.function.Predicate<JSONObject> keep) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows(c, "paket_ilanlari", keep)) out.add(new JSONObject(r.toString()));
        out.sort(Comparator.comparingLong((JSONObject r) -> r.optLong("zaman")).reversed());
        return out;
    }

    private static JSONObject filter(Call c, String tel) throws Exception {
        JSONObject f = c.store.obj("ilanFiltreleri/" + tel);
        return Util.o("turler", f.optJSONArray("turler") != null ? f.optJSONArray("turler") : new JSONArray().put("yakin").put("sehir"),
                "odemeler", f.optJSONArray("odemeler") != null ? f.optJSONArray("odemeler") : new JSONArray().put("kapida").put("haftalik"),
                "bildirim", f.optBoolean("bildirim"), "maxKm", f.optInt("maxKm", 5), "minUcret", f.opt("minUcret"));
    }

    /** Couriers' ratings of a firm and the complaints about its job ads. */
    private static JSONObject ratings(Call c, String f) throws Exception {
        JSONArray comments = new JSONArray(), complaints = new JSONArray();
        double sum = 0;
        int n = 0;
        for (JSONObject r : Util.children(c.store.obj("firmalar/" + f + "/degerlendirmeler"))) {
            sum += r.optDouble("yildiz", 0); n++;
            if (!r.optString("yorum").isEmpty()) comments.put(Util.o("yildiz", r.opt("yildiz"), "yorum", r.optString("yorum")));
        }
        for (JSONObject r : rows(c, "ilan_bildirimleri", r -> f.equals(r.optString("firma")))) complaints.put(Util.o("metin", r.optString("sebep")));
        return Util.o("puan", CourierRpcs.firmScore(c, f), "yildiz", n == 0 ? null : Math.round(sum / n * 10) / 10.0, "yorumSayisi", n,
                "yorumlar", comments, "sikayetler", complaints);
    }

    /** Weekly listing work of a firm (for one courier, or all when tel is null): {firma, firmaAdi, hafta, paketler, toplam, haftalikTutar, odendi, alindi, faturaNo}. */
    static List<JSONObject> weeks(Call c, String f, String tel) throws Exception {
        JSONObject byKey = new JSONObject();
        for (JSONObject l : rows(c, "paket_ilanlari", r -> f.equals(r.optString("firma")) && r.optString("durum").equals("teslim") && (tel == null || tel.equals(r.optString("secilen"))))) {
            String week = Util.weekOf(l.optLong("teslimZamani")), key = l.optString("secilen") + "|" + week;
            JSONObject w = byKey.optJSONObject(key);
            if (w == null) {
                JSONObject paid = c.store.obj("ilanOdemeleri/" + f + "/" + l.optString("secilen") + "/" + week);
                w = Util.o("firma", f, "firmaAdi", firmName(c, f), "tel", l.optString("secilen"), "hafta", week, "paketler", new JSONArray(), "toplam", 0,
                        "haftalikTutar", null, "odendi", paid.opt("odendi"), "alindi", paid.opt("alindi"), "faturaNo", paid.opt("faturaNo"));
                byKey.put(key, w);
            }
            w.getJSONArray("paketler").put(l.optLong("id"));
            w.put("toplam", w.optDouble("toplam") + l.optDouble("ucret", 0));
            if (l.optString("odeme").equals("haftalik")) w.put("haftalikTutar", w.optDouble("haftalikTutar", 0) + l.optDouble("ucret", 0));
        }
        return Util.children(byKey);
    }

    private static JSONObject resume(Call c, String tel, String tur) throws Exception {
        JSONObject r = c.store.obj("ozgecmisler/" + tel + "/" + tur), file = r.optJSONObject("dosya");
        JSONObject veri = r.optJSONObject("veri") != null ? new JSONObject(r.optJSONObject("veri").toString()) : new JSONObject();
        if (!veri.has("adSoyad")) veri.put("adSoyad", account(c, tel).optString("adSoyad"));
        return Util.o("tur", tur, "veri", veri, "foto", r.optString("foto", null), "dosyaAd", file == null ? null : file.optString("ad", "cv"),
                "dosyaMedya", file == null ? null : file.optString("medya"), "zaman", r.opt("zaman"));
    }

    private static int decodedSize(String b64) {
        try { return Base64.getMimeDecoder().decode(b64.replaceFirst("^data:[^,]*,", "")).length; }
        catch (IllegalArgumentException e) { throw new Err(400, "Dosya okunamadı"); }
    }

    /** {ad, medya, veri} of an uploaded invoice: pdf or image, at most 3 MB. */
    private static JSONObject document(Call c) throws Exception {
        String media = c.str("medya") == null ? "application/pdf" : c.str("medya");
        if (!media.matches("application/pdf|image/(jpeg|png|webp)")) throw new Err(400, "Fatura PDF ya da resim olmalı");
        if (decodedSize(c.need("veri")) > 3 * 1024 * 1024) throw new Err(400, "Dosya 3 MB'tan büyük olamaz");
        return Util.o("ad", c.str("ad") == null ? "fatura" : c.str("ad"), "medya", media, "veri", c.str("veri"));
    }

    private static JSONObject invoiceRequest(Call c, String tel) {
        String owner = c.need("sahip"), first = c.need("ilk");
        for (JSONObject r : rows(c, "fatura_istekleri", r -> owner.equals(r.optString("sahip")) && tel.equals(r.optString("kisi")) && first.equals(r.optString("ilk")))) return r;
        throw new Err(404, "Fatura isteği bulunamadı");
    }

    private static JSONArray invoiceRequests(Call c, String tel) throws Exception {
        List<JSONObject> list = rows(c, "fatura_istekleri", r -> tel.equals(r.optString("kisi")));
        list.sort(Comparator.comparing((JSONObject r) -> r.optString("ilk")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject r : list) {
            JSONObject x = new JSONObject(r.toString());
            x.remove("belge");
            out.put(x.put("firmaAdi", firmName(c, r.optString("sahip"))).put("kisiTur", r.optString("kisi_tur", "kurye"))
                    .put("telefon", firm(c, r.optString("sahip")).optString("telefon", firm(c, r.optString("sahip")).optString("sahipTel"))));
        }
        return out;
    }
}
