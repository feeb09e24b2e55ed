// Part of the stand-in for the app's backend: the business side's orders, payments, till sessions, kitchen, tables, bills and customers.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Call;
import server.StubServer.Err;

/**
 * Rows (tablolar/&lt;name&gt;/&lt;id&gt;, each with its firm under "f", written whole so the realtime topics siparis, masa and kasa follow them):
 * <pre>
 * siparis   {f, tur (masa|kasa|gelal|dis), kanal, masa, masaAd, durum (yeni|teslim|iptal), hazir, hazirZamani, odendi, odeme, odemeZamani,
 *            araToplam, ekUcret, indirim, toplam, zaman, musteri{ad, telefon, adres}, not, mutfakNotu, kalemler[{urunId, ad, adet, fiyat, secim,
 *            ekstra, istasyon}], kurye{id, ad}, rezerve, masasiz, kasa, iptalNotu}
 * masa      {f, ad, alan, x, y, gen, yuk, kisi, kod, acilis (open bill), cagri{zaman, ad}}
 * kasa      {f, kasaNo, kasiyer, tel, acilis, acilisNakit, ozet{nakit, toplam, adet}, kapanis, sayilanNakit, fark, notu}
 * hesaplar  {f, masa, alan, acilis, kapanis, siparisler[], kalemler[], toplam, odeme, kuver}   closed bills
 * rezervasyonlar {f, masa, zaman, sure, ad, telefon, kisi}; masa_cizimleri {f, alan, tur, x, y, gen, yuk}; raflar {f, ad, alan}
 * </pre>
 * Firm nodes: masaAlanlari/&lt;ad&gt;{gen, yuk}, kasalar/&lt;no&gt;{pin}, siparisAyarlari{tabanDk}, musteriler/&lt;tel&gt;{ad, telefon, adres, puan,
 * siparisSayisi, sadakat, hediye}, kuponlar/&lt;KOD&gt;{oran, tutar, kalan}.
 */
final class OrderRpcs extends Rpcs {
    static final String[] KINDS = {"masa", "kasa", "gelal", "dis"};

    static void register() {
        // ── orders ──
        put("siparis_olustur", c -> {
            String f = staff(c, firmArg(c));
            JSONObject o = newOrder(c, f, c.need("tur"), c.body.isNull("masa") ? 0 : c.body.optLong("masa"), c.arr("kalemler"));
            JSONObject m = c.obj("musteri");
            o.put("musteri", Util.o("ad", m.optString("ad"), "telefon", Util.digits(m.optString("telefon")), "adres", m.optString("adres")))
                    .put("not", c.str("not") == null ? "" : c.str("not")).put("odeme", c.str("odeme")).put("ekUcret", c.body.optDouble("ekUcret", 0));
            applyDiscount(c, f, o);
            long id = insert(c, "siparis", o);
            touchCustomer(c, f, o);
            return Util.o("id", id, "toplam", o.optDouble("toplam"), "masa", o.opt("masa"), "masaAd", o.opt("masaAd"));
        });
        put("masa_siparisi", c -> {
            JSONObject t = ownRow(c, "masa", c.body.optLong("masa"), "MASA: Masa bulunamadı");
            JSONObject o = newOrder(c, t.optString("f"), "masa", t.optLong("id"), c.arr("kalemler"));
            total(o.put("kanal", "masa"));
            long id = insert(c, "siparis", o);
            return Util.o("id", id, "toplam", o.optDouble("toplam"));
        });
        put("siparis_kalemleri_guncelle", c -> {
            JSONObject o = order(c);
            if (o.optBoolean("odendi") || o.optString("durum").equals("iptal")) throw new Err(409, "SIPARIS: Ödenmiş ya da iptal edilmiş sipariş değiştirilemez");
            o.put("kalemler", lines(c, o.optString("f"), c.arr("kalemler")));
            total(o);
            save(c, "siparis", o);
            return Util.o("id", o.optLong("id"), "toplam", o.optDouble("toplam"));
        });
        put("firma_siparisleri", c -> {
            String f = staff(c, firmArg(c)), q = c.str("q") == null ? "" : plain(c.str("q"));
            boolean closed = c.body.optBoolean("kapananlar"), cancelled = c.body.optBoolean("iptaller");
            long since = Util.now() - 24L * 3600 * 1000;
            String courier = c.body.isNull("kurye") ? null : c.str("kurye");
            List<JSONObject> list = rows(c, "siparis", o -> f.equals(o.optString("f")));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : list) {
                String d = o.optString("durum");
                boolean open = d.equals("yeni") || (d.equals("teslim") && !o.optBoolean("odendi"));
                boolean keep = open || (closed && d.equals("teslim") && o.optLong("zaman") >= since) || (cancelled && d.equals("iptal") && o.optLong("zaman") >= since);
                if (!keep) continue;
                if (courier != null && (o.optJSONObject("kurye") == null || !courier.equals(o.optJSONObject("kurye").optString("id")))) continue;
                if (!q.isEmpty() && !plain(searchText(o)).contains(q)) continue;
                out.add(view(c, o));
            }
            out.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("zaman")).reversed());
            return Util.array(out);
        });
        put("siparis_hazir", c -> {
            JSONObject o = order(c);
            boolean ready = c.body.optBoolean("hazir");
            o.put("hazir", ready);
            if (ready) o.put("hazirZamani", Util.now()); else o.remove("hazirZamani");
            save(c, "siparis", o);
            return ok();
        });
        put("siparis_odeme_sekli", c -> {
            JSONObject o = order(c);
            save(c, "siparis", o.put("odeme", c.need("sekil")));
            return ok();
        });
        put("siparis_odeme_al", c -> {
            JSONObject o = order(c);
            return pay(c, o, c.need("sekil"), c.body.optBoolean("masa_kapat"), c.body.has("kasa") ? c.body.optInt("kasa") : 0);
        });
        put("siparis_teslim_edildi", c -> {
            JSONObject o = order(c);
            if (o.optString("durum").equals("iptal")) throw new Err(409, "SIPARIS: İptal edilmiş sipariş");
            save(c, "siparis", o.put("durum", "teslim").put("teslimZamani", Util.now()).put("hazir", true));
            return ok();
        });
        put("siparis_iptal", c -> {
            JSONObject o = order(c);
            if (o.optBoolean("odendi")) throw new Err(409, "SIPARIS: Ödenmiş sipariş iptal edilemez");
            save(c, "siparis", o.put("durum", "iptal").put("iptalZamani", Util.now()).put("iptalNotu", first(c.body, "not")));
            if (o.optLong("masa") > 0 && openOrders(c, o.optLong("masa")).isEmpty()) {
                JSONObject t = row(c, "masa", o.optLong("masa"));
                if (t != null) { t.remove("acilis"); save(c, "masa", t); }
            }
            return ok();
        });
        put("siparis_rezerve", c -> {
            JSONObject o = order(c);
            long when = time(c.need("zaman"), -1);
            if (when < 0) throw new Err(400, "SIPARIS: Saat okunamadı");
            save(c, "siparis", o.put("rezerve", when));
            return ok().put("zaman", when);
        });
        put("siparis_masasiz", c -> {
            JSONObject o = order(c);
            o.put("masasiz", true).remove("masa");
            save(c, "siparis", o);
            return ok();
        });
        put("mutfak_cevap", c -> {
            JSONObject o = order(c);
            save(c, "siparis", o.put("mutfakNotu", c.need("metin")).put("mutfakNotuZamani", Util.now()));
            return ok();
        });
        put("rezerve_listesi", c -> {
            List<String> firms = managedFirms(c);
            List<JSONObject> list = rows(c, "siparis", o -> firms.contains(o.optString("f")) && o.has("rezerve") && o.optString("durum").equals("yeni"));
            list.sort(Comparator.comparingLong(o -> o.optLong("rezerve")));
            JSONArray out = new JSONArray();
            for (JSONObject o : list)
                out.put(Util.o("adisyonNo", String.valueOf(o.optLong("id")), "id", o.optLong("id"), "zaman", o.optLong("rezerve"), "musteri", customerName(o),
                        "toplam", o.optDouble("toplam"), "f", o.optString("f"), "firmaAdi", firmName(c, o.optString("f"))));
            return out;
        });
        put("hazirlik_tabani_yaz", c -> {
            String f = managed(c);
            int dk = c.body.optInt("dk");
            if (dk < 0 || dk > 240) throw new Err(400, "Süre 0-240 dk olmalı");
            c.store.set("firmalar/" + f + "/siparisAyarlari/tabanDk", dk);
            return settings(c, f);
        });
        put("siparis_ayarlarim", c -> settings(c, staff(c, firmArg(c))));
        put("belge_linki", c -> {
            String f = staff(c, c.str("site")), tur = c.need("tur"), id = c.need("id");
            String url = "https://menu.example/m/" + f + "/" + tur + "/" + id;
            JSONObject o = tur.equals("siparis") && id.matches("\\d+") ? row(c, "siparis", Long.parseLong(id)) : null;
            String phone = o == null || o.optJSONObject("musteri") == null ? "" : o.optJSONObject("musteri").optString("telefon");
            String text = firmName(c, f) + " · " + (tur.equals("siparis") ? "Sipariş #" + id : tur + " " + id)
                    + (o == null ? "" : " · " + money(o.optDouble("toplam"))) + "\n" + url;
            return Util.o("url", url, "metin", text, "telefon", phone.isEmpty() ? null : phone);
        });
        put("isletme_gostergesi", OrderRpcs::dashboard);
        put("cok_satanlar", c -> {
            String f = managed(c);
            long from = time(c.str("ilk"), startOfDay(Util.now())), to = time(c.str("son"), startOfDay(Util.now())) + 86400000L;
            Map<String, double[]> sums = new LinkedHashMap<>();
            for (JSONObject o : rows(c, "siparis", o -> f.equals(o.optString("f")) && !o.optString("durum").equals("iptal") && o.optLong("zaman") >= from && o.optLong("zaman") < to))
                for (JSONObject l : list(o.optJSONArray("kalemler"))) {
                    double[] s = sums.computeIfAbsent(l.optString("ad"), k -> new double[2]);
                    s[0] += l.optDouble("adet", 1);
                    s[1] += l.optDouble("adet", 1) * l.optDouble("fiyat", 0);
                }
            List<JSONObject> out = new ArrayList<>();
            for (Map.Entry<String, double[]> e : sums.entrySet()) out.add(Util.o("ad", e.getKey(), "adet", (int) e.getValue()[0], "tutar", round2(e.getValue()[1])));
            out.sort(Comparator.comparingDouble((JSONObject o) -> o.optDouble("adet")).reversed());
            return Util.array(out);
        });
        put("urun_satislari", c -> {
            String f = staff(c, firmArg(c));
            long since = Util.now() - 30L * 24 * 3600 * 1000;
            Map<Long, Double> sold = new LinkedHashMap<>();
            for (JSONObject o : rows(c, "siparis", o -> f.equals(o.optString("f")) && !o.optString("durum").equals("iptal") && o.optLong("zaman") >= since))
                for (JSONObject l : list(o.optJSONArray("kalemler"))) if (l.has("urunId")) sold.merge(l.optLong("urunId"), l.optDouble("adet", 1), Double::sum);
            JSONArray out = new JSONArray();
            for (JSONObject p : rows(c, "urunler", p -> f.equals(p.optString("f"))))
                out.put(Util.o("id", p.optLong("id"), "satis", sold.getOrDefault(p.optLong("id"), 0.0), "gorsel", p.optString("gorsel", null)));
            return out;
        });

        // ── till ──
        put("kasa_durumum", c -> {
            String f = staff(c, first(c.body, "f"));
            JSONObject s = session(c, f, 0);
            int no = s != null ? s.optInt("kasaNo") : 1;
            JSONObject out = Util.o("kasaNo", no, "pinli", !c.store.obj("firmalar/" + f + "/kasalar/" + no).optString("pin").isEmpty(), "oturum", null);
            if (s != null) out.put("oturum", Util.o("kasaNo", no, "kasiyer", s.optString("kasiyer"), "acilis", s.optLong("acilis"), "acilisNakit", s.optDouble("acilisNakit"),
                    "ozet", s.optJSONObject("ozet") != null ? s.optJSONObject("ozet") : Util.o("nakit", 0, "toplam", 0, "adet", 0)));
            return out;
        });
        put("kasa_ac", c -> {
            String f = staff(c, firmArg(c));
            int no = Math.max(1, c.body.optInt("kasa", 1));
            if (session(c, f, no) != null) throw new Err(409, "Kasa " + no + " zaten açık");
            String pin = c.store.obj("firmalar/" + f + "/kasalar/" + no).optString("pin");
            if (!pin.isEmpty() && !pin.equals(CourierRpcs.hash(f + ":" + no + ":" + c.str("pin")))) throw new Err(403, "Permission denied: Kasa şifresi hatalı");
            List<String> keys = myKeys(c);
            String who = keys.isEmpty() ? c.email() : account(c, keys.get(0)).optString("adSoyad", keys.get(0));
            long id = insert(c, "kasa", Util.o("f", f, "kasaNo", no, "kasiyer", who, "tel", keys.isEmpty() ? null : keys.get(0), "acilis", Util.now(),
                    "acilisNakit", c.body.optDouble("acilis_nakit", 0), "ozet", Util.o("nakit", 0, "toplam", 0, "adet", 0)));
            return ok().put("id", id).put("kasaNo", no);
        });
        put("kasa_kapat", c -> {
            String f = staff(c, firmArg(c));
            JSONObject s = session(c, f, c.body.optInt("kasa", 0));
            if (s == null) throw new Err(409, "Açık kasa yok");
            double expected = s.optDouble("acilisNakit") + s.optJSONObject("ozet").optDouble("nakit", 0), counted = c.body.optDouble("sayilan_nakit", 0);
            double diff = round2(counted - expected);
            save(c, "kasa", s.put("kapanis", Util.now()).put("sayilanNakit", counted).put("beklenenNakit", round2(expected)).put("fark", diff).put("notu", c.str("notu")));
            return ok().put("fark", diff).put("beklenen", round2(expected)).put("ozet", s.optJSONObject("ozet"));
        });
        put("kasa_satisi", c -> {
            String f = staff(c, firmArg(c));
            double amount = c.body.optDouble("tutar", 0);
            if (amount <= 0) throw new Err(400, "SIPARIS: Tutarı yazın");
            String note = c.str("aciklama") == null || c.str("aciklama").trim().isEmpty() ? "Hızlı satış" : c.str("aciklama").trim();
            JSONObject o = Util.o("f", f, "tur", "kasa", "kanal", "kasa", "durum", "yeni", "hazir", true, "odendi", false,
                    "kalemler", new JSONArray().put(Util.o("ad", note, "adet", 1, "fiyat", amount)), "ekUcret", 0, "indirim", 0, "musteri", new JSONObject());
            total(o);
            insert(c, "siparis", o);
            try {
                pay(c, o, c.need("sekil"), false, c.body.optInt("kasa", 0));
            } catch (Err e) {
                return Util.o("siparis", view(c, o), "odemeHatasi", e.getMessage());
            }
            return Util.o("siparis", view(c, row(c, "siparis", o.optLong("id"))));
        });
        put("kapanan_hesaplar", c -> {
            String f = managed(c);
            long from = c.body.optLong("bas", startOfDay(Util.now())), to = c.body.optLong("bit", Util.now());
            int page = Math.max(0, c.body.optInt("sayfa"));
            List<JSONObject> bills = rows(c, "hesaplar", h -> f.equals(h.optString("f")) && h.optLong("kapanis") >= from && h.optLong("kapanis") <= to);
            bills.sort(Comparator.comparingLong((JSONObject h) -> h.optLong("kapanis")).reversed());
            double sum = 0;
            Map<String, double[]> byPay = new LinkedHashMap<>();
            for (JSONObject h : bills) {
                sum += h.optDouble("toplam");
                double[] p = byPay.computeIfAbsent(h.optString("odeme", "—"), k -> new double[2]);
                p[0] += h.optDouble("toplam");
                p[1]++;
            }
            JSONArray pays = new JSONArray();
            for (Map.Entry<String, double[]> e : byPay.entrySet()) pays.put(Util.o("odeme", e.getKey(), "toplam", round2(e.getValue()[0]), "adet", (int) e.getValue()[1]));
            int cancelled = rows(c, "siparis", o -> f.equals(o.optString("f")) && o.optString("durum").equals("iptal") && o.optLong("iptalZamani", o.optLong("zaman")) >= from
                    && o.optLong("iptalZamani", o.optLong("zaman")) <= to).size();
            return Util.o("adet", bills.size(), "toplam", round2(sum), "odemeler", pays, "iptal", cancelled,
                    "liste", Util.array(bills.subList(Math.min(bills.size(), page * 50), Math.min(bills.size(), page * 50 + 50))));
        });

        // ── kitchen ──
        put("mutfak_paneli", c -> {
            String f = staff(c, firmArg(c));
            List<JSONObject> list = rows(c, "siparis", o -> f.equals(o.optString("f")) && o.optString("durum").equals("yeni")
                    && (!o.has("rezerve") || o.optLong("rezerve") <= Util.now() + 3600000L));
            list.sort(Comparator.comparingLong(o -> o.optLong("zaman")));
            JSONArray out = new JSONArray(), stations = new JSONArray();
            for (JSONObject o : list) {
                JSONArray lines = new JSONArray();
                for (JSONObject l : list(o.optJSONArray("kalemler"))) {
                    String st = l.optString("istasyon", null);
                    if (st != null && !Util.contains(stations, st)) stations.put(st);
                    lines.put(Util.o("ad", l.optString("ad"), "adet", l.optInt("adet", 1), "istasyon", st, "not", options(l)));
                }
                out.put(Util.o("id", o.optLong("id"), "masa", o.opt("masaAd"), "tur", o.optString("tur"), "zaman", o.optLong("zaman"), "durum", o.optString("durum"),
                        "hazir", o.optBoolean("hazir") ? true : null, "not", o.optString("not"), "mutfakNotu", o.opt("mutfakNotu"), "kalemler", lines));
            }
            for (JSONObject p : rows(c, "urunler", p -> f.equals(p.optString("f")) && p.has("istasyon")))
                if (!Util.contains(stations, p.optString("istasyon"))) stations.put(p.optString("istasyon"));
            return Util.o("siparisler", out, "istasyonlar", stations);
        });

        // ── tables ──
        put("masalarim", c -> tables(c, staff(c, firmArg(c))));
        put("masa_ekle", c -> {
            String f = managed(c), name = c.need("ad").trim(), area = c.str("alan") == null || c.str("alan").isEmpty() ? "Salon" : c.str("alan");
            if (!rows(c, "masa", t -> f.equals(t.optString("f")) && name.equals(t.optString("ad"))).isEmpty()) throw new Err(409, "MASA: Bu adda bir masa var");
            int n = rows(c, "masa", t -> f.equals(t.optString("f")) && area.equals(t.optString("alan"))).size();
            long id = insert(c, "masa", Util.o("f", f, "ad", name, "alan", area, "kisi", c.body.optInt("kisi", 4), "x", 20 + (n % 6) * 100, "y", 20 + (n / 6) * 100,
                    "gen", 80, "yuk", 80, "kod", tableCode(c)));
            return ok().put("id", id);
        });
        put("masa_konum", c -> {
            JSONObject t = ownRow(c, "masa", c.body.optLong("masa"), "MASA: Masa bulunamadı");
            save(c, "masa", t.put("x", c.body.optInt("x")).put("y", c.body.optInt("y")));
            return ok();
        });
        put("masa_cagrisi_kapat", c -> {
            JSONObject t = ownRow(c, "masa", c.body.optLong("masa"), "MASA: Masa bulunamadı");
            t.remove("cagri");
            save(c, "masa", t);
            return ok();
        });
        put("masa_alan_boyutu", c -> {
            String f = managed(c), name = c.need("ad");
            c.store.set("firmalar/" + f + "/masaAlanlari/" + name, Util.o("gen", c.body.optInt("gen"), "yuk", c.body.optInt("yuk")));
            return ok();
        });
        put("masa_cizim_ekle", c -> {
            String f = managed(c);
            long id = insert(c, "masa_cizimleri", Util.o("f", f, "alan", c.need("alan"), "tur", c.str("tur") == null ? "duvar" : c.str("tur"),
                    "x", c.body.optInt("x"), "y", c.body.optInt("y"), "gen", c.body.optInt("gen", 100), "yuk", c.body.optInt("yuk", 20)));
            return ok().put("id", id);
        });
        put("masa_cizim_sil", c -> {
            JSONObject d = ownRow(c, "masa_cizimleri", c.body.optLong("id"), "MASA: Çizim bulunamadı");
            c.store.set("tablolar/masa_cizimleri/" + d.optLong("id"), null);
            return ok();
        });
        put("masa_rezervasyonu", c -> {
            JSONObject t = ownRow(c, "masa", c.body.optLong("masa"), "MASA: Masa bulunamadı");
            long when = time(c.need("zaman"), -1);
            int length = c.body.optInt("sure", 120);
            if (when < Util.now() - 3600000L) throw new Err(400, "MASA: Geçmiş bir saat seçildi");
            for (JSONObject r : rows(c, "rezervasyonlar", r -> r.optLong("masa") == t.optLong("id")))
                if (when < r.optLong("zaman") + r.optInt("sure", 120) * 60000L && r.optLong("zaman") < when + length * 60000L)
                    throw new Err(409, "MASA: Bu saatte masada başka rezervasyon var");
            long id = insert(c, "rezervasyonlar", Util.o("f", t.optString("f"), "masa", t.optLong("id"), "zaman", when, "sure", length, "ad", c.need("ad"),
                    "telefon", Util.digits(c.str("telefon")), "kisi", c.body.optInt("kisi", 0)));
            save(c, "masa", t.put("rezervasyonZamani", Util.now()));
            return ok().put("id", id);
        });
        put("masa_rezervasyonu_sil", c -> {
            JSONObject r = ownRow(c, "rezervasyonlar", c.body.optLong("rezervasyon"), "MASA: Rezervasyon bulunamadı");
            c.store.set("tablolar/rezervasyonlar/" + r.optLong("id"), null);
            JSONObject t = row(c, "masa", r.optLong("masa"));
            if (t != null) save(c, "masa", t.put("rezervasyonZamani", Util.now()));
            return ok();
        });
        put("raf_icerigi", c -> {
            JSONObject shelf = ownRow(c, "raflar", c.body.optLong("raf"), "Raf bulunamadı");
            JSONArray out = new JSONArray();
            for (JSONObject s : rows(c, "stok", s -> s.optLong("raf") == shelf.optLong("id")))
                out.put(Util.o("ad", s.optString("ad"), "miktar", s.opt("miktar"), "birim", s.optString("birim", ""),
                        "azaldi", s.has("kritik") && s.optDouble("miktar", 0) <= s.optDouble("kritik")));
            return Util.o("raf", shelf.optString("ad"), "kalemler", out);
        });

        // ── customers, loyalty ──
        put("musteri_bul", c -> {
            String f = staff(c, firmArg(c)), q = c.str("q") == null ? "" : c.str("q").trim();
            String digits = Util.digits(q);
            JSONObject all = c.store.obj("firmalar/" + f + "/musteriler");
            JSONObject found = null;
            if (digits.length() >= 4) for (String k : all.keySet()) if (k.contains(digits)) { found = all.optJSONObject(k); break; }
            if (found == null && digits.isEmpty() && q.length() >= 2)
                for (String k : all.keySet()) if (plain(all.optJSONObject(k).optString("ad")).contains(plain(q))) { found = all.optJSONObject(k); break; }
            return Util.o("musteri", found == null ? null : Store.copy(found));
        });
        put("musteri_sadakati", c -> {
            String f = staff(c, firmArg(c)), tel = Util.digits(c.need("tel"));
            if (tel.length() < 10) throw new Err(400, "SADAKAT: Telefon numarası hatalı");
            String base = "firmalar/" + f + "/musteriler/" + tel;
            if (c.store.get(base) == null) c.store.set(base, Util.o("telefon", tel, "ad", "", "puan", 0, "siparisSayisi", 0));
            c.store.set(base + "/sadakat", true);
            c.store.set(base + "/katilma", Util.now());
            return Util.o("musteri", Store.copy(c.store.get(base)));
        });
        put("indirim_onizle", c -> {
            String f = staff(c, firmArg(c));
            JSONArray lines = lines(c, f, c.arr("kalemler"));
            double sub = 0;
            for (JSONObject l : list(lines)) sub += l.optDouble("fiyat") * l.optDouble("adet", 1);
            double d = discount(c, f, lines);
            return Util.o("indirim", d, "araToplam", round2(sub), "toplam", round2(Math.max(0, sub - d)));
        });
    }

    // ── orders ──

    /** The order of the request ("siparis") with the caller allowed on its firm. */
    static JSONObject order(Call c) throws Exception {
        return ownRow(c, "siparis", c.body.optLong("siparis"), "SIPARIS: Sipariş bulunamadı");
    }

    static JSONObject newOrder(Call c, String f, String kind, long table, JSONArray items) throws Exception {
        if (!List.of(KINDS).contains(kind)) throw new Err(400, "SIPARIS: Bilinmeyen sipariş türü " + kind);
        JSONObject o = Util.o("f", f, "tur", kind, "kanal", kind.equals("masa") ? "masa" : "kasa", "durum", "yeni", "hazir", false, "odendi", false,
                "kalemler", lines(c, f, items), "ekUcret", 0, "indirim", 0, "musteri", new JSONObject(), "zaman", Util.now());
        if (kind.equals("masa")) {
            JSONObject t = table > 0 ? row(c, "masa", table) : null;
            if (t == null || !f.equals(t.optString("f"))) throw new Err(400, "MASA: Masa seçin");
            o.put("masa", t.optLong("id")).put("masaAd", t.optString("ad"));
            if (!t.has("acilis")) save(c, "masa", t.put("acilis", Util.now()));
        }
        return o;
    }

    /** The order lines from {urunId, adet, secim, ekstra}: name and unit price (with options and extras) from the product. */
    static JSONArray lines(Call c, String f, JSONArray items) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject in = items.optJSONObject(i);
            if (in == null) continue;
            int n = Math.max(1, in.optInt("adet", 1));
            if (in.isNull("urunId") || !in.has("urunId")) {
                if (in.optString("ad").isEmpty()) continue;
                out.put(Util.o("ad", in.optString("ad"), "adet", n, "fiyat", in.optDouble("fiyat", 0)));
                continue;
            }
            JSONObject p = row(c, "urunler", in.optLong("urunId"));
            if (p == null || !f.equals(p.optString("f"))) throw new Err(400, "SIPARIS: Ürün bulunamadı (#" + in.optLong("urunId") + ")");
            if (!p.optBoolean("aktif", true)) throw new Err(409, "SIPARIS: " + p.optString("ad") + " satışta değil");
            double unit = p.optDouble("fiyat", 0);
            JSONObject sel = in.optJSONObject("secim") != null ? in.optJSONObject("secim") : new JSONObject();
            for (JSONObject ing : list(p.optJSONArray("icerikler")))
                for (JSONObject opt : list(ing.optJSONArray("secenekler"))) if (opt.optString("ad").equals(sel.optString(ing.optString("ad"), null))) unit += opt.optDouble("fiyat", 0);
            JSONArray extras = in.optJSONArray("ekstra") != null ? in.optJSONArray("ekstra") : new JSONArray();
            for (JSONObject ex : list(p.optJSONArray("ekstralar"))) if (Util.contains(extras, ex.optString("ad"))) unit += ex.optDouble("fiyat", 0);
            out.put(Util.o("urunId", p.optLong("id"), "ad", p.optString("ad"), "adet", n, "fiyat", round2(unit), "secim", sel, "ekstra", extras,
                    "istasyon", p.optString("istasyon", null)));
        }
        if (out.length() == 0) throw new Err(400, "SIPARIS: Sepet boş");
        return out;
    }

    static void total(JSONObject o) throws Exception {
        double sub = 0;
        for (JSONObject l : list(o.optJSONArray("kalemler"))) sub += l.optDouble("fiyat") * l.optDouble("adet", 1);
        o.put("araToplam", round2(sub)).put("toplam", round2(Math.max(0, sub + o.optDouble("ekUcret", 0) + o.optDouble("kuverTutari", 0) - o.optDouble("indirim", 0))));
    }

    private static String customerName(JSONObject o) {
        JSONObject m = o.optJSONObject("musteri");
        return m == null || m.optString("ad").isEmpty() ? null : m.optString("ad");
    }

    /** The order as the screens read it. */
    static JSONObject view(Call c, JSONObject o) throws Exception {
        JSONObject v = new JSONObject(o.toString());
        v.put("masa", o.has("masaAd") ? o.opt("masaAd") : null).put("masaId", o.has("masa") ? o.opt("masa") : null);
        if (!v.has("kurye")) v.put("kurye", JSONObject.NULL);
        if (!o.optBoolean("hazir")) v.remove("hazir"); // the screens read a present "hazir" as ready
        return v;
    }

    private static String searchText(JSONObject o) {
        StringBuilder sb = new StringBuilder("#").append(o.optLong("id")).append(' ').append(o.optString("masaAd")).append(' ').append(o.optString("not"));
        JSONObject m = o.optJSONObject("musteri");
        if (m != null) sb.append(' ').append(m.optString("ad")).append(' ').append(m.optString("telefon")).append(' ').append(m.optString("adres"));
        for (JSONObject l : list(o.optJSONArray("kalemler"))) sb.append(' ').append(l.optString("ad"));
        return sb.toString();
    }

    /** Open (unpaid, not cancelled) orders on a table. */
    static List<JSONObject> openOrders(Call c, long table) {
        return rows(c, "siparis", o -> o.optLong("masa") == table && !o.optBoolean("odendi") && !o.optString("durum").equals("iptal"));
    }

    /** Takes the payment of an order, or of the whole table bill (masa_kapat); records the till session and the closed bill. */
    static JSONObject pay(Call c, JSONObject o, String method, boolean closeTable, int register) throws Exception {
        if (o.optString("durum").equals("iptal")) throw new Err(409, "SIPARIS: İptal edilmiş sipariş");
        if (o.optBoolean("odendi")) throw new Err(409, "SIPARIS: Bu sipariş zaten ödendi");
        String f = o.optString("f");
        JSONObject s = session(c, f, register);
        if (register > 0 && s == null) throw new Err(409, "KASA: Kasa " + register + " kapalı; önce kasayı açın");
        long table = o.optLong("masa");
        List<JSONObject> paid = closeTable && table > 0 ? openOrders(c, table) : List.of(o);
        // The discount (coupon, points, gift) and the cover charge go on the order the payment is taken for.
        JSONObject target = paid.get(0);
        if (c.body.has("telefon") || c.body.has("kupon")) applyDiscount(c, f, target);
        if (c.body.optInt("kuver") > 0) target.put("kuver", c.body.optInt("kuver")).put("kuverTutari", round2(c.body.optInt("kuver") * c.body.optDouble("kuver_fiyati", 0)));
        if (!Util.digits(c.str("telefon")).isEmpty()) target.put("musteri", target.optJSONObject("musteri") == null ? Util.o("telefon", Util.digits(c.str("telefon")))
                : target.optJSONObject("musteri").put("telefon", Util.digits(c.str("telefon"))));
        double sum = 0;
        long now = Util.now();
        JSONArray ids = new JSONArray(), items = new JSONArray();
        for (JSONObject p : paid) {
            if (p.optLong("id") == target.optLong("id")) p = target;
            total(p);
            p.put("odendi", true).put("odeme", method).put("odemeZamani", now).put("kasa", s == null ? null : s.optInt("kasaNo"));
            if (table > 0 && closeTable) p.put("durum", "teslim").put("teslimZamani", now);
            save(c, "siparis", p);
            sum += p.optDouble("toplam");
            ids.put(p.optLong("id"));
            for (JSONObject l : list(p.optJSONArray("kalemler")))
                items.put(Util.o("ad", l.optString("ad"), "adet", l.optInt("adet", 1), "fiyat", l.optDouble("fiyat")));
            touchCustomer(c, f, p);
            String coupon = p.optString("kupon").trim().toUpperCase(Locale.ROOT);
            if (!coupon.isEmpty() && c.store.obj("firmalar/" + f + "/kuponlar/" + coupon).has("kalan"))
                c.store.set("firmalar/" + f + "/kuponlar/" + coupon + "/kalan", c.store.obj("firmalar/" + f + "/kuponlar/" + coupon).optInt("kalan") - 1);
        }
        if (s != null) {
            JSONObject z = s.optJSONObject("ozet") != null ? s.optJSONObject("ozet") : new JSONObject();
            z.put("toplam", round2(z.optDouble("toplam", 0) + sum)).put("adet", z.optInt("adet") + paid.size());
            if (isCash(method)) z.put("nakit", round2(z.optDouble("nakit", 0) + sum));
            z.put(method, round2(z.optDouble(method, 0) + sum));
            save(c, "kasa", s.put("ozet", z));
        }
        JSONObject t = table > 0 ? row(c, "masa", table) : null;
        boolean billClosed = table <= 0 || closeTable || openOrders(c, table).isEmpty();
        if (billClosed) {
            String label = t != null ? t.optString("ad") : o.optString("tur").equals("dis") ? "Paket" : o.optString("tur").equals("gelal") ? "Gel al" : "Kasa";
            insert(c, "hesaplar", Util.o("f", f, "masa", label, "masaId", t == null ? null : t.optLong("id"), "alan", t == null ? null : t.optString("alan"),
                    "acilis", t != null && t.has("acilis") ? t.optLong("acilis") : o.optLong("zaman"), "kapanis", now, "siparisler", ids, "kalemler", items,
                    "toplam", round2(sum), "odeme", method, "kuver", target.opt("kuver"), "zaman", now));
            if (t != null) { t.remove("acilis"); save(c, "masa", t); }
        }
        return ok().put("toplam", round2(sum)).put("siparisler", ids).put("hesapKapandi", billClosed).put("indirim", target.optDouble("indirim"));
    }

    static boolean isCash(String method) { return method != null && plain(method).contains("nakit"); }

    /** The open till session of the firm (of the register when no > 0). */
    static JSONObject session(Call c, String f, int no) {
        List<JSONObject> open = rows(c, "kasa", s -> f.equals(s.optString("f")) && !s.has("kapanis") && (no <= 0 || s.optInt("kasaNo") == no));
        return open.isEmpty() ? null : open.get(0);
    }

    private static JSONObject settings(Call c, String f) throws Exception {
        JSONObject s = c.store.obj("firmalar/" + f + "/siparisAyarlari");
        return Util.o("tabanDk", s.optInt("tabanDk", 15), "kuverFiyati", s.opt("kuverFiyati"), "firmaAdi", firmName(c, f));
    }

    // ── customers, discounts ──

    /** The customer record of an order's phone: name, address, order count. */
    static void touchCustomer(Call c, String f, JSONObject o) throws Exception {
        JSONObject m = o.optJSONObject("musteri");
        String tel = m == null ? "" : Util.digits(m.optString("telefon"));
        if (tel.length() < 10) return;
        String base = "firmalar/" + f + "/musteriler/" + tel;
        JSONObject cur = c.store.obj(base);
        if (!m.optString("ad").isEmpty()) c.store.set(base + "/ad", m.optString("ad"));
        if (!m.optString("adres").isEmpty()) c.store.set(base + "/adres", m.optString("adres"));
        c.store.set(base + "/telefon", tel);
        if (!o.optBoolean("odendi")) { c.store.set(base + "/sonSiparis", o.optLong("zaman")); return; }
        int count = cur.optInt("siparisSayisi") + 1;
        c.store.set(base + "/siparisSayisi", count);
        if (cur.optBoolean("sadakat")) {
            // One point per 20 TL paid; every 10th order earns a gift; used points and gift are taken off.
            int points = cur.optInt("puan") - o.optInt("kullanilanPuan") + (int) (o.optDouble("toplam") / 20);
            c.store.set(base + "/puan", Math.max(0, points));
            c.store.set(base + "/hediye", o.optBoolean("hediyeKullanildi") ? count % 10 == 0 : cur.optBoolean("hediye") || count % 10 == 0);
        }
    }

    /** Puts the request's discount on the order, with the coupon, points and gift it uses. */
    static void applyDiscount(Call c, String f, JSONObject o) throws Exception {
        o.put("indirim", discount(c, f, o.optJSONArray("kalemler")));
        o.put("kupon", c.str("kupon")).put("kullanilanPuan", c.body.optInt("puan")).put("hediyeKullanildi", c.body.optBoolean("hediye"));
        total(o);
    }

    /** The discount of the request's coupon, points and gift on the lines. */
    static double discount(Call c, String f, JSONArray lines) throws Exception {
        double sub = 0, cheapest = Double.MAX_VALUE;
        for (JSONObject l : list(lines)) { sub += l.optDouble("fiyat") * l.optDouble("adet", 1); cheapest = Math.min(cheapest, l.optDouble("fiyat")); }
        double d = 0;
        String code = c.str("kupon");
        if (code != null && !code.trim().isEmpty()) {
            JSONObject k = c.store.obj("firmalar/" + f + "/kuponlar/" + code.trim().toUpperCase(Locale.ROOT));
            if (k.length() == 0 || (k.has("kalan") && k.optInt("kalan") <= 0)) throw new Err(400, "SIPARIS: Kupon geçersiz");
            d += k.has("oran") ? sub * k.optDouble("oran") / 100 : k.optDouble("tutar", 0);
        }
        String tel = Util.digits(c.str("telefon"));
        int points = c.body.optInt("puan");
        boolean gift = c.body.optBoolean("hediye");
        if (points > 0 || gift) {
            JSONObject m = c.store.obj("firmalar/" + f + "/musteriler/" + tel);
            if (!m.optBoolean("sadakat")) throw new Err(400, "SADAKAT: Bu telefonla sadakat kaydı yok");
            if (points > m.optInt("puan")) throw new Err(400, "SADAKAT: Yeterli puan yok");
            if (gift && !m.optBoolean("hediye")) throw new Err(400, "SADAKAT: Hediye hakkı yok");
            d += points + (gift && cheapest != Double.MAX_VALUE ? cheapest : 0);
        }
        return round2(Math.min(sub, d));
    }

    // ── tables ──

    static JSONObject tables(Call c, String f) throws Exception {
        JSONArray tables = new JSONArray(), calls = new JSONArray(), areas = new JSONArray();
        List<String> names = new ArrayList<>();
        List<JSONObject> all = rows(c, "masa", t -> f.equals(t.optString("f")));
        all.sort(Comparator.comparing((JSONObject t) -> t.optString("alan")).thenComparing(t -> t.optString("ad")));
        long now = Util.now();
        for (JSONObject t : all) {
            if (!names.contains(t.optString("alan"))) names.add(t.optString("alan"));
            List<JSONObject> open = openOrders(c, t.optLong("id"));
            JSONObject bill = null;
            if (!open.isEmpty()) {
                double sum = 0;
                JSONArray ids = new JSONArray();
                Map<String, JSONObject> merged = new LinkedHashMap<>();
                for (JSONObject o : open) {
                    sum += o.optDouble("toplam");
                    ids.put(o.optLong("id"));
                    for (JSONObject l : list(o.optJSONArray("kalemler"))) {
                        JSONObject m = merged.computeIfAbsent(l.optString("ad") + "|" + l.optDouble("fiyat"), k -> new JSONObject());
                        m.put("ad", l.optString("ad")).put("fiyat", l.optDouble("fiyat")).put("adet", m.optInt("adet") + l.optInt("adet", 1));
                    }
                }
                bill = Util.o("acilis", t.optLong("acilis", open.get(0).optLong("zaman")), "toplam", round2(sum), "siparisler", ids, "kalemler", Util.array(new ArrayList<>(merged.values())));
            }
            JSONArray res = new JSONArray();
            for (JSONObject r : rows(c, "rezervasyonlar", r -> r.optLong("masa") == t.optLong("id") && r.optLong("zaman") + r.optInt("sure", 120) * 60000L > now))
                res.put(Util.o("id", r.optLong("id"), "zaman", r.optLong("zaman"), "sure", r.optInt("sure", 120), "ad", r.optString("ad"), "telefon", r.optString("telefon"), "kisi", r.opt("kisi")));
            tables.put(Util.o("id", t.optLong("id"), "ad", t.optString("ad"), "alan", t.optString("alan"), "x", t.optInt("x"), "y", t.optInt("y"), "gen", t.optInt("gen", 80),
                    "yuk", t.optInt("yuk", 80), "kisi", t.optInt("kisi", 4), "kod", t.optString("kod", null), "hesap", bill, "rezervasyonlar", res));
            if (t.optJSONObject("cagri") != null)
                calls.put(Util.o("masa", t.optLong("id"), "ad", t.optString("ad"), "zaman", t.optJSONObject("cagri").optLong("zaman")));
        }
        JSONObject sizes = c.store.obj("firmalar/" + f + "/masaAlanlari");
        for (String a : sizes.keySet()) if (!names.contains(a)) names.add(a);
        for (String a : names) areas.put(Util.o("ad", a, "gen", sizes.optJSONObject(a) == null ? 1000 : sizes.optJSONObject(a).optInt("gen", 1000),
                "yuk", sizes.optJSONObject(a) == null ? 700 : sizes.optJSONObject(a).optInt("yuk", 700)));
        JSONArray drawings = new JSONArray(), shelves = new JSONArray();
        for (JSONObject d : rows(c, "masa_cizimleri", d -> f.equals(d.optString("f"))))
            drawings.put(Util.o("id", d.optLong("id"), "alan", d.optString("alan"), "tur", d.optString("tur"), "x", d.optInt("x"), "y", d.optInt("y"), "gen", d.optInt("gen"), "yuk", d.optInt("yuk")));
        for (JSONObject r : rows(c, "raflar", r -> f.equals(r.optString("f")))) shelves.put(Util.o("id", r.optLong("id"), "ad", r.optString("ad"), "alan", r.optString("alan")));
        return Util.o("alanlar", areas, "masalar", tables, "cizimler", drawings, "cagrilar", calls, "raflar", shelves);
    }

    /** A new QR code of a table, unique among all tables. */
    private static String tableCode(Call c) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            String digits = c.store.randomDigits(8) + c.store.randomDigits(8);
            for (int i = 0; i < 8; i++) sb.append(chars.charAt(((digits.charAt(i) - '0') * 10 + digits.charAt(i + 8) - '0') % chars.length()));
            String code = sb.toString();
            if (rows(c, "masa", t -> code.equals(t.optString("kod"))).isEmpty()) return code;
        }
    }

    // ── dashboard ──

    private static Object dashboard(Call c) throws Exception {
        String f = managed(c);
        long now = Util.now(), day = startOfDay(now), weekAgo = day - 7 * 86400000L, sameTime = now - 7 * 86400000L;
        double turnover = 0, lastWeek = 0;
        int count = 0, waiting = 0, ready = 0;
        JSONObject counts = new JSONObject();
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject o : rows(c, "siparis", o -> f.equals(o.optString("f")))) {
            long t = o.optLong("zaman");
            boolean cancelled = o.optString("durum").equals("iptal");
            if (t >= weekAgo && t <= sameTime && !cancelled) lastWeek += o.optDouble("toplam");
            if (t < day) continue;
            counts.put(o.optString("durum"), counts.optInt(o.optString("durum")) + 1);
            if (cancelled) { records.add(record(c, o)); continue; }
            count++;
            turnover += o.optDouble("toplam");
            if (o.optString("durum").equals("yeni") && !o.optBoolean("hazir")) waiting++;
            if (o.optString("durum").equals("yeni") && o.optBoolean("hazir")) ready++;
            records.add(record(c, o));
        }
        records.sort(Comparator.comparingLong((JSONObject r) -> r.optLong("zaman")).reversed());
        return Util.o("ciro", round2(turnover), "adet", count, "gecenAyniSaat", round2(lastWeek), "bekleyen", waiting, "hazirlanan", ready, "sayilar", counts,
                "firmalar", new JSONArray().put(Util.o("firmaAd", firmName(c, f), "kod", f)), "kayitlar", Util.array(records));
    }

    private static JSONObject record(Call c, JSONObject o) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject l : list(o.optJSONArray("kalemler"))) items.put(Util.o("ad", l.optString("ad"), "adet", l.optInt("adet", 1), "fiyat", l.optDouble("fiyat")));
        String what = o.has("masaAd") ? "Masa " + o.optString("masaAd") : o.optString("tur").equals("dis") ? "Paket" : o.optString("tur").equals("gelal") ? "Gel al" : "Kasa";
        return Util.o("id", o.optLong("id"), "zaman", o.optLong("zaman"), "tutar", o.optDouble("toplam"), "grup", o.optString("kanal", o.optString("tur")),
                "firmaAd", firmName(c, o.optString("f")), "durum", o.optString("durum"), "odendi", o.optBoolean("odendi"), "aciklama", what, "kalemler", items);
    }

    // ── small helpers ──

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i) != null) out.add(a.optJSONObject(i));
        return out;
    }

    /** The chosen options and extras of a line, as the kitchen reads them. */
    private static String options(JSONObject l) {
        List<String> parts = new ArrayList<>();
        JSONObject sel = l.optJSONObject("secim");
        if (sel != null) for (String k : sel.keySet()) parts.add(k + ": " + sel.optString(k));
        JSONArray ex = l.optJSONArray("ekstra");
        if (ex != null) for (int i = 0; i < ex.length(); i++) parts.add("+" + ex.optString(i));
        return String.join(", ", parts);
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f ₺", v); }

    /** Lower case without Turkish marks, for matching. */
    static String plain(String s) {
        String t = java.text.Normalizer.normalize(s.toLowerCase(new Locale("tr")).replace('ı', 'i'), java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return t.replaceAll("[^a-z0-9#]+", " ").trim();
    }
}
