// Part of the stand-in for the app's backend: courier pools and firm-courier terms, courier requests, site and channel settings, assistant settings and suggestions, security devices and the activity log.
package server;

import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Call;
import server.StubServer.Err;

/**
 * Pools (araciKurumlar/&lt;K&gt;): firmaAdi, bolgeler/&lt;id&gt;{ad, tur, cizgi}, firmalar/&lt;F&gt;{durum, zaman, mesaj}, kuryeler/&lt;tel&gt;.
 * Firm nodes: ortakHavuz{gorunum, sinirTalepleri/&lt;push&gt;}, kuryeDuzeni/&lt;partner&gt;{duzen, esnaf, oneriler}, engelliKuryeler, baglantilar/&lt;tur&gt;,
 * satisKanallari, site{anahtarlar, taslak}, yz{paylasim{tutarlar, hakedis, gelistirme}, saglayici}, paketIlani{secimModu, surecDk, aracEki}, guvenlik/&lt;id&gt;.
 * Tables: kurye_talepleri {f, gun, bas, bit, adet, durum}, konum_talepleri {f, tel, zaman, durum}, yz_onerileri {f, tur, veri, durum}, yz_kurallari {f, metin}, sikayetler.
 */
final class NetworkRpcs extends Rpcs {
    static void register() {
        // ── pools ──
        put("araci_havuzu_durumu", c -> {
            String k = pool(c);
            JSONObject p = c.store.obj("araciKurumlar/" + k);
            JSONArray regions = new JSONArray(), requests = new JSONArray();
            JSONObject all = p.optJSONObject("bolgeler");
            if (all != null) for (String id : all.keySet()) regions.put(new JSONObject(all.optJSONObject(id).toString()).put("id", Long.parseLong(id)));
            JSONObject firms = p.optJSONObject("firmalar");
            if (firms != null) for (String f : firms.keySet())
                if (firms.optJSONObject(f).optString("durum").equals("istek"))
                    requests.put(Util.o("firmaKodu", f, "firmaAdi", firmName(c, f), "mesaj", firms.optJSONObject(f).opt("mesaj")));
            return Util.o("kod", k, "ad", p.optString("firmaAdi", p.optString("kurumAdi", k)), "bolgeler", regions, "istekler", requests);
        });
        put("araci_havuzlari_listesi", c -> {
            String k = pool(c);
            JSONArray out = new JSONArray();
            JSONObject all = c.store.obj("araciKurumlar");
            for (String o : all.keySet()) if (!o.equals(k)) out.put(Util.o("kod", o, "ad", all.optJSONObject(o).optString("firmaAdi", o)));
            return out;
        });
        put("araci_bolge_kaydet", c -> {
            String k = pool(c);
            long id = c.body.isNull("id") || !c.body.has("id") ? c.store.nextId("bolgeler") : c.body.optLong("id");
            JSONArray line = c.arr("cizgi");
            c.store.set("araciKurumlar/" + k + "/bolgeler/" + id, line.length() == 0 ? null : Util.o("ad", c.need("ad"), "tur", c.str("tur"), "cizgi", line));
            return ok().put("id", id);
        });
        put("araci_bolge_sil", c -> {
            c.store.set("araciKurumlar/" + pool(c) + "/bolgeler/" + c.body.optLong("id"), null);
            return ok();
        });
        put("firma_havuz_durumu", c -> {
            String f = managed(c);
            JSONArray memberships = new JSONArray();
            JSONObject all = c.store.obj("araciKurumlar");
            for (String k : all.keySet()) {
                JSONObject m = all.optJSONObject(k).optJSONObject("firmalar") == null ? null : all.optJSONObject(k).optJSONObject("firmalar").optJSONObject(f);
                if (m != null) memberships.put(Util.o("kurum", k, "ad", all.optJSONObject(k).optString("firmaAdi", k), "durum", m.optString("durum"), "sahip", false));
            }
            return Util.o("uyelikler", memberships, "gorunum", c.store.obj("firmalar/" + f + "/ortakHavuz").opt("gorunum"));
        });
        put("ortak_havuz_gorunum_kaydet", c -> {
            String f = managed(c, c.str("h"));
            c.store.set("firmalar/" + f + "/ortakHavuz/gorunum", c.str("gorunum"));
            return ok();
        });
        put("ortak_havuz_kurye_durumu", c -> {
            String f = managed(c);
            int all = 0, onShift = 0;
            JSONArray in = shared(c, f);
            for (int i = 0; i < in.length(); i++) {
                if (!"uye".equals(in.optJSONObject(i).optString("durum"))) continue;
                for (JSONObject k : Util.children(c.store.obj("araciKurumlar/" + in.optJSONObject(i).optString("h") + "/kuryeler"))) {
                    all++;
                    if (k.optBoolean("mesaideMi")) onShift++;
                }
            }
            return Util.o("toplam", all, "mesaide", onShift);
        });
        // Shared pools are araciKurumlar nodes too: the one a firm sets up has the firm's code; firmalar/<F>{durum} are the members.
        put("ortak_havuz_durumu", c -> Util.o("uyelikler", shared(c, managed(c))));
        put("ortak_havuz_listesi", c -> {
            JSONArray mine = shared(c, managed(c)), out = new JSONArray();
            List<String> in = new java.util.ArrayList<>();
            for (int i = 0; i < mine.length(); i++) in.add(mine.optJSONObject(i).optString("h"));
            JSONObject all = c.store.obj("araciKurumlar");
            for (String k : all.keySet()) if (!in.contains(k)) out.put(Util.o("h", k, "ad", all.optJSONObject(k).optString("firmaAdi", k)));
            return out;
        });
        put("ortak_havuz_kur", c -> {
            String f = managed(c);
            c.store.set("araciKurumlar/" + f + "/firmaAdi", c.need("ad").trim());
            return f;
        });
        put("ortak_havuz_kaydet", c -> {
            String h = c.need("h");
            if (c.store.get("araciKurumlar/" + h) == null) throw new Err(404, "Havuz bulunamadı");
            managed(c, c.store.obj("araciKurumlar/" + h).optString("sahipFirma", h));
            c.store.set("araciKurumlar/" + h + "/firmaAdi", c.need("ad").trim());
            return ok();
        });
        put("ortak_havuzdan_ayril", c -> {
            c.store.set("araciKurumlar/" + c.need("h") + "/firmalar/" + managed(c), null);
            return ok();
        });
        put("ortak_havuz_sinir_talep", c -> {
            String f = managed(c);
            String k = c.need("h");
            c.store.set("araciKurumlar/" + k + "/sinirTalepleri/" + c.store.pushKey(), Util.o("firma", f, "cizgi", c.arr("cizgi"), "notu", c.str("notu"), "zaman", Util.now()));
            return ok();
        });
        put("ortak_havuz_sinir_talep_sayisi", c -> {
            List<String> mine = managedFirms(c);
            int n = 0;
            for (String k : mine) n += c.store.obj("araciKurumlar/" + k + "/sinirTalepleri").length();
            return n;
        });

        // ── firm and its couriers ──
        put("firma_kurye_engelle", c -> {
            String f = managed(c, c.str("sahip")), tel = Util.digits(c.need("t"));
            if (c.str("sebep") == null || c.str("sebep").trim().length() < 3) throw new Err(400, "ENGEL: Sebep yazın");
            JSONObject ban = Util.o("sebep", c.str("sebep").trim(), "zaman", Util.now());
            if (!c.body.isNull("gun") && c.body.optInt("gun") > 0) ban.put("bitis", Util.now() + c.body.optInt("gun") * 86400000L);
            c.store.set("engeller/" + tel + "/" + f, ban);
            c.store.set("firmalar/" + f + "/kuryeler/" + tel, null);
            c.store.set("firmalar/" + f + "/yanKuryeler/" + tel, null);
            if (f.equals(firmOf(c, tel))) c.store.set("basvurular/" + tel + "/firmaKodu", null);
            return ok();
        });
        put("firma_kurye_fiyat_oner", c -> {
            String me = managed(c, c.str("f")), other = c.need("h");
            c.store.set("firmalar/" + other + "/kuryeDuzeni/" + me + "/oneri", Util.o("duzen", c.obj("duzen"), "kurye", c.str("kurye"), "benVeren", c.body.optBoolean("ben_veren"),
                    "oneren", me, "zaman", Util.now()));
            return ok();
        });
        put("firma_kurye_payi_kaydet", c -> {
            String me = managed(c, c.str("f")), other = first(c.body, "h");
            if (other == null) throw new Err(400, "Eksik alan: firma");
            c.store.set("firmalar/" + me + "/kuryeDuzeni/" + other, Util.o("duzen", c.obj("duzen"), "esnaf", c.body.optBoolean("esnaf"), "zaman", Util.now()));
            return ok();
        });
        put("firma_kurye_durumu", c -> {
            String me = managed(c, c.str("f")), h = c.need("h");
            JSONObject terms = c.store.obj("firmalar/" + me + "/kuryeDuzeni/" + h);
            JSONArray shares = new JSONArray();
            List<String> mine = ManagerRpcs.couriersOf(c, me), there = new java.util.ArrayList<>();
            for (JSONObject r : rows(c, "kurye_gonderimleri", r -> !r.optString("durum").equals("geriCekildi")
                    && (me.equals(r.optString("f")) && h.equals(r.optString("h")) || h.equals(r.optString("f")) && me.equals(r.optString("h"))))) {
                boolean out = me.equals(r.optString("f"));
                long end = time(r.opt("bit_"), 0);
                shares.put(Util.o("yon", out ? "giden" : "gelen", "tel", r.optString("t"), "paylasim", r.optLong("id"), "bitis", end > 0 ? end : null, "durum", r.optString("durum")));
                if (out && !there.contains(r.optString("t"))) there.add(r.optString("t"));
            }
            for (String tel : ManagerRpcs.couriersOf(c, h)) if (mine.contains(tel) && !there.contains(tel)) there.add(tel);
            JSONArray couriers = new JSONArray(), packages = new JSONArray();
            for (String tel : there) {
                JSONObject at = c.store.obj("firmalar/" + h + "/yanKuryeler/" + tel), home = c.store.obj(CourierRpcs.courierNode(c, me, tel));
                if (at.length() == 0) at = c.store.obj("firmalar/" + h + "/kuryeler/" + tel);
                JSONObject pos = home.optJSONObject("konum") != null ? home.optJSONObject("konum") : new JSONObject();
                couriers.put(Util.o("tel", tel, "ad", account(c, tel).optString("adSoyad", tel), "mesaide", at.optBoolean("mesaideMi", home.optBoolean("mesaideMi")),
                        "molada", at.optBoolean("molada", home.optBoolean("molada")), "zaman", pos.opt("zaman"), "lat", pos.opt("lat"), "lng", pos.opt("lng")));
            }
            int delivered = 0, late = 0;
            long today = startOfDay(Util.now());
            for (JSONObject p : Util.children(c.store.obj("firmalar/" + h + "/canliTeslimatlar")))
                if (there.contains(p.optString("kuryeTel"))) packages.put(Util.o("kuryeTel", p.optString("kuryeTel"), "adisyonNo", p.opt("adisyonNo"), "durum", p.optString("durum")));
            for (JSONObject p : Util.children(c.store.obj("firmalar/" + h + "/paketGecmisi")))
                if (there.contains(p.optString("kuryeTel")) && "teslimEdildi".equals(p.optString("durum")) && p.optLong("teslimZamani", p.optLong("zaman")) >= today) delivered++;
            for (String tel : there)
                for (JSONObject e : Util.children(c.store.obj("performansOlaylari/" + tel)))
                    if (h.equals(e.optString("firma")) && e.optString("tur").equals("paketGecKaldi") && e.optLong("zaman") >= today) late++;
            return Util.o("duzen", terms.optJSONObject("duzen") == null ? new JSONObject() : terms.optJSONObject("duzen"), "esnaf", terms.optBoolean("esnaf"),
                    "oneri", terms.opt("oneri"), "kuryeler", couriers, "paketler", packages, "bugun", Util.o("teslim", delivered, "gec", late), "paylasimlar", shares, "firmaAdi", firmName(c, h));
        });
        put("kurye_geri_cek", c -> {
            JSONObject r = ownRow(c, "kurye_gonderimleri", c.body.optLong("paylasim"), "Paylaşım bulunamadı");
            save(c, "kurye_gonderimleri", r.put("durum", "geriCekildi").put("geriCekilme", Util.now()));
            return ok();
        });
        put("esleme_bedeli", c -> {
            c.uid();
            JSONObject fee = c.store.obj("ayarlar/eslemeBedeli");
            return Util.o("birim", fee.optDouble("birim", 0), "ucretsiz", fee.optInt("ucretsiz", 10), "bedel", fee.optDouble("birim", 0));
        });
        put("kurye_talebi_gonder", c -> {
            String f = managed(c);
            if (time(c.str("gun"), -1) < startOfDay(Util.now())) throw new Err(400, "Geçmiş bir gün seçildi");
            if (Util.minutes(c.str("bas")) < 0 || Util.minutes(c.str("bit")) < 0) throw new Err(400, "Saatleri seçin");
            long id = insert(c, "kurye_talepleri", Util.o("f", f, "gun", c.str("gun"), "bas", c.str("bas"), "bit", c.str("bit"), "adet", Math.max(1, c.body.optInt("adet", 1)), "durum", "acik"));
            return ok().put("id", id);
        });
        put("kurye_gonder", c -> {
            String f = managed(c, c.str("f")), h = c.need("h");
            if (firm(c, h).length() == 0) throw new Err(404, "Firma bulunamadı");
            JSONArray phones = c.arr("teller"), ids = new JSONArray();
            for (int i = 0; i < phones.length(); i++) {
                String tel = Util.digits(phones.optString(i));
                if (!ManagerRpcs.couriersOf(c, f).contains(tel)) throw new Err(404, "Kurye işletmenizde değil: " + tel);
                ids.put(insert(c, "kurye_gonderimleri", Util.o("f", f, "h", h, "t", tel, "bas", Util.now(), "bit_", c.str("bit_"), "sor", c.body.optBoolean("sor"),
                        "kes", c.body.optBoolean("kes"), "durum", c.body.optBoolean("sor") ? "soruldu" : "gonderildi")));
            }
            return ok().put("idler", ids);
        });
        put("kurye_nakit_teslim_al", c -> {
            String f = managed(c, c.str("k")), tel = Util.digits(c.need("t"));
            double amount = c.body.optDouble("tutar", 0);
            if (amount <= 0) throw new Err(400, "Tutarı yazın");
            c.store.set("nakit/" + tel + "/" + c.store.pushKey(), Util.o("tutar", -amount, "firma", f, "zaman", Util.now(), "notu", c.str("notu")));
            return ok();
        });
        put("havuz_paketi_siparisi", c -> {
            String f = managed(c, first(c.body, "f", "firma"));
            JSONObject pkg = new JSONObject(c.body.toString());
            String key = c.store.pushKey();
            c.store.set("firmalar/" + f + "/havuz/" + key, pkg.put("gelisZamani", Util.now()).put("zaman", Util.now()));
            return ok().put("id", key);
        });
        put("paket_reddet", c -> {
            String tel = c.tel(), f = c.need("f");
            c.store.set("performansOlaylari/" + tel + "/" + c.store.pushKey(), Util.o("zaman", Util.now(), "firma", f, "tur", "paketReddi", "neden", c.str("neden"), "paket", c.str("h")));
            return ok();
        });
        put("platform_reddetme_durumu", c -> {
            String f = managed(c);
            return Util.o("acik", c.store.obj("firmalar/" + f + "/platformReddetme").optBoolean("acik", true), "platformlar", c.store.obj("firmalar/" + f + "/platformReddetme"));
        });
        put("konum_taleplerim", c -> {
            String f = managed(c);
            return Util.array(rows(c, "konum_talepleri", r -> f.equals(r.optString("f")) && r.optString("durum", "bekliyor").equals("bekliyor")));
        });
        put("konum_talebi_yanitla", c -> {
            String tel = c.tel();
            for (JSONObject r : rows(c, "konum_talepleri", r -> tel.equals(r.optString("tel")) && r.optLong("zaman") == c.body.optLong("talep")))
                save(c, "konum_talepleri", r.put("durum", "yanitlandi").put("islem", c.str("islem")).put("yanitZamani", Util.now()));
            return ok();
        });
        put("paket_ilani_secim_modu_yaz", c -> {
            String f = managed(c);
            c.store.set("firmalar/" + f + "/paketIlani/secimModu", c.str("mod"));
            c.store.set("firmalar/" + f + "/paketIlani/sureDk", c.body.optInt("sure_dk"));
            return ok();
        });
        put("ilan_arac_eki_kaydet", c -> {
            String f = managed(c);
            c.store.set("firmalar/" + f + "/paketIlani/aracEki", Util.o("otomobil", c.body.opt("otomobil"), "kamyonet", c.body.opt("kamyonet"), "kamyon", c.body.opt("kamyon")));
            return ok();
        });
        put("ilan_tarifesi", c -> {
            String f = managed(c);
            JSONObject t = c.store.obj("firmalar/" + f + "/paketIlani");
            return Util.o("aracEki", t.optJSONObject("aracEki"), "secimModu", t.opt("secimModu"), "sureDk", t.opt("sureDk"),
                    "ilanBedeli", c.store.obj("ayarlar").optDouble("ilanBedeli", 0), "aciklama", c.store.obj("ayarlar").opt("ilanBedeliAciklama"));
        });

        // ── channels, site, connections ──
        put("kanal_secimi_kaydet", c -> {
            String f = managed(c);
            JSONObject sel = new JSONObject(c.body.toString());
            sel.remove("f");
            c.store.set("firmalar/" + f + "/satisKanallari", sel.put("zaman", Util.now()));
            return ok();
        });
        put("baglantilarim", c -> connections(c, managed(c)));
        put("baglanti_kaydet", c -> {
            String f = managed(c), t = c.need("tur"), base = "firmalar/" + f + "/baglantilar/" + t;
            JSONObject values = c.obj("degerler");
            for (String k : values.keySet()) if (!values.optString(k).isEmpty()) c.store.set(base + "/degerler/" + k, values.opt(k));
            c.store.set(base + "/bagli", false);
            c.store.set(base + "/zaman", Util.now());
            return connections(c, f);
        });
        put("baglanti_sil", c -> {
            String f = managed(c);
            c.store.set("firmalar/" + f + "/baglantilar/" + c.need("tur"), null);
            return connections(c, f);
        });
        put("baglanti", c -> {
            String f = managed(c);
            if ("1".equals(c.query.get("dene"))) {
                // Outside shops and marketplaces can't be reached from here: the saved values are checked for completeness only.
                String t = c.need("tur");
                JSONObject conn = c.store.obj("firmalar/" + f + "/baglantilar/" + t);
                if (conn.length() == 0) throw new Err(404, "Bağlantı bulunamadı");
                boolean ok = conn.optJSONObject("degerler") != null && conn.optJSONObject("degerler").length() > 0;
                c.store.set("firmalar/" + f + "/baglantilar/" + t + "/son", Util.now());
                c.store.set("firmalar/" + f + "/baglantilar/" + t + "/bagli", ok);
                c.store.set("firmalar/" + f + "/baglantilar/" + t + "/hata", ok ? null : "Bağlantı bilgileri eksik.");
                return ok ? Util.o("durum", "bagli", "tur", t, "ad", firmName(c, f)) : Util.o("durum", "hata", "hata", "Bağlantı bilgileri eksik.");
            }
            if ("uygula".equals(c.query.get("dissite"))) {
                JSONObject s = BusinessRpcs.suggestion(c);
                c.store.set("firmalar/" + f + "/site/disSite", s.optJSONObject("veri"));
                save(c, "yz_onerileri", s.put("durum", "uygulandi"));
                return ok();
            }
            throw new Err(400, "Bilinmeyen bağlantı işlemi");
        });
        put("kendi_site_anahtarlari", c -> {
            String f = managed(c);
            c.store.set("firmalar/" + f + "/site/anahtarlar", c.obj("degerler"));
            return ok();
        });
        put("firma_sitesi_taslak_duzenle", c -> {
            String f = managed(c);
            JSONObject content = c.obj("icerik");
            merge(c, "firmalar/" + f + "/site/taslak", content);
            return site(c, f, false); // the editor draws itself from the answer, as from firma_sitesi
        });

        // ── assistant ──
        put("yz_firma_kurali_ekle", c -> {
            String f = managed(c), text = c.need("metin").trim();
            insert(c, "yz_kurallari", Util.o("f", f, "metin", text.length() > 500 ? text.substring(0, 500) : text));
            return Util.array(rows(c, "yz_kurallari", r -> f.equals(r.optString("f"))));
        });
        put("yz_paylasim_ayarla", c -> {
            String f = managed(c, c.str("sahip"));
            String[][] keys = {{"tutar_paylas", "tutarlar"}, {"hakedis_paylas", "hakedis"}, {"gelistirme", "gelistirme"}};
            for (String[] k : keys) if (c.body.has(k[0])) c.store.set("firmalar/" + f + "/yz/paylasim/" + k[1], c.body.optBoolean(k[0]));
            return ok();
        });
        put("yz_saglayici_ayarla", c -> {
            String f = managed(c);
            String key = c.str("anahtar");
            if (key != null && key.length() < 8) throw new Err(400, "Anahtar geçersiz");
            // saglayici null disconnects; a provider without a key runs through the platform.
            c.store.set("firmalar/" + f + "/yz/saglayici", c.str("saglayici") == null ? null : Util.o("saglayici", c.str("saglayici"), "model", c.str("model"), "adres", c.str("adres"),
                    "anahtarSonu", key == null ? null : key.substring(key.length() - 4), "kendi", key != null, "zaman", Util.now()));
            c.store.set("gizli/yzAnahtarlari/" + f, key);
            return ok();
        });
        put("masa_plani_uygula", c -> {
            JSONObject s = BusinessRpcs.suggestion(c);
            JSONObject v = s.optJSONObject("veri") != null ? s.optJSONObject("veri") : new JSONObject();
            String area = v.optString("alan", "Salon");
            int n = 0;
            for (JSONObject t : OrderRpcs.list(v.optJSONArray("masalar"))) {
                insert(c, "masa", Util.o("f", s.optString("f"), "ad", t.optString("ad", String.valueOf(++n)), "alan", area, "kisi", t.optInt("kisi", 4),
                        "x", t.optInt("x"), "y", t.optInt("y"), "gen", t.optInt("gen", 80), "yuk", t.optInt("yuk", 80)));
            }
            save(c, "yz_onerileri", s.put("durum", "uygulandi"));
            return ok();
        });
        put("yogunluk_ayari_uygula", c -> {
            JSONObject s = BusinessRpcs.suggestion(c);
            JSONObject v = s.optJSONObject("veri") != null ? s.optJSONObject("veri") : new JSONObject();
            c.store.set("firmalar/" + s.optString("f") + "/yogunluk/" + v.optString("bolum", "genel"), v);
            save(c, "yz_onerileri", s.put("durum", "uygulandi"));
            return ok();
        });
        put("sikayet_karari", c -> {
            JSONObject k = ownRow(c, "sikayetler", c.body.optLong("sikayet"), "Şikâyet bulunamadı");
            long order = 0;
            JSONObject o = k.has("siparis") ? row(c, "siparis", k.optLong("siparis")) : null;
            if (c.body.optBoolean("eksik_gonder") && o != null) {
                JSONObject copy = new JSONObject(o.toString());
                copy.remove("id");
                copy.put("durum", "yeni").put("odendi", true).put("odeme", "ücretsiz").put("toplam", 0).put("hazir", false).put("zaman", Util.now()).put("not", "Şikâyet #" + k.optLong("id"));
                order = insert(c, "siparis", copy);
            }
            save(c, "sikayetler", k.put("durum", "karar").put("yeniSiparis", order > 0 ? (Object) order : null));
            return ok().put("siparis", order > 0 ? (Object) order : null);
        });

        // ── security devices, door, alerts, log ──
        put("guvenlik_durumu", c -> security(c, managed(c)));
        put("guvenlik_cihazi_kaydet", c -> {
            String f = managed(c);
            long id = c.body.isNull("cihaz") || !c.body.has("cihaz") ? c.store.nextId("guvenlik") : c.body.optLong("cihaz");
            String base = "firmalar/" + f + "/guvenlik/" + id;
            JSONObject d = c.store.obj(base);
            d = new JSONObject(d.toString()).put("ad", c.need("ad")).put("tur", c.str("tur")).put("konum", c.str("konum")).put("kameraAdresi", c.str("kamera_adresi")).put("aktif", c.body.optBoolean("aktif", true));
            if (!d.has("anahtar")) d.put("anahtar", java.util.UUID.randomUUID().toString().replace("-", ""));
            c.store.set(base, d);
            if (d.opt("kameraAdresi") != null) c.store.set("firmalar/" + f + "/kameralar/g" + id, Util.o("ad", d.optString("ad"), "adres", d.optString("kameraAdresi")));
            else c.store.set("firmalar/" + f + "/kameralar/g" + id, null);
            return security(c, f).put("id", id);
        });
        put("guvenlik_cihazi_sil", c -> {
            String f = managed(c);
            c.store.set("firmalar/" + f + "/guvenlik/" + c.body.optLong("cihaz"), null);
            c.store.set("firmalar/" + f + "/kameralar/g" + c.body.optLong("cihaz"), null);
            return security(c, f);
        });
        put("guvenlik_adresi_yenile", c -> {
            String f = managed(c), base = "firmalar/" + f + "/guvenlik/" + c.body.optLong("cihaz");
            if (c.store.get(base) == null) throw new Err(404, "Cihaz bulunamadı");
            c.store.set(base + "/anahtar", java.util.UUID.randomUUID().toString().replace("-", ""));
            return security(c, f);
        });
        put("acil_uyari_goruldu", c -> {
            List<String> keys = myKeys(c);
            String olay = c.need("olay");
            JSONObject alert = c.store.obj("acilUyarilar/" + olay);
            boolean first = alert.optJSONObject("gorenler") == null;
            c.store.set("acilUyarilar/" + olay + "/gorenler/" + (keys.isEmpty() ? c.uid() : keys.get(0)), Util.now());
            String who = keys.isEmpty() ? c.email() : account(c, keys.get(0)).optString("adSoyad", keys.get(0));
            if (first && !alert.optString("firma").isEmpty())
                for (String uid : SettingsRpcs.managerUids(c.store, alert.optString("firma")))
                    if (!uid.equals(c.uid())) SettingsRpcs.push(c.store, uid, Util.o("tur", "acilBitti", "alici_tur", "patron", "olayId", olay,
                            "baslik", "Acil uyarı görüldü", "metin", who + " uyarıyı gördü: " + alert.optString("ad")));
            return ok();
        });
        put("kod_kapisi_ac", c -> {
            String f = c.need("f"), code = c.need("kod");
            c.uid();
            Object today = c.store.get("firmalar/" + f + "/gunKodlari/" + Util.day(Util.now()));
            if (today == null || !code.trim().equals(String.valueOf(today))) throw new Err(403, "Permission denied: Kod hatalı");
            c.store.set("firmalar/" + f + "/olayLog/" + c.store.pushKey(), Util.o("zaman", Util.now(), "tur", "kapiAcildi", "kuryeAd", account(c, c.tel()).optString("adSoyad"), "renk", "mavi"));
            return ok();
        });
        put("kodsuz_erisim_iste", c -> {
            String f = first(c.body, "f");
            if (f == null || firm(c, f).length() == 0) throw new Err(404, "Firma bulunamadı");
            String tel = c.tel();
            long id = insert(c, "erisim_istekleri", Util.o("f", f, "tel", tel, "adSoyad", account(c, tel).optString("adSoyad"), "durum", "bekliyor"));
            return ok().put("id", id);
        });
        put("islem_gunlugu", c -> {
            String f = managed(c);
            String day = c.str("gun") == null ? Util.day(Util.now()) : c.str("gun");
            JSONArray out = new JSONArray();
            List<JSONObject> orders = rows(c, "siparis", o -> f.equals(o.optString("f")) && Util.day(o.optLong("zaman")).equals(day));
            orders.sort(Comparator.comparingLong(o -> o.optLong("zaman")));
            for (JSONObject o : orders) {
                out.put(Util.o("zaman", o.optLong("zaman"), "kategori", "siparis", "islem", "olustur", "cumle", "Sipariş #" + o.optLong("id") + " · " + OrderRpcs.money(o.optDouble("toplam"))));
                if (o.optBoolean("odendi") && Util.day(o.optLong("odemeZamani")).equals(day))
                    out.put(Util.o("zaman", o.optLong("odemeZamani"), "kategori", "odeme", "islem", "odeme", "cumle", "Sipariş #" + o.optLong("id") + " ödendi (" + o.optString("odeme") + ")"));
                if (o.optString("durum").equals("iptal"))
                    out.put(Util.o("zaman", o.optLong("iptalZamani", o.optLong("zaman")), "kategori", "siparis", "islem", "iptal", "cumle", "Sipariş #" + o.optLong("id") + " iptal edildi"));
            }
            for (JSONObject s : rows(c, "kasa", s -> f.equals(s.optString("f")) && Util.day(s.optLong("acilis")).equals(day)))
                out.put(Util.o("zaman", s.optLong("acilis"), "kategori", "kasa", "islem", "ac", "cumle", "Kasa " + s.optInt("kasaNo") + " açıldı (" + s.optString("kasiyer") + ")"));
            for (JSONObject m : rows(c, "muhasebe", m -> f.equals(m.optString("f")) && day.equals(m.optString("tarih"))))
                out.put(Util.o("zaman", m.optLong("zaman"), "kategori", "muhasebe", "islem", m.optString("tur"), "cumle", m.optString("tur") + " · " + OrderRpcs.money(m.optDouble("tutar"))));
            return out;
        });

        // ── other firms, site ──
        put("firmalarim", c -> {
            String f = managed(c);
            JSONArray out = new JSONArray();
            for (String o : managedFirms(c)) if (!o.equals(f)) out.put(Util.o("id", supplierOf(c, f, o), "kod", o, "ad", firmName(c, o), "tur", firm(c, o).optString("profil", ""), "kendi", true));
            for (JSONObject r : rows(c, "cariler", r -> f.equals(r.optString("f")) && r.has("bagliFirma") && (!c.body.optBoolean("tedarikci") || r.optString("tur").equals("tedarikci"))))
                if (firm(c, r.optString("bagliFirma")).length() > 0 && !managedFirms(c).contains(r.optString("bagliFirma")))
                    out.put(Util.o("id", r.optLong("id"), "kod", r.optString("bagliFirma"), "ad", firmName(c, r.optString("bagliFirma")), "tur", firm(c, r.optString("bagliFirma")).optString("profil", ""),
                            "kendi", false, "tedarikci", r.optString("tur").equals("tedarikci")));
            return out;
        });
        put("firma_ara", c -> {
            String me = managed(c), q = c.str("q") == null ? "" : OrderRpcs.plain(c.str("q"));
            JSONArray out = new JSONArray();
            JSONObject all = c.store.obj("firmalar");
            for (String f : all.keySet()) {
                JSONObject x = all.optJSONObject(f);
                if (x.optString("durum").equals("silindi") || f.equals(me)) continue;
                boolean supplier = !"kapali".equals(x.optJSONObject("tedarikAyari") == null ? "" : x.optJSONObject("tedarikAyari").optString("kip"));
                if (c.body.optBoolean("tedarikci") && !supplier) continue;
                if (!q.isEmpty() && !OrderRpcs.plain(x.optString("firmaAdi") + " " + x.optString("firmaNo", f)).contains(q)) continue;
                out.put(Util.o("id", supplierOf(c, me, f), "kod", f, "ad", x.optString("firmaAdi", f), "tur", x.optString("profil", ""), "kendi", managedFirms(c).contains(f), "tedarikci", supplier));
                if (out.length() >= 50) break;
            }
            return out;
        });
        put("firma_detayi", c -> {
            String me = managed(c), h = c.need("h");
            JSONObject x = firm(c, h);
            if (x.length() == 0) throw new Err(404, "Firma bulunamadı");
            boolean own = managedFirms(c).contains(h) && !h.equals(me);
            JSONObject out = Util.o("id", supplierOf(c, me, h), "kod", h, "ad", x.optString("firmaAdi", h), "tur", x.optString("profil"), "kendi", own,
                    "tedarikci", x.optJSONObject("tedarikAyari") == null ? null : x.optJSONObject("tedarikAyari").optString("kip"),
                    "donusumluVardiya", c.store.obj("firmalar/" + me + "/donusumluVardiya/" + h).optBoolean("onay"));
            if (own) {
                // What this profile (me) can hand to the other one (h): its stock with h's shortage and daily use, staff, vehicles.
                long since = Util.now() - 30 * 86400000L;
                JSONArray stock = new JSONArray();
                for (JSONObject s : rows(c, "stok", s -> me.equals(s.optString("f")))) {
                    String name = OrderRpcs.plain(s.optString("ad"));
                    List<JSONObject> there = rows(c, "stok", t -> h.equals(t.optString("f")) && OrderRpcs.plain(t.optString("ad")).equals(name));
                    double used = 0, want = 0;
                    for (JSONObject t : there) {
                        for (JSONObject m : rows(c, "stok_hareketleri", m -> m.optLong("stok") == t.optLong("id") && m.optString("durum").equals("cikis") && m.optLong("zaman") >= since))
                            used += m.optDouble("miktar", 0);
                        if (t.has("kritik")) want += Math.max(0, t.optDouble("kritik") * 2 - t.optDouble("miktar", 0));
                    }
                    stock.put(Util.o("id", s.optLong("id"), "ad", s.optString("ad"), "mevcut", s.optDouble("miktar", 0), "birim", s.optString("birim", "adet"),
                            "gunluk", round2(used / 30), "miktar", round2(Math.min(want, s.optDouble("miktar", 0)))));
                }
                JSONArray staff = new JSONArray();
                for (JSONObject e : rows(c, "calisanlar", e -> me.equals(e.optString("firma")) && !e.optBoolean("ayrildi")))
                    staff.put(Util.o("id", e.optLong("id"), "adSoyad", e.optString("adSoyad"), "tur", e.optString("tur"), "gorevli",
                            !rows(c, "calisanlar", t -> h.equals(t.optString("firma")) && e.optString("tel").equals(t.optString("tel")) && !t.optBoolean("ayrildi")).isEmpty()));
                out.put("stok", stock).put("calisanlar", staff).put("araclar", Util.array(rows(c, "araclar", v -> me.equals(v.optString("f")))));
            }
            JSONArray requests = new JSONArray();
            for (JSONObject r : rows(c, "arac_talepleri", r -> (h.equals(r.optString("f")) && me.equals(r.optString("isteyen"))) || (me.equals(r.optString("f")) && h.equals(r.optString("isteyen"))))) {
                JSONObject v = row(c, "araclar", r.optLong("arac"));
                requests.put(new JSONObject(r.toString()).put("tid", r.optLong("id")).put("yon", me.equals(r.optString("isteyen")) ? "giden" : "gelen")
                        .put("arac", v == null ? "#" + r.optLong("arac") : v.optString("plaka")));
            }
            return out.put("aracTalepleri", requests);
        });
        put("donusumlu_vardiya_onayi", c -> {
            String f = managed(c), h = c.need("h");
            c.store.set("firmalar/" + f + "/donusumluVardiya/" + h, c.body.optBoolean("onay") ? Util.o("onay", true, "zaman", Util.now()) : null);
            return ok();
        });
        put("firma_sitesi", c -> site(c, managed(c, c.str("f")), false));
        put("firma_sitesi_yayinla", c -> {
            String f = managed(c, c.str("f"));
            JSONObject draft = c.store.obj("firmalar/" + f + "/site/taslak");
            c.store.set("firmalar/" + f + "/site/yayinda", draft.length() == 0 ? Util.o("baslik", firmName(c, f)) : draft);
            c.store.set("firmalar/" + f + "/site/yayin", Util.now());
            return site(c, f, true);
        });
        put("firma_sitesi_gorseli", c -> {
            String f = managed(c, c.str("f")), name = c.need("ad");
            if (!name.matches("[A-Za-z0-9_-]+")) throw new Err(400, "Geçersiz görsel adı");
            c.store.set("firmalar/" + f + "/site/gorseller/" + name, Util.o("veri", c.need("gorsel"), "zaman", Util.now()));
            if (c.str("eski") != null && !c.str("eski").equals(name)) c.store.set("firmalar/" + f + "/site/gorseller/" + c.str("eski"), null);
            // the editor draws itself from the answer: the draft's theme holds the image's address under its key
            c.store.set("firmalar/" + f + "/site/taslak/tema/" + name, "https://menu.example/m/" + f + "/gorsel/" + name);
            return site(c, f, false);
        });
        put("site_karsilastirma_fiyati", c -> {
            String f = managed(c, c.str("f"));
            JSONObject p = ownRow(c, "urunler", c.body.optLong("urun"), "Ürün bulunamadı");
            c.store.set("firmalar/" + f + "/site/karsilastirma/" + p.optLong("id"), c.body.isNull("fiyat") ? null : c.body.opt("fiyat"));
            return ok();
        });
    }

    /** A security device calls its address (…/functions/v1/guvenlik?anahtar=K[&durum=test]): a test is noted, anything else raises an alert for the firm. */
    static JSONObject trigger(Store store, java.util.Map<String, String> q) throws Exception {
        String key = q.getOrDefault("anahtar", "");
        JSONObject firms = store.obj("firmalar");
        for (String f : firms.keySet()) {
            JSONObject all = firms.optJSONObject(f).optJSONObject("guvenlik");
            if (all != null) for (String id : all.keySet()) {
                JSONObject d = all.optJSONObject(id);
                if (key.isEmpty() || !key.equals(d.optString("anahtar"))) continue;
                boolean test = "test".equals(q.get("durum"));
                store.set("firmalar/" + f + "/guvenlik/" + id + (test ? "/sonDeneme" : "/sonOlay"), Util.now());
                if (!test && d.optBoolean("aktif", true)) {
                    String olay = store.pushKey();
                    store.set("acilUyarilar/" + olay, Util.o("firma", f, "cihaz", Long.parseLong(id), "ad", d.optString("ad"), "konum", d.opt("konum"), "zaman", Util.now()));
                    for (String uid : SettingsRpcs.managerUids(store, f))
                        SettingsRpcs.push(store, uid, Util.o("tur", "acil", "alici_tur", "patron", "olayId", olay, "baslik", "ACİL: " + d.optString("ad"), "metin", d.optString("konum")));
                }
                return Util.o("tamam", true);
            }
        }
        throw new Err(404, "Cihaz bulunamadı");
    }

    /** The firm's security devices with their trigger addresses (every guvenlik_* answer). */
    private static JSONObject security(Call c, String f) throws Exception {
        JSONArray out = new JSONArray();
        JSONObject all = c.store.obj("firmalar/" + f + "/guvenlik");
        for (String id : all.keySet()) {
            JSONObject d = new JSONObject(all.optJSONObject(id).toString());
            out.put(d.put("id", Long.parseLong(id)).put("adres", "http://127.0.0.1:" + c.server.port() + "/functions/v1/guvenlik?anahtar=" + d.remove("anahtar")));
        }
        return Util.o("cihazlar", out);
    }

    /** The firm's outside connections: {tur, durum (bagli | bagli_degil | hata), alanlar (the saved keys' names), son, hata}. */
    private static JSONArray connections(Call c, String f) throws Exception {
        JSONArray out = new JSONArray();
        JSONObject all = c.store.obj("firmalar/" + f + "/baglantilar");
        for (String t : all.keySet()) {
            JSONObject x = all.optJSONObject(t);
            JSONObject values = x.optJSONObject("degerler") != null ? x.optJSONObject("degerler") : new JSONObject();
            out.put(Util.o("tur", t, "ad", t, "durum", x.optBoolean("bagli") ? "bagli" : x.has("hata") ? "hata" : "bagli_degil", "bagli", x.optBoolean("bagli"),
                    "alanlar", values.length() == 0 ? null : new JSONArray(values.keySet()), "son", x.opt("son"), "hata", x.opt("hata")));
        }
        return out;
    }

    /** The shared pools the firm owns (uye) or has asked to join or joined: {h, ad, sahip, durum}. */
    private static JSONArray shared(Call c, String f) throws Exception {
        JSONArray out = new JSONArray();
        JSONObject all = c.store.obj("araciKurumlar");
        for (String k : all.keySet()) {
            JSONObject p = all.optJSONObject(k), m = p.optJSONObject("firmalar") == null ? null : p.optJSONObject("firmalar").optJSONObject(f);
            boolean owner = k.equals(f) || f.equals(p.optString("sahipFirma"));
            if (owner || m != null) out.put(Util.o("h", k, "ad", p.optString("firmaAdi", k), "sahip", owner, "durum", owner ? "uye" : m.optString("durum")));
        }
        return out;
    }

    /** The pool (aracı kurum) the caller runs: the request's "kurum", else a managed firm that is a pool. */
    private static String pool(Call c) {
        List<String> mine = managedFirms(c);
        String k = c.str("kurum");
        if (k == null) for (String f : mine) if (c.store.get("araciKurumlar/" + f) != null) k = f;
        if (k == null || c.store.get("araciKurumlar/" + k) == null) throw new Err(404, "Aracı kurum bulunamadı");
        if (!mine.contains(k) && !k.equals(c.store.obj("araciKurumlar/" + k).optString("sahipFirma", null))) throw new Err(403, "Permission denied: bu aracı kurumun yöneticisi değilsiniz");
        return k;
    }

    /** The id of the caller's current account (cariler) linked to another firm, or null. */
    private static Object supplierOf(Call c, String me, String other) {
        List<JSONObject> r = rows(c, "cariler", x -> me.equals(x.optString("f")) && other.equals(x.optString("bagliFirma")));
        return r.isEmpty() ? null : (Object) r.get(0).optLong("id");
    }

    /** The firm's site: address, draft, publish time, connections. */
    private static JSONObject site(Call c, String f, boolean published) throws Exception {
        JSONObject s = c.store.obj("firmalar/" + f + "/site");
        JSONArray conns = new JSONArray();
        JSONObject all = c.store.obj("firmalar/" + f + "/baglantilar");
        for (String t : all.keySet()) conns.put(Util.o("tur", t, "bagli", all.optJSONObject(t).optBoolean("bagli")));
        return Util.o("adres", s.has("yayin") ? "https://menu.example/m/" + f : null, "yayin", s.opt("yayin"), "taslak", s.optJSONObject("taslak") == null ? new JSONObject() : s.optJSONObject("taslak"),
                "tema", s.optJSONObject("taslak") == null ? null : s.optJSONObject("taslak").opt("tema"), "baglantilar", conns, "yeniYayin", published);
    }

    /** Writes the object's leaves under base, a null leaf deleting. */
    private static void merge(Call c, String base, JSONObject o) throws Exception {
        for (String k : o.keySet()) {
            Object v = o.opt(k);
            if (v instanceof JSONObject && ((JSONObject) v).length() > 0) merge(c, base + "/" + k, (JSONObject) v);
            else c.store.set(base + "/" + k, v == JSONObject.NULL ? null : v);
        }
    }
}
