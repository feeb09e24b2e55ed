// Part of the stand-in for the app's backend: the business side's staff, stock and suppliers, accounting and documents, vehicles, machines and rentals.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Call;
import server.StubServer.Err;

/**
 * Rows (each with its firm "f"): stok {ad, barkod, birim, miktar, kritik, kategori, raf, koliIci, birimFiyat, satisFiyati, tedarikci},
 * stok_raflari {ad, yer}, stok_kategorileri {ad}, stok_hareketleri {stok, durum, miktar, birim, zaman}, cariler {ad, tur, vkn, telefon, eposta, teslimGun, enAzTutar, bagliFirma},
 * muhasebe {tur (gelir|gider|odeme|avans|fatura), kategori, tutar, tarih, kisi_tur, kisi, notu, cari, belge_no, kdv}, belgeler {ad, tur, medya, veri},
 * e_belgeler {tur, siparis, tutar, durum (taslak|gonderildi|iptal)}, gelen_belgeler {ad, gonderen, tutar, islendi}, araclar {plaka, marka, model, ...},
 * arac_kayitlari {arac, tur, tutar, ...}, arac_talepleri {f (owner), isteyen, arac, bas, bit, durum}, makineler {..., kayitlar[]},
 * kiralamalar {musteri, arac, bas, bit, tutar, depozito, notu, durum, ekler[]}, kiralama_musterileri {ad, telefon, ...}.
 */
final class BusinessRpcs extends Rpcs {
    static void register() {
        // ── staff ──
        put("calisanlarim", c -> {
            // f is the firm that managed resolves for the caller. Employees carry their firm under
            // firma, while most other tables here keep it under f, so the filters differ between
            // tables.
            String f = managed(c);
            JSONArray out = new JSONArray();
            for (JSONObject e : rows(c, "calisanlar", r -> f.equals(r.optString("firma")))) {
                // Employees who have left are listed unless the body sends ayrilanlar false. A
                // missing flag counts as true, so by default everyone is returned.
                if (e.optBoolean("ayrildi") && !c.body.optBoolean("ayrilanlar", true)) continue;
                // A shift row without bitis is still open. The employee counts as on shift when
                // any such row exists, and the first one's baslangic is reported as
                // vardiyaBaslangic.
                List<JSONObject> open = rows(c, "vardiyalar", v -> v.optLong("calisan") == e.optLong("id") && !v.has("bitis"));
                // Some values go out under two names for different screens: adSoyad also as ad,
                // and the leaving date also as ayrilma, which is set only when ayrildi is true.
                // The stored sifre is not copied into the reply; only sifreVar is, which is true
                // when sifre is a non-empty text.
                out.put(Util.o("id", e.optLong("id"), "adSoyad", e.optString("adSoyad"), "ad", e.optString("adSoyad"), "telefon", e.optString("tel"),
                        "tur", e.optString("tur"), "bolum", e.opt("bolum"), "calisma", e.optString("calisma", "sigortali"), "iseBaslama", e.optString("baslama", null),
                        "sigortaBaslangic", e.opt("sigortaBaslangic"), "program", e.optJSONObject("program"), "ucret", e.opt("ucret"), "ucretTuru", e.opt("ucretTuru"),
                        "vardiyada", !open.isEmpty(), "vardiyaBaslangic", open.isEmpty() ? null : open.get(0).opt("baslangic"), "ayrildi", e.optBoolean("ayrildi"),
                        "ayrilmaTarihi", e.opt("ayrilmaTarihi"), "ayrilma", e.optBoolean("ayrildi") ? e.opt("ayrilmaTarihi") : null, "sifreVar", !e.optString("sifre").isEmpty()));
            }
            // turler is the firm's map from employee type to section. calisan_turu_ayarla writes
            // it, and mesai_raporu reads it as the default section.
            return Util.o("calisanlar", out, "turler", c.store.obj("firmalar/" + f + "/calisanTurleri"));
        });
        put("calisan_kaydet", c -> {
            JSONObject in = c.obj("c");
            // The firm is taken from f or firma inside the body's c object, whichever first
            // returns, and passed through managed.
            String f = managed(c, first(in, "f", "firma"));
            // The phone goes through Util.digits before both the length check and the lookups, so
            // the stored tel and the search use the same form.
            String tel = Util.digits(in.optString("telefon"));
            if (in.optString("adSoyad").trim().length() < 3) throw new Err(400, "CALISAN: Ad soyad en az 3 harf olmalı");
            if (tel.length() < 10) throw new Err(400, "CALISAN: Telefon hatalı");
            // A positive id must name an existing row, or needRow fails. With no id, an employee
            // of this firm with the same phone is reused, so saving twice with one phone updates
            // that row rather than adding another.
            JSONObject e = in.has("id") && !in.isNull("id") && in.optLong("id") > 0 ? needRow(c, "calisanlar", in.optLong("id"), "CALISAN: Çalışan bulunamadı") : null;
            // If several rows of the firm share the phone, the last one rows returns is the one
            // updated.
            if (e == null) for (JSONObject r : rows(c, "calisanlar", r -> f.equals(r.optString("firma")) && tel.equals(r.optString("tel")))) e = r;
            // A new employee starts with only its firm and an empty gorevler list; the steps below
            // fill the rest.
            if (e == null) e = Util.o("firma", f, "gorevler", new JSONArray());
            // This only refuses a row looked up by id that belongs to another firm. Phone-matched
            // and new rows always carry this firm.
            if (!f.equals(e.optString("firma"))) throw new Err(403, "Permission denied: bu çalışan işletmenizin değil");
            // Each field keeps its stored value when the body omits it. baslama falls back to
            // today only for a row that had no baslama before.
            e.put("tel", tel).put("adSoyad", in.optString("adSoyad").trim()).put("tur", in.optString("tur", e.optString("tur", "diger")))
                    .put("calisma", in.optString("calisma", e.optString("calisma", "sigortali"))).put("baslama", in.optString("iseBaslama", e.optString("baslama", Util.day(Util.now()))));
            // For these keys, a key present in the body overwrites the stored value. An explicit
            // null removes the key, since org.json's put with a null value removes it.
            for (String k : new String[]{"sigortaBaslangic", "program", "ucret", "ucretTuru", "bolum", "konumGerekli"}) if (in.has(k)) e.put(k, in.isNull(k) ? null : in.opt(k));
            // Only an explicit false re-hires: it clears ayrildi and the leaving date. Sending
            // ayrildi true has no effect in this handler.
            if (in.has("ayrildi") && !in.optBoolean("ayrildi")) { e.put("ayrildi", false); e.remove("ayrilmaTarihi"); }
            // The reply below reads id back from e after this step. For a new row it therefore
            // relies on the id that insert gives it.
            if (e.has("id")) save(c, "calisanlar", e); else insert(c, "calisanlar", e);
            // A pending join request of this phone is answered by the hiring.
            for (JSONObject r : rows(c, "katilim_istekleri", r -> f.equals(r.optString("firma")) && tel.equals(r.optString("tel")) && r.optString("durum").equals("bekliyor"))) {
                // Each pending request for this phone is marked kabul. The firm-side entry under
                // katilimTalepleri is cleared by setting it to null.
                save(c, "katilim_istekleri", r.put("durum", "kabul"));
                c.store.set("firmalar/" + f + "/katilimTalepleri/" + tel, null);
            }
            // If the phone has a node under basvurular, the hired type is recorded there as
            // approved by the firm. It is keyed by the employee's tur.
            if (c.store.get("basvurular/" + tel) != null) c.store.set("basvurular/" + tel + "/isTurleri/" + e.optString("tur"), Util.o("onayli", true, "firmadan", true, "zaman", Util.now()));
            return ok().put("id", e.optLong("id"));
        });
        put("calisan_turu_ayarla", c -> {
            // tur is required. The section value c.str("bolum") may be null, and it is passed to
            // the store as it is.
            String f = managed(c), tur = first(c.body, "tur");
            if (tur == null) throw new Err(400, "Eksik alan: tur");
            c.store.set("firmalar/" + f + "/calisanTurleri/" + tur, c.str("bolum"));
            return ok();
        });
        put("mesai_raporu", c -> {
            String f = managed(c), part = c.str("bolum");
            // from and to are fixed before the loop. With no ilk and no son, the window runs from
            // today's start to tomorrow's start, because 86400000 ms (one day) is added to to.
            long from = time(c.str("ilk"), startOfDay(Util.now())), to = time(c.str("son"), startOfDay(Util.now())) + 86400000L;
            JSONObject types = c.store.obj("firmalar/" + f + "/calisanTurleri");
            JSONArray out = new JSONArray();
            for (JSONObject e : rows(c, "calisanlar", r -> f.equals(r.optString("firma")))) {
                // The section is the employee's own bolum, else the section its tur maps to in
                // calisanTurleri, else null. With a bolum filter, employees whose section differs,
                // including a null one, are skipped.
                String sec = e.optString("bolum", types.optString(e.optString("tur"), null));
                if (part != null && !part.equals(sec)) continue;
                JSONArray shifts = new JSONArray();
                long dk = 0, late = 0, lates = 0;
                // A shift belongs to the report by its start time only. A shift that starts inside
                // the range and ends after to is counted whole.
                for (JSONObject v : rows(c, "vardiyalar", v -> v.optLong("calisan") == e.optLong("id") && v.optLong("baslangic") >= from && v.optLong("baslangic") < to)) {
                    // Minutes are whole minutes, rounded down, and an open shift runs to now.
                    // Example: a shift started at 09:00 with no bitis, at 11:30:40, gives 150.
                    long d = (v.optLong("bitis", Util.now()) - v.optLong("baslangic")) / 60000;
                    // late sums the late minutes (gecDk). lates counts the shifts that have any
                    // lateness.
                    dk += d; late += v.optInt("gecDk"); lates += v.optInt("gecDk") > 0 ? 1 : 0;
                    shifts.put(Util.o("baslangic", v.optLong("baslangic"), "bitis", v.opt("bitis"), "dk", d, "gecDk", v.optInt("gecDk")));
                }
                // no repeats the id. hakedis is wage() over the number of shifts in range and
                // their minutes, open shifts included.
                out.put(Util.o("id", e.optLong("id"), "no", e.optLong("id"), "adSoyad", e.optString("adSoyad"), "tur", e.optString("tur"), "mesai", shifts.length(), "dk", dk, "gec", lates,
                        "gecDk", late, "hakedis", wage(e, shifts.length(), dk), "ucret", e.opt("ucret"), "ucretTuru", e.opt("ucretTuru"), "mesailer", shifts));
            }
            return out;
        });
        put("kurye_istihdam_ayarla", c -> {
            // sahip names the firm. The courier must appear in ManagerRpcs.couriersOf for that
            // firm, or the call fails with 404.
            String f = managed(c, c.str("sahip")), tel = Util.digits(c.need("tel"));
            if (!ManagerRpcs.couriersOf(c, f).contains(tel)) throw new Err(404, "Kurye bu işletmede değil");
            String kind = c.need("tur");
            // Only sigortali or esnaf is accepted. matches tests the whole string, so a value such
            // as esnaf2 is refused.
            if (!kind.matches("sigortali|esnaf")) throw new Err(400, "Bilinmeyen istihdam türü: " + kind);
            c.store.set(CourierRpcs.courierNode(c, f, tel) + "/istihdam", kind);
            // The insurance start is written when the body sends one, and always for esnaf. For
            // esnaf the value written is null, so the date is cleared. A sigortali change sent
            // without sigortaBaslangic keeps the old date.
            if (c.body.has("sigortaBaslangic") || !kind.equals("sigortali"))
                c.store.set(CourierRpcs.courierNode(c, f, tel) + "/sigortaBaslangic", kind.equals("sigortali") ? c.str("sigortaBaslangic") : null);
            return ok();
        });
        put("profil_calisan_gorevlendir", c -> {
            // Both the source firm f and the target h go through managed.
            String from = managed(c, c.str("f")), to = managed(c, c.need("h"));
            JSONArray ids = c.arr("idler");
            int n = 0;
            for (int i = 0; i < ids.length(); i++) {
                JSONObject e = row(c, "calisanlar", ids.optLong(i));
                // An employee may come from the source firm or from any firm in managedFirms.
                // Unknown ids and other employees are skipped silently, so adet counts only those
                // passed to CourierRpcs.employee.
                if (e == null || !from.equals(e.optString("firma")) && !managedFirms(c).contains(e.optString("firma"))) continue;
                CourierRpcs.employee(c, to, e.optString("tel"), e.optString("tur"));
                n++;
            }
            return ok().put("adet", n);
        });

        // ── stock ──
        put("stok_raflari", c -> {
            // Shelves are merged from two tables: stok_raflari, with its yer, and raflar, whose
            // alan is sent under yer.
            String f = staff(c, firmArg(c));
            JSONArray out = new JSONArray();
            for (JSONObject r : rows(c, "stok_raflari", r -> f.equals(r.optString("f")))) out.put(Util.o("id", r.optLong("id"), "ad", r.optString("ad"), "yer", r.opt("yer")));
            for (JSONObject r : rows(c, "raflar", r -> f.equals(r.optString("f")))) out.put(Util.o("id", r.optLong("id"), "ad", r.optString("ad"), "yer", r.opt("alan")));
            return out;
        });
        put("stok_listesi", c -> {
            // The query and each item's name plus barcode both go through OrderRpcs.plain before
            // contains is called. The search therefore compares them in one form.
            String f = staff(c, firmArg(c)), q = c.str("q") == null ? "" : OrderRpcs.plain(c.str("q"));
            // sayfa is zero-based. adet is at least 1 and defaults to 50.
            int page = c.body.optInt("sayfa"), size = Math.max(1, c.body.optInt("adet", 50));
            List<JSONObject> all = rows(c, "stok", s -> f.equals(s.optString("f")));
            // kategori in the body is a stok_kategorileri id. That row's ad is then compared with
            // each item's kategori text, and items without one count as Diğer.
            JSONObject cat = c.body.isNull("kategori") || !c.body.has("kategori") ? null : row(c, "stok_kategorileri", c.body.optLong("kategori"));
            Map<String, Integer> cats = new LinkedHashMap<>();
            // Category counts are taken before any filter. They describe the firm's whole stock,
            // not the filtered page.
            for (JSONObject s : all) cats.merge(s.optString("kategori", "Diğer"), 1, Integer::sum);
            // An item is dropped in any of these cases: it misses the text, it sits on a shelf
            // other than raf, or it is in another category. With kritik asked, it is also dropped
            // unless it has a kritik level and miktar is at or under it. Example: miktar 3 with
            // kritik 5 stays, miktar 6 goes, and an item with no kritik goes.
            all.removeIf(s -> !q.isEmpty() && !OrderRpcs.plain(s.optString("ad") + " " + s.optString("barkod")).contains(q)
                    || !c.body.isNull("raf") && c.body.has("raf") && s.optLong("raf") != c.body.optLong("raf")
                    || cat != null && !cat.optString("ad").equals(s.optString("kategori", "Diğer"))
                    || c.body.optBoolean("kritik") && !(s.has("kritik") && s.optDouble("miktar", 0) <= s.optDouble("kritik")));
            all.sort(Comparator.comparing(s -> OrderRpcs.plain(s.optString("ad"))));
            JSONArray out = new JSONArray(), catOut = new JSONArray();
            // The page slice is clamped at both ends. With 120 items and adet 50, sayfa 2 gives
            // items 100 to 119, and sayfa 3 gives an empty page rather than an exception.
            for (JSONObject s : all.subList(Math.min(all.size(), page * size), Math.min(all.size(), page * size + size))) out.put(stockView(c, s));
            // categoryId may insert a stok_kategorileri row the first time a category name is
            // listed. This listing can therefore write.
            for (Map.Entry<String, Integer> e : cats.entrySet()) catOut.put(Util.o("id", categoryId(c, f, e.getKey()), "ad", e.getKey(), "adet", e.getValue()));
            // toplam is the filtered count, taken before paging.
            return Util.o("urunler", out, "kategoriler", catOut, "toplam", all.size());
        });
        put("stok_barkodlu_kaydet", c -> {
            String f = managed(c), name = c.need("ad").trim();
            // A new item starts with baslangic as its miktar, 0 when that is missing. An existing
            // item must pass ownRow and keeps its current amount.
            JSONObject s = c.body.isNull("id") || !c.body.has("id") ? Util.o("f", f, "miktar", c.body.optDouble("baslangic", 0)) : ownRow(c, "stok", c.body.optLong("id"), "Ürün bulunamadı");
            String code = c.str("barkod");
            // Barcodes are unique within a firm: another item with the same code gives 409. A new
            // item has no id, so optLong gives 0 and any stored item with that code clashes.
            if (code != null && !rows(c, "stok", r -> f.equals(r.optString("f")) && code.equals(r.optString("barkod")) && r.optLong("id") != s.optLong("id")).isEmpty())
                throw new Err(409, "Bu barkod başka bir üründe kayıtlı");
            // All of these fields are overwritten on every save. A null from the body, or an
            // absent c.str, removes the key, because org.json's put drops keys set to null.
            s.put("ad", name).put("barkod", code).put("birim", c.str("birim") == null ? "adet" : c.str("birim")).put("kritik", c.body.isNull("kritik") ? null : c.body.opt("kritik"))
                    .put("kategori", c.str("kategori")).put("raf", c.body.isNull("raf") ? null : c.body.opt("raf")).put("koliIci", c.body.isNull("koli_ici") ? null : c.body.opt("koli_ici"))
                    .put("birimFiyat", c.body.isNull("alis_fiyati") ? null : c.body.opt("alis_fiyati")).put("satisFiyati", c.body.isNull("satis_fiyati") ? null : c.body.opt("satis_fiyati"));
            // Only a new item with a positive opening amount gets a giris movement. insert runs
            // first so that move can read the new id.
            if (s.has("id")) save(c, "stok", s); else { insert(c, "stok", s); if (s.optDouble("miktar") > 0) move(c, s, "giris", s.optDouble("miktar")); }
            return stockView(c, s);
        });
        put("stok_hareket", c -> {
            JSONObject s = ownRow(c, "stok", c.body.optLong("id"), "Ürün bulunamadı");
            String kind = c.need("tur");
            // raf moves the item to another shelf without changing its amount. The shelf id is
            // stored even if stok_raflari has no such row, and the message then just says raf.
            if (kind.equals("raf")) {
                JSONObject shelf = row(c, "stok_raflari", c.body.optLong("raf"));
                s.put("raf", c.body.optLong("raf"));
                save(c, "stok", s);
                move(c, s, "raf", 0);
                return stockView(c, s).put("mesaj", s.optString("ad") + " → " + (shelf == null ? "raf" : shelf.optString("ad")));
            }
            double amount = c.body.optDouble("miktar", 0);
            // Every other kind, sayim included, needs a positive amount.
            if (amount <= 0) throw new Err(400, "Miktar yazın");
            if (!kind.matches("giris|cikis|fire|iade|sayim")) throw new Err(400, "Bilinmeyen hareket: " + kind);
            // Only cikis is checked against the stock on hand. The message reports what is there
            // together with its unit.
            if (kind.equals("cikis") && amount > s.optDouble("miktar", 0)) throw new Err(409, "Stokta " + s.optDouble("miktar", 0) + " " + s.optString("birim") + " var");
            // sayim sets the count to amount. giris and iade add the amount, while cikis and fire
            // subtract it. Example: miktar 10 with fire 2.5 gives 7.5, and sayim 4 gives 4.
            double now = kind.equals("sayim") ? amount : s.optDouble("miktar", 0) + (kind.matches("giris|iade") ? amount : -amount);
            save(c, "stok", s.put("miktar", round2(now)));
            // The movement records the amount sent, not the difference. A sayim row therefore
            // shows the counted value.
            move(c, s, kind, amount);
            return stockView(c, s);
        });
        put("stok_hareketleri_yeni", c -> {
            String f = staff(c, firmArg(c));
            long after = c.body.optLong("sonra");
            // Only movements of the firm with zaman after sonra (ms) are kept. The reply takes the
            // first 20 in the order newest gives.
            List<JSONObject> list = newest(c, "stok_hareketleri", m -> f.equals(m.optString("f")) && m.optLong("zaman") > after);
            return Util.array(list.subList(0, Math.min(20, list.size())));
        });
        put("stok_tedarikci_ata", c -> {
            // The supplier must pass ownRow. Stock ids of a firm other than the supplier's are
            // skipped without an error.
            JSONObject sup = ownRow(c, "cariler", c.body.optLong("cari"), "Tedarikçi bulunamadı");
            JSONArray ids = c.arr("stoklar");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject s = row(c, "stok", ids.optLong(i));
                if (s != null && sup.optString("f").equals(s.optString("f"))) save(c, "stok", s.put("tedarikci", sup.optLong("id")));
            }
            return ok();
        });
        put("tedarikci_kaydet", c -> {
            String f = managed(c);
            // A new row is made with tur tedarikci. An edited row keeps the tur it had.
            JSONObject r = c.body.isNull("id") || !c.body.has("id") ? Util.o("f", f, "tur", "tedarikci") : ownRow(c, "cariler", c.body.optLong("id"), "Tedarikçi bulunamadı");
            r.put("ad", c.need("ad").trim()).put("telefon", Util.digits(c.str("telefon"))).put("eposta", c.str("eposta")).put("teslimGun", c.body.optInt("teslim_gun"))
                    .put("enAzTutar", c.body.isNull("en_az_tutar") ? null : c.body.opt("en_az_tutar")).put("bagliFirma", c.str("bagli_firma"));
            // save for an existing row, insert for a new one. The reply then reads the id from r.
            if (r.has("id")) save(c, "cariler", r); else insert(c, "cariler", r);
            return ok().put("id", r.optLong("id"));
        });
        put("tedarik_ayari_kaydet", c -> {
            String f = managed(c);
            // The whole tedarikAyari node is replaced on each save, so any field not sent is lost.
            c.store.set("firmalar/" + f + "/tedarikAyari", Util.o("kip", c.str("kip"), "siparisTavani", c.body.optDouble("siparis_tavani"),
                    "gunlukTavan", c.body.optDouble("gunluk_tavan"), "onayliIlk", c.body.optInt("onayli_ilk")));
            return ok();
        });
        put("tedarik_siparislerini_gonder", c -> {
            String f = managed(c);
            Map<Long, List<JSONObject>> bySupplier = new LinkedHashMap<>();
            // An item is due for ordering when it has a supplier and a kritik level and miktar is
            // at or under kritik. Items are grouped by supplier id, in first-seen order.
            for (JSONObject s : rows(c, "stok", s -> f.equals(s.optString("f")) && s.has("tedarikci") && s.has("kritik") && s.optDouble("miktar", 0) <= s.optDouble("kritik")))
                bySupplier.computeIfAbsent(s.optLong("tedarikci"), k -> new ArrayList<>()).add(s);
            JSONArray out = new JSONArray();
            for (Map.Entry<Long, List<JSONObject>> e : bySupplier.entrySet()) {
                JSONObject sup = row(c, "cariler", e.getKey());
                // A group whose supplier row no longer exists is skipped. Its items get no
                // sonSiparis mark and no order row.
                if (sup == null) continue;
                StringBuilder text = new StringBuilder("Merhaba, ").append(firmName(c, f)).append(" siparişi:");
                for (JSONObject s : e.getValue()) {
                    // The quantity is what brings the stock up to twice kritik, but at least one
                    // koliIci (1 when unset). Example: kritik 10, miktar 4 and koliIci 12 give
                    // max(12, 16) = 16. It is not rounded to whole boxes here.
                    double need = Math.max(s.optDouble("koliIci", 1), s.optDouble("kritik") * 2 - s.optDouble("miktar", 0));
                    text.append("\n- ").append(s.optString("ad")).append(": ").append(StokFormat.amount(need)).append(' ').append(s.optString("birim", "adet"));
                    save(c, "stok", s.put("sonSiparis", Util.now()));
                }
                // The channel is whatsapp when the supplier has a phone, else eposta when it has
                // an address, else yok. The message text is stored and returned with it.
                String channel = !sup.optString("telefon").isEmpty() ? "whatsapp" : !sup.optString("eposta").isEmpty() ? "eposta" : "yok";
                insert(c, "tedarik_siparisleri", Util.o("f", f, "cari", sup.optLong("id"), "metin", text.toString(), "kanal", channel));
                out.put(Util.o("cariAd", sup.optString("ad"), "kanal", channel, "telefon", sup.optString("telefon", null), "eposta", sup.optString("eposta", null), "metin", text.toString()));
            }
            return out;
        });
        put("profil_stok_aktar", c -> {
            // Lines are handled one at a time. A bad line throws 400, but lines before it have
            // already been saved with their movements.
            String from = managed(c, c.str("f")), to = managed(c, c.need("h"));
            for (JSONObject k : OrderRpcs.list(c.arr("kalemler"))) {
                JSONObject s = row(c, "stok", k.optLong("stokId"));
                double n = k.optDouble("miktar", 0);
                // A line is refused if the item is missing, belongs to another firm, has no
                // positive amount, or asks for more than miktar.
                if (s == null || !from.equals(s.optString("f")) || n <= 0 || n > s.optDouble("miktar", 0)) throw new Err(400, "Aktarılamayan kalem: #" + k.optLong("stokId"));
                save(c, "stok", s.put("miktar", round2(s.optDouble("miktar") - n)));
                move(c, s, "cikis", n);
                // The target item is found by name in plain form. Without one, a new item is made
                // with the source's unit and category and a miktar of 0, then raised by n.
                List<JSONObject> there = rows(c, "stok", r -> to.equals(r.optString("f")) && OrderRpcs.plain(r.optString("ad")).equals(OrderRpcs.plain(s.optString("ad"))));
                JSONObject t = there.isEmpty() ? Util.o("f", to, "ad", s.optString("ad"), "birim", s.optString("birim"), "miktar", 0, "kategori", s.opt("kategori")) : there.get(0);
                t.put("miktar", round2(t.optDouble("miktar", 0) + n));
                if (t.has("id")) save(c, "stok", t); else insert(c, "stok", t);
                // Both sides get a movement: cikis on the source item and giris on the target.
                move(c, t, "giris", n);
            }
            return ok();
        });
        put("firma_urun_talebi", c -> {
            String me = managed(c, c.str("f")), to = c.need("h");
            // An empty object from firm is taken to mean there is no such firm.
            if (firm(c, to).length() == 0) throw new Err(404, "Firma bulunamadı");
            // The order is built for the firm h by OrderRpcs.newOrder, with the caller's firm as
            // the customer. It is totalled, stored in siparis, and mirrored as a satin_almalar row
            // of the caller.
            JSONObject o = OrderRpcs.newOrder(c, to, "dis", 0, c.arr("kalemler"));
            o.put("kanal", "firma").put("isteyenFirma", me).put("musteri", Util.o("ad", firmName(c, me), "telefon", firm(c, me).optString("telefon"), "adres", firm(c, me).optString("adres")));
            OrderRpcs.total(o);
            long id = insert(c, "siparis", o);
            insert(c, "satin_almalar", Util.o("f", me, "satici", to, "siparis", id, "tutar", o.optDouble("toplam"), "kalemler", o.optJSONArray("kalemler")));
            return ok().put("siparis", id);
        });

        // ── current accounts, accounting ──
        put("carilerim", c -> {
            String f = managed(c);
            JSONArray out = new JSONArray();
            for (JSONObject r : rows(c, "cariler", r -> f.equals(r.optString("f")))) {
                double balance = 0;
                // Balance: gelir and odeme rows count as negative and every other tur as positive.
                // Example: a fatura of 500 and an odeme of 200 give 300.
                for (JSONObject m : rows(c, "muhasebe", m -> f.equals(m.optString("f")) && m.optLong("cari") == r.optLong("id")))
                    balance += (m.optString("tur").equals("gelir") || m.optString("tur").equals("odeme") ? -1 : 1) * m.optDouble("tutar", 0);
                // The row is copied through its JSON text, so adding bakiye leaves the object that
                // rows returned unchanged.
                out.put(new JSONObject(r.toString()).put("bakiye", round2(balance)));
            }
            return out;
        });
        put("cari_kaydet", c -> {
            String f = managed(c);
            JSONObject r = c.body.isNull("id") || !c.body.has("id") ? Util.o("f", f) : ownRow(c, "cariler", c.body.optLong("id"), "Cari bulunamadı");
            String name = c.need("ad").trim();
            // Names are cut to 80 characters. tur keeps the stored value, or musteri for a new
            // row, when it is not sent. telefon is null when it is not sent.
            r.put("ad", name.length() > 80 ? name.substring(0, 80) : name).put("tur", c.str("tur") == null ? r.optString("tur", "musteri") : c.str("tur"))
                    .put("vergi_no", c.str("vergi_no")).put("telefon", c.str("telefon") == null ? null : Util.digits(c.str("telefon"))).put("notu", c.str("notu"));
            if (r.has("id")) save(c, "cariler", r); else insert(c, "cariler", r);
            return ok().put("id", r.optLong("id"));
        });
        put("firma_cari_iste", c -> {
            // The requester is c.tel(). The firm comes from f, or from h when f is absent.
            String tel = c.tel(), f = c.need(c.body.has("f") ? "f" : "h");
            if (firm(c, f).length() == 0) throw new Err(404, "Firma bulunamadı");
            // taahhut must be true. kesim and odeme default to 30 and 5.
            if (!c.body.optBoolean("taahhut")) throw new Err(400, "Taahhüdü onaylayın");
            JSONObject cari = Util.o("durum", "bekliyor", "kisi", tel, "kesim", c.body.optInt("kesim", 30), "odeme", c.body.optInt("odeme", 5),
                    "unvan", c.str("unvan"), "vkn", c.str("vkn"), "tur", c.str("tur"), "zaman", Util.now());
            // The firm's cari node holds one request, so a new request replaces the previous one
            // there. Every request is also kept as its own cari_istekleri row.
            c.store.set("firmalar/" + f + "/cari", cari);
            insert(c, "cari_istekleri", new JSONObject(cari.toString()).put("firma", f));
            return ok();
        });
        put("muhasebe_kaydi", c -> {
            String f = managed(c);
            String kind = first(c.body, "tur") == null ? "gider" : first(c.body, "tur");
            // An unknown tur becomes gider rather than being refused.
            if (!kind.matches("gelir|gider|odeme|avans|fatura")) kind = "gider";
            // Util.num is given a NaN default, so an unreadable amount is refused just like zero
            // or a negative one.
            double amount = Util.num(c.body.opt("tutar"), Double.NaN);
            if (Double.isNaN(amount) || amount <= 0) throw new Err(400, "Tutarı yazın");
            JSONObject r = Util.o("f", f, "tur", kind, "kategori", c.str("kategori"), "tutar", round2(amount), "tarih", c.str("tarih") == null ? Util.day(Util.now()) : c.str("tarih"),
                    "kisi_tur", c.str("kisi_tur"), "kisi", c.str("kisi"), "notu", c.str("notu"), "cari", c.body.isNull("cari") ? null : c.body.opt("cari"),
                    "belge_no", c.str("belge_no"), "kdv", c.body.isNull("kdv") ? null : c.body.opt("kdv"));
            // The person's name is resolved now and stored with the entry, as kisiAd.
            if (c.str("kisi") != null && c.str("kisi_tur") != null) r.put("kisiAd", personName(c, f, c.str("kisi_tur"), c.str("kisi")));
            return ok().put("id", insert(c, "muhasebe", r));
        });
        put("muhasebe_ozeti", c -> {
            String f = managed(c);
            // The default range runs from the first of this month to today. It keeps the first
            // eight characters of Util.day and appends 01, so it relies on a yyyy-MM-dd text.
            // tarih values are compared as strings and must share that form.
            String from = c.str("ilk") == null ? Util.day(Util.now()).substring(0, 8) + "01" : c.str("ilk"), to = c.str("son") == null ? Util.day(Util.now()) : c.str("son");
            double income = 0, expense = 0;
            List<JSONObject> entries = rows(c, "muhasebe", m -> f.equals(m.optString("f")) && m.optString("tarih").compareTo(from) >= 0 && m.optString("tarih").compareTo(to) <= 0);
            // Only gelir counts as income. Every other tur, odeme and avans included, adds to
            // expense.
            for (JSONObject m : entries) if (m.optString("tur").equals("gelir")) income += m.optDouble("tutar"); else expense += m.optDouble("tutar");
            Map<String, Double> platforms = new LinkedHashMap<>();
            // Paid orders also count as income, dated by odemeZamani or, when that is missing, by
            // zaman. Each is summed per odeme value, with — for orders that have none.
            for (JSONObject o : rows(c, "siparis", o -> f.equals(o.optString("f")) && o.optBoolean("odendi") && Util.day(o.optLong("odemeZamani", o.optLong("zaman"))).compareTo(from) >= 0
                    && Util.day(o.optLong("odemeZamani", o.optLong("zaman"))).compareTo(to) <= 0)) {
                income += o.optDouble("toplam");
                platforms.merge(o.optString("odeme", "—"), o.optDouble("toplam"), Double::sum);
            }
            JSONArray plats = new JSONArray();
            for (Map.Entry<String, Double> e : platforms.entrySet()) plats.put(Util.o("ad", e.getKey(), "tutar", round2(e.getValue())));
            // Entries are sorted newest date first. List.sort is stable, so entries on the same
            // date keep the order rows gave.
            entries.sort(Comparator.comparing((JSONObject m) -> m.optString("tarih")).reversed());
            return Util.o("gelir", round2(income), "gider", round2(expense), "net", round2(income - expense), "platformlar", plats, "kayitlar", Util.array(entries));
        });
        put("muhasebe_hakedisleri", c -> {
            // sifat picks the people shown: sigortali (the default) or esnaf.
            String f = managed(c), kind = c.str("sifat") == null ? "sigortali" : c.str("sifat");
            // Without ilk or son, from is 30 days before today's start and to is tomorrow's start,
            // which spans 31 days.
            long from = time(c.str("ilk"), startOfDay(Util.now()) - 30 * 86400000L), to = time(c.str("son"), startOfDay(Util.now())) + 86400000L;
            JSONArray out = new JSONArray();
            for (JSONObject e : rows(c, "calisanlar", r -> f.equals(r.optString("firma")) && r.optString("calisma", "sigortali").equals(kind))) {
                // Only closed shifts (those with bitis) count here, and their stored dk is summed.
                // mesai_raporu, by contrast, computes minutes and runs open shifts to now.
                List<JSONObject> shifts = rows(c, "vardiyalar", v -> v.optLong("calisan") == e.optLong("id") && v.optLong("baslangic") >= from && v.optLong("baslangic") < to && v.has("bitis"));
                long dk = 0;
                for (JSONObject v : shifts) dk += v.optLong("dk");
                // Employees are matched in muhasebe by their id as text under kisi. Payments to
                // them must be entered with that id.
                out.put(owed(c, f, "calisan", String.valueOf(e.optLong("id")), e.optString("adSoyad"), kind.equals("esnaf"), wage(e, shifts.size(), dk)).put("mesai", shifts.size()).put("dk", dk));
            }
            for (String tel : ManagerRpcs.couriersOf(c, f)) {
                boolean esnaf = esnaf(c, f, tel);
                JSONObject p = courierPeriod(c, f, tel, from, to);
                // A courier is listed only on the side matching its employment. It also needs the
                // firm's pay rule to give a kazanc.
                if (esnaf == kind.equals("esnaf") && !p.isNull("kazanc"))
                    out.put(owed(c, f, "kurye", tel, account(c, tel).optString("adSoyad", tel), esnaf, p.optDouble("kazanc")).put("paket", p.optInt("paket")));
            }
            return Util.o("kisiler", out);
        });
        put("muhasebe_belgesi_ekle", c -> {
            String f = managed(c);
            String data = c.need("veri");
            // The limit is on the number of characters in veri, 4,300,000.
            if (data.length() > 4_300_000) throw new Err(400, "Dosya 3 MB'tan büyük olamaz");
            return insert(c, "gelen_belgeler", Util.o("f", f, "ad", c.str("ad"), "tur", c.str("tur"), "medya", c.str("medya"), "veri", data));
        });
        put("e_belge_ayari", c -> {
            String f = managed(c);
            // Each body key except f is written on its own under eBelge. Keys that are not sent
            // keep their stored values.
            for (String k : c.body.keySet()) if (!k.equals("f")) c.store.set("firmalar/" + f + "/eBelge/" + k, c.body.opt(k));
            JSONObject s = c.store.obj("firmalar/" + f + "/eBelge");
            // aktif is put explicitly so that the reply carries false rather than leaving the key
            // out.
            return new JSONObject(s.toString()).put("aktif", s.optBoolean("aktif"));
        });
        put("e_belgelerim", c -> {
            String f = managed(c);
            List<JSONObject> list = newest(c, "e_belgeler", d -> f.equals(d.optString("f")));
            return Util.o("aktif", c.store.obj("firmalar/" + f + "/eBelge").optBoolean("aktif"), "belgeler", Util.array(list));
        });
        put("e_belge_gonder", c -> {
            JSONObject d = ownRow(c, "e_belgeler", c.body.optLong("belge"), "Belge bulunamadı");
            // Only a taslak can be sent. A gonderildi or iptal document gets 409.
            if (!d.optString("durum").equals("taslak")) throw new Err(409, "Belge zaten gönderildi");
            if (!c.store.obj("firmalar/" + d.optString("f") + "/eBelge").optBoolean("aktif")) throw new Err(409, "e-Belge ayarları yapılmamış");
            // The number is IXN, then the first four characters of today's day text, then the id
            // padded to nine digits. Example: id 42 ends in 000000042.
            save(c, "e_belgeler", d.put("durum", "gonderildi").put("gonderimZamani", Util.now()).put("no", "IXN" + Util.day(Util.now()).substring(0, 4) + String.format("%09d", d.optLong("id"))));
            return ok();
        });
        put("e_belge_iptal", c -> {
            JSONObject d = ownRow(c, "e_belgeler", c.body.optLong("belge"), "Belge bulunamadı");
            // A draft is deleted outright by setting its table node to null. A sent document stays
            // and is marked iptal, with the reason and the time.
            if (d.optString("durum").equals("taslak")) c.store.set("tablolar/e_belgeler/" + d.optLong("id"), null);
            else save(c, "e_belgeler", d.put("durum", "iptal").put("iptalNedeni", c.str("neden")).put("iptalZamani", Util.now()));
            return ok();
        });
        put("e_belge_pdf", c -> {
            JSONObject d = ownRow(c, "e_belgeler", c.body.optLong("belge"), "Belge bulunamadı");
            // A draft gets a null url. Otherwise the url is built from the firm and the id.
            return Util.o("url", d.optString("durum").equals("taslak") ? null : "https://menu.example/m/" + d.optString("f") + "/e_belge/" + d.optLong("id") + ".pdf");
        });
        put("gelen_belgeler", c -> {
            String f = managed(c);
            List<JSONObject> list = newest(c, "gelen_belgeler", d -> f.equals(d.optString("f")));
            return Util.array(list);
        });
        put("gelen_belge_isle", c -> {
            JSONObject d = ownRow(c, "gelen_belgeler", c.body.optLong("belge"), "Belge bulunamadı");
            if (d.optBoolean("islendi")) throw new Err(409, "Belge zaten işlendi");
            // The entry is dated from the document's zaman. kategori, tutar and kdv come from the
            // body.
            long id = insert(c, "muhasebe", Util.o("f", d.optString("f"), "tur", "fatura", "kategori", c.str("kategori"), "tutar", c.body.optDouble("tutar"),
                    "kdv", c.body.isNull("kdv") ? null : c.body.opt("kdv"), "tarih", Util.day(d.optLong("zaman")), "notu", d.optString("ad"), "belge_no", d.opt("no")));
            // The document is marked islendi and keeps the id of the entry it produced under
            // kayit.
            save(c, "gelen_belgeler", d.put("islendi", true).put("kayit", id).put("kategori", c.str("kategori")));
            return ok().put("id", id);
        });
        put("gider_oneri_uygula", c -> {
            JSONObject s = suggestion(c);
            // A suggestion without veri still gives an expense: tutar 0, kategori Gider, dated
            // today.
            JSONObject v = s.optJSONObject("veri") != null ? s.optJSONObject("veri") : new JSONObject();
            long id = insert(c, "muhasebe", Util.o("f", s.optString("f"), "tur", "gider", "kategori", v.optString("kategori", "Gider"), "tutar", v.optDouble("tutar", 0),
                    "tarih", v.optString("tarih", Util.day(Util.now())), "notu", v.optString("aciklama", "Asistan önerisi")));
            save(c, "yz_onerileri", s.put("durum", "uygulandi"));
            return ok().put("id", id);
        });
        put("ice_aktar", c -> {
            String f = managed(c, firmArg(c)), kind = c.str("tur") == null ? "paketler" : c.str("tur");
            // Sending aktarim adds these rows to an existing batch. Otherwise a new batch row is
            // inserted with all counts at zero.
            JSONObject b = c.body.isNull("aktarim") || !c.body.has("aktarim") ? null : ownRow(c, "ice_aktarimlar", c.body.optLong("aktarim"), "Aktarım bulunamadı");
            if (b == null) insert(c, "ice_aktarimlar", b = Util.o("f", f, "tur", kind, "dosya", c.str("dosya"), "musteri", c.body.optBoolean("musteri"), "eklenen", 0, "atlanan", 0, "hatali", 0));
            int[] n = new int[3];
            // importRow returns 0, 1 or 2, used as an index into n: added, already there,
            // unreadable.
            for (JSONObject r : OrderRpcs.list(c.arr("satirlar"))) n[importRow(c, f, kind, r, b.optLong("id"), c.body.optBoolean("musteri"))]++;
            b = row(c, "ice_aktarimlar", b.optLong("id"));
            // The batch counts are increased by this call's counts, so repeated calls on one batch
            // add up.
            save(c, "ice_aktarimlar", b.put("eklenen", b.optInt("eklenen") + n[0]).put("atlanan", b.optInt("atlanan") + n[1]).put("hatali", b.optInt("hatali") + n[2]));
            return Util.o("aktarim", b.optLong("id"), "eklenen", n[0], "atlanan", n[1], "hatali", n[2]);
        });
        put("ice_aktarimlar", c -> {
            String f = managed(c);
            List<JSONObject> list = newest(c, "ice_aktarimlar", r -> f.equals(r.optString("f")));
            return Util.array(list);
        });
        put("ice_aktarim_geri_al", c -> {
            JSONObject b = ownRow(c, "ice_aktarimlar", c.body.optLong("aktarim"), "Aktarım bulunamadı");
            if (b.optBoolean("geriAlindi")) throw new Err(409, "Aktarım zaten geri alındı");
            String f = b.optString("f");
            long id = b.optLong("id");
            // Undo deletes every row of these three tables that carries this batch id and this
            // firm.
            for (String table : new String[]{"muhasebe", "urunler", "cariler"})
                for (JSONObject m : rows(c, table, m -> m.optLong("aktarim") == id && f.equals(m.optString("f")))) c.store.set("tablolar/" + table + "/" + m.optLong("id"), null);
            // Entries under the firm's musteriler and paketGecmisi nodes that carry this batch id
            // are removed as well.
            for (String node : new String[]{"musteriler", "paketGecmisi"}) {
                JSONObject all = c.store.obj("firmalar/" + f + "/" + node);
                for (String k : new ArrayList<>(all.keySet()))
                    if (all.optJSONObject(k) != null && all.optJSONObject(k).optLong("aktarim") == id) c.store.set("firmalar/" + f + "/" + node + "/" + k, null);
            }
            // A batch can be undone once. geriAlindi makes a second undo fail with 409.
            save(c, "ice_aktarimlar", b.put("geriAlindi", true).put("geriAlmaZamani", Util.now()));
            return ok();
        });
        put("odeme_takvimi_oku", c -> {
            String f = c.need("sahip");
            // All three parts of the courier pay calendar are read from the odemeTakvimiKurye
            // nodes of sahip.
            return Util.o("sigortali", c.store.obj("firmalar/" + f + "/odemeTakvimiKurye/sigortali"), "esnaf", c.store.obj("firmalar/" + f + "/odemeTakvimiKurye/esnaf"),
                    "oneri", c.store.obj("firmalar/" + f + "/odemeTakvimiKurye/oneri"));
        });
        put("firma_odeme_takvimi_oner", c -> {
            String f = c.need("h");
            if (firm(c, f).length() == 0) throw new Err(404, "Firma bulunamadı");
            // A new proposal replaces any earlier one under oneri. It records the proposer's phone
            // and the time.
            c.store.set("firmalar/" + f + "/odemeTakvimiKurye/oneri", Util.o("periyot", c.need("periyot"), "gun", c.body.optInt("gun"), "oneren", c.tel(), "zaman", Util.now()));
            return ok();
        });
        put("hakedis_belgesi_ekle", c -> {
            String f = managed(c);
            return ok().put("id", insert(c, "belgeler", Util.o("f", f, "ad", c.str("ad"), "tur", "hakedis", "medya", c.str("medya"), "veri", c.need("veri"),
                    "kisi", c.str("kisi"), "ilk", c.str("ilk"), "son", c.str("son"))));
        });
        put("hakedis_duzeni_gecmisi_oku", c -> {
            String tel = c.tel();
            JSONArray out = new JSONArray();
            for (String f : firmsOf(c, tel)) {
                // For each firm the caller belongs to, each history entry is copied with the
                // firm's id and name added.
                JSONObject h = c.store.obj("firmalar/" + f + "/kuryeler/" + tel + "/hakedisDuzeniGecmisi");
                for (JSONObject e : Util.children(h)) out.put(new JSONObject(e.toString()).put("firma", f).put("firmaAdi", firmName(c, f)));
            }
            return out;
        });
        put("hakedis_gecmisi", c -> {
            String f = managed(c);
            // bas and bit cover whole days, the same way as ilk and son do in mesai_raporu.
            long from = time(c.str("bas"), startOfDay(Util.now())), to = time(c.str("bit"), startOfDay(Util.now())) + 86400000L;
            // Couriers who left are included when paketGecmisi names them. They are then kept only
            // if they have packages or shift time in the range.
            List<String> now = ManagerRpcs.couriersOf(c, f), all = new ArrayList<>(now);
            for (JSONObject p : Util.children(c.store.obj("firmalar/" + f + "/paketGecmisi")))
                if (!p.optString("kuryeTel").isEmpty() && !all.contains(p.optString("kuryeTel"))) all.add(p.optString("kuryeTel"));
            JSONArray out = new JSONArray();
            for (String tel : all) {
                JSONObject p = courierPeriod(c, f, tel, from, to);
                if (!now.contains(tel) && p.optInt("paket") == 0 && p.optLong("mesaiMs") == 0) continue;
                // sifat is ana when the courier has a node under this firm's kuryeler or firmOf
                // gives this firm, else yan.
                boolean main = c.store.get("firmalar/" + f + "/kuryeler/" + tel) != null || f.equals(firmOf(c, tel));
                out.put(p.put("tel", tel).put("ad", account(c, tel).optString("adSoyad", tel)).put("sifat", main ? "ana" : "yan").put("ayrildi", !now.contains(tel))
                        .put("puan", ManagerRpcs.courierScore(c, tel).optInt("puan")));
            }
            return out;
        });

        // ── vehicles, machines ──
        put("firma_araclari", c -> {
            String f = managed(c);
            List<JSONObject> list = rows(c, "araclar", v -> f.equals(v.optString("f")));
            list.sort(Comparator.comparing(v -> v.optString("plaka")));
            // each vehicle with its records (the fleet screen counts and lists them)
            for (JSONObject v : list) v.put("kayitlar", Util.array(rows(c, "arac_kayitlari", r -> r.optLong("arac") == v.optLong("id"))));
            return Util.array(list);
        });
        put("arac_kaydi_ekle", c -> {
            JSONObject v = ownRow(c, "araclar", c.body.optLong("arac"), "Araç bulunamadı");
            JSONObject e = c.obj("kayit");
            // The record keeps every key of kayit, plus f, arac, and tarih (today when it is
            // missing).
            long id = insert(c, "arac_kayitlari", new JSONObject(e.toString()).put("f", v.optString("f")).put("arac", v.optLong("id")).put("tarih", e.optString("tarih", Util.day(Util.now()))));
            // A record with km also sets the car's km to that value.
            if (e.has("km")) save(c, "araclar", v.put("km", e.opt("km")));
            return ok().put("id", id);
        });
        put("arac_kayitlari", c -> {
            JSONObject v = ownRow(c, "araclar", c.body.optLong("arac"), "Araç bulunamadı");
            // bas and bit are ms compared against zaman, both ends included. When missing, they
            // cover all time.
            long from = c.body.optLong("bas", 0), to = c.body.optLong("bit", Long.MAX_VALUE);
            List<JSONObject> list = rows(c, "arac_kayitlari", r -> r.optLong("arac") == v.optLong("id") && r.optLong("zaman") >= from && r.optLong("zaman") <= to);
            // kayit repeats each record's id.
            for (JSONObject r : list) r.put("kayit", r.optLong("id"));
            return Util.array(list);
        });
        put("arac_talebi_iste", c -> {
            // The asking firm goes through managed. The car may belong to any firm, and the
            // request is filed under the car owner's firm.
            String me = managed(c, first(c.body, "f"));
            JSONObject v = needRow(c, "araclar", c.body.optLong("arac"), "Araç bulunamadı");
            // bit_ is read through time, with one day after bas as the fallback.
            long from = c.body.optLong("bas", Util.now()), to = time(c.body.opt("bit_"), from + 86400000L);
            long id = insert(c, "arac_talepleri", Util.o("f", v.optString("f"), "isteyen", me, "arac", v.optLong("id"), "bas", from, "bit", to, "durum", "bekliyor"));
            return ok().put("id", id);
        });
        put("arac_talebi_iptal", c -> {
            JSONObject r = needRow(c, "arac_talepleri", c.body.optLong("tid"), "Talep bulunamadı");
            // managed is called on the asking firm, and cancelling sets iptal whatever the state
            // was.
            managed(c, r.optString("isteyen"));
            save(c, "arac_talepleri", r.put("durum", "iptal"));
            return ok();
        });
        put("arac_talebi_karar", c -> {
            JSONObject r = ownRow(c, "arac_talepleri", c.body.optLong("tid"), "Talep bulunamadı");
            managed(c, r.optString("f"));
            // Only a bekliyor request can be decided.
            if (!r.optString("durum").equals("bekliyor")) throw new Err(409, "Bu talep artık açık değil");
            boolean yes = c.body.optBoolean("onay");
            save(c, "arac_talepleri", r.put("durum", yes ? "onaylandi" : "reddedildi"));
            // An approval books a rezerve rental with the asking firm as the customer. The price
            // is quoted for the requested days.
            if (yes) insert(c, "kiralamalar", Util.o("f", r.optString("f"), "arac", r.optLong("arac"), "bas", r.optLong("bas"), "bit", r.optLong("bit"), "durum", "rezerve",
                    "musteriAd", firmName(c, r.optString("isteyen")), "firmaMusteri", r.optString("isteyen"), "tutar", quote(c, r.optLong("arac"), r.optLong("bas"), r.optLong("bit"))));
            return ok();
        });
        put("profil_arac_al", c -> {
            JSONObject v = needRow(c, "araclar", c.body.optLong("arac"), "Araç bulunamadı");
            managed(c, v.optString("f"));
            // managed runs on the car's current firm and then on h, and the car is moved to h.
            save(c, "araclar", v.put("f", managed(c, c.need("h"))));
            return ok();
        });
        put("makinelerim", c -> {
            String f = managed(c);
            return Util.o("makineler", Util.array(rows(c, "makineler", m -> f.equals(m.optString("f")))));
        });
        put("makine_kaydet", c -> {
            String f = managed(c);
            // A new machine starts with an empty kayitlar. Every key of makine is copied over, so
            // sending kayitlar replaces the log.
            JSONObject m = c.body.isNull("id") || !c.body.has("id") ? Util.o("f", f, "kayitlar", new JSONArray()) : ownRow(c, "makineler", c.body.optLong("id"), "Makine bulunamadı");
            JSONObject v = c.obj("makine");
            for (String k : v.keySet()) m.put(k, v.opt(k));
            if (m.has("id")) save(c, "makineler", m); else insert(c, "makineler", m);
            return ok().put("id", m.optLong("id"));
        });
        put("makine_kaydi_ekle", c -> {
            JSONObject m = ownRow(c, "makineler", c.body.optLong("makine"), "Makine bulunamadı");
            JSONObject e = c.obj("kayit");
            JSONArray log = m.optJSONArray("kayitlar") != null ? m.optJSONArray("kayitlar") : new JSONArray();
            // Each record gets the current time as zaman.
            log.put(new JSONObject(e.toString()).put("zaman", Util.now()));
            if (e.has("durum")) m.put("durum", e.opt("durum"));
            // onarildi true forces calisiyor, overriding any durum sent in the same record.
            if (e.optBoolean("onarildi")) m.put("durum", "calisiyor");
            save(c, "makineler", m.put("kayitlar", log));
            // a record with an amount is the machine's expense in the firm's accounting
            if (Util.num(e.opt("tutar"), 0) > 0) insert(c, "muhasebe", Util.o("f", m.optString("f"), "tur", "gider", "kategori", "Makine gideri",
                    "tutar", round2(Util.num(e.opt("tutar"), 0)), "tarih", first(e, "tarih") == null ? Util.day(Util.now()) : first(e, "tarih"), "notu", first(e, "aciklama")));
            return ok();
        });

        // ── rentals ──
        put("kiralamalar", c -> {
            String f = managed(c);
            // Cancelled rentals are left out of the list. Each rental is given its customer and
            // car fields by named, then sorted by start.
            List<JSONObject> list = rows(c, "kiralamalar", k -> f.equals(k.optString("f")) && !k.optString("durum").equals("iptal"));
            for (JSONObject k : list) named(c, k);
            list.sort(Comparator.comparingLong(k -> k.optLong("bas")));
            return Util.o("kiralamalar", Util.array(list), "araclar", Util.array(rows(c, "araclar", v -> f.equals(v.optString("f")))),
                    "modeller", c.store.obj("firmalar/" + f + "/kiralamaFiyatlari"));
        });
        put("kiralama_kaydet", c -> {
            String f = managed(c);
            JSONObject v = ownRow(c, "araclar", c.body.optLong("arac"), "Araç bulunamadı");
            // bas and bit are ms, and bit must be after bas.
            long from = c.body.optLong("bas"), to = c.body.optLong("bit");
            if (to <= from) throw new Err(400, "Bitiş başlangıçtan sonra olmalı");
            // When editing, the rental's own id is excluded from the clash check so it cannot
            // clash with itself.
            Long except = c.body.isNull("id") || !c.body.has("id") ? null : c.body.optLong("id");
            if (!clashes(c, v.optLong("id"), from, to, except).isEmpty()) throw new Err(409, "Araç bu tarihlerde dolu");
            JSONObject k = except == null ? Util.o("f", f, "durum", "rezerve", "ekler", new JSONArray()) : ownRow(c, "kiralamalar", except, "Kiralama bulunamadı");
            // tutar comes from the body when given and is quoted from prices otherwise. elleTutar
            // records which of the two was used.
            k.put("musteri", c.body.optLong("musteri")).put("arac", v.optLong("id")).put("bas", from).put("bit", to).put("notu", c.str("notu"))
                    .put("tutar", c.body.isNull("tutar") || !c.body.has("tutar") ? quote(c, v.optLong("id"), from, to) : c.body.optDouble("tutar"))
                    .put("elleTutar", c.body.has("tutar") && !c.body.isNull("tutar")).put("depozito", c.body.isNull("depozito") ? null : c.body.opt("depozito"));
            if (k.has("id")) save(c, "kiralamalar", k); else insert(c, "kiralamalar", k);
            return ok().put("id", k.optLong("id"));
        });
        // The rental is read with its customer name and phone and its car's plate and model filled
        // in.
        put("kiralama_getir", c -> named(c, ownRow(c, "kiralamalar", c.body.optLong("id"), "Kiralama bulunamadı")));
        put("kiralama_iptal", c -> {
            JSONObject k = ownRow(c, "kiralamalar", c.body.optLong("id"), "Kiralama bulunamadı");
            // A cancelled rental stays stored but is left out of listings and clash checks.
            save(c, "kiralamalar", k.put("durum", "iptal"));
            return ok();
        });
        put("kiralama_teklif", c -> {
            long car = c.body.optLong("arac"), from = c.body.optLong("bas"), to = c.body.optLong("bit");
            ownRow(c, "araclar", car, "Araç bulunamadı");
            Long except = c.body.isNull("haric") || !c.body.has("haric") ? null : c.body.optLong("haric");
            // the screen reads a clash as a text that is there only when the car is taken, and the price under fiyat
            double total = quote(c, car, from, to);
            // Days are started days, at least 1. Example: 26 hours gives 2, and a zero or negative
            // range gives 1.
            int days = Math.max(1, (int) Math.ceil((to - from) / 86400000.0));
            JSONObject out = Util.o("tutar", total, "gun", days, "fiyat", Util.o("tutar", total, "aciklama", "günlük " + OrderRpcs.money(total / days)));
            // fiyatYok flags a stay for which quote found no price.
            if (total == 0) out.put("fiyatYok", true);
            if (!clashes(c, car, from, to, except).isEmpty()) out.put("cakisma", "Araç bu tarihlerde başka bir kiralamada.");
            return out;
        });
        put("kiralama_musaitlik", c -> {
            String f = managed(c);
            long from = c.body.optLong("bas"), to = c.body.optLong("bit");
            JSONObject free = new JSONObject();
            // A car counts as free when no non-cancelled rental overlaps the range. The reply
            // counts free cars per model name.
            for (JSONObject v : rows(c, "araclar", v -> f.equals(v.optString("f"))))
                if (clashes(c, v.optLong("id"), from, to, null).isEmpty()) free.put(v.optString("model"), free.optInt(v.optString("model")) + 1);
            return free;
        });
        put("kiralama_ek_ucret", c -> {
            JSONObject k = ownRow(c, "kiralamalar", c.body.optLong("kiralama"), "Kiralama bulunamadı");
            // Each named vehicle record adds its tutar to the rental's total and is listed in
            // ekler. Unknown ids are skipped.
            JSONArray ids = c.arr("kayitlar"), extras = k.optJSONArray("ekler") != null ? k.optJSONArray("ekler") : new JSONArray();
            double add = 0;
            for (int i = 0; i < ids.length(); i++) {
                JSONObject r = row(c, "arac_kayitlari", ids.optLong(i));
                if (r == null) continue;
                double amount = Util.num(r.opt("tutar"), 0);
                add += amount;
                extras.put(Util.o("kayit", r.optLong("id"), "aciklama", r.optString("aciklama", r.optString("tur")), "tutar", amount));
            }
            save(c, "kiralamalar", k.put("ekler", extras).put("tutar", round2(k.optDouble("tutar", 0) + add)));
            return ok();
        });
        put("kiralama_musterileri", c -> {
            String f = managed(c), q = c.str("q") == null ? "" : OrderRpcs.plain(c.str("q"));
            // q is matched against the name plus the phone, both in plain form.
            List<JSONObject> list = rows(c, "kiralama_musterileri", m -> f.equals(m.optString("f")) && (q.isEmpty() || OrderRpcs.plain(m.optString("ad") + " " + m.optString("telefon")).contains(q)));
            list.sort(Comparator.comparing(m -> m.optString("ad")));
            return Util.array(list);
        });
        put("kiralama_musteri_kaydet", c -> {
            String f = managed(c);
            JSONObject v = c.obj("v");
            if (v.optString("ad").trim().length() < 3) throw new Err(400, "Ad soyad yazın");
            JSONObject m = c.body.isNull("id") || !c.body.has("id") ? Util.o("f", f) : ownRow(c, "kiralama_musterileri", c.body.optLong("id"), "Müşteri bulunamadı");
            // An id inside v is ignored. The row is chosen by the body's id.
            for (String k : v.keySet()) if (!k.equals("id")) m.put(k, v.opt(k));
            if (m.has("id")) save(c, "kiralama_musterileri", m); else insert(c, "kiralama_musterileri", m);
            return ok().put("id", m.optLong("id"));
        });

        // ── purchasing, stock by phone ──
        put("tedarik_ayarim", c -> {
            JSONObject t = c.store.obj("firmalar/" + managed(c) + "/tedarikAyari");
            // Defaults: kip onayli, both limits 0, onayliIlk 0.
            return Util.o("kip", t.optString("kip", "onayli"), "siparisTavani", t.optDouble("siparisTavani", 0), "gunlukTavan", t.optDouble("gunlukTavan", 0), "onayliIlk", t.optInt("onayliIlk"));
        });
        put("satin_alma", c -> {
            String f = managed(c), mode = c.str("kip") == null ? "tedarikciler" : c.str("kip");
            JSONArray out = new JSONArray();
            if (mode.equals("tedarikciler")) {
                for (JSONObject r : rows(c, "cariler", r -> f.equals(r.optString("f")) && r.optString("tur").equals("tedarikci"))) {
                    // This counts the supplier's items that are at or under kritik. Items are
                    // matched by supplier id only.
                    int short_ = rows(c, "stok", s -> s.optLong("tedarikci") == r.optLong("id") && s.has("kritik") && s.optDouble("miktar", 0) <= s.optDouble("kritik")).size();
                    out.put(new JSONObject(r.toString()).put("cariAd", r.optString("ad")).put("eksikKalem", short_));
                }
            } else {
                List<JSONObject> list = newest(c, "tedarik_siparisleri", r -> f.equals(r.optString("f")));
                for (JSONObject r : list) {
                    JSONObject sup = row(c, "cariler", r.optLong("cari"));
                    // Orders without durum read as gonderildi.
                    out.put(new JSONObject(r.toString()).put("cariAd", sup == null ? "—" : sup.optString("ad")).put("durum", r.optString("durum", "gonderildi")));
                }
            }
            return out;
        });
        put("satin_alma_onerisi", c -> {
            JSONObject sup = ownRow(c, "cariler", c.body.optLong("cari"), "Tedarikçi bulunamadı");
            JSONArray out = new JSONArray();
            for (JSONObject s : rows(c, "stok", s -> s.optLong("tedarikci") == sup.optLong("id"))) {
                // Suggested quantity: enough to reach twice kritik, rounded up to whole boxes when
                // koliIci is set. Example: kritik 10, miktar 7 and koliIci 6 give a need of 13,
                // then ceil(13 / 6) = 3 boxes, so 18. Items without kritik suggest 0.
                double need = s.has("kritik") ? Math.max(0, s.optDouble("kritik") * 2 - s.optDouble("miktar", 0)) : 0;
                out.put(Util.o("stokId", s.optLong("id"), "id", s.optLong("id"), "ad", s.optString("ad"), "birim", s.optString("birim", "adet"), "mevcut", s.optDouble("miktar", 0),
                        "miktar", s.has("koliIci") && need > 0 ? Math.ceil(need / s.optDouble("koliIci")) * s.optDouble("koliIci") : round2(need)));
            }
            return out;
        });
        put("satin_alma_siparisi", c -> {
            JSONObject sup = ownRow(c, "cariler", c.body.optLong("cari"), "Tedarikçi bulunamadı");
            StringBuilder text = new StringBuilder("Merhaba, ").append(firmName(c, sup.optString("f"))).append(" siparişi:");
            JSONArray lines = new JSONArray();
            for (JSONObject k : OrderRpcs.list(c.arr("kalemler"))) {
                JSONObject s = row(c, "stok", k.optLong("stokId"));
                // Lines with an unknown stock item or no positive amount are dropped. If none
                // remain, the call fails.
                if (s == null || k.optDouble("miktar", 0) <= 0) continue;
                text.append("\n- ").append(s.optString("ad")).append(": ").append(StokFormat.amount(k.optDouble("miktar"))).append(' ').append(s.optString("birim", "adet"));
                lines.put(Util.o("stokId", s.optLong("id"), "ad", s.optString("ad"), "miktar", k.optDouble("miktar"), "birim", s.optString("birim", "adet")));
            }
            if (lines.length() == 0) throw new Err(400, "Miktar girin");
            String to = sup.optString("bagliFirma");
            // A bagliFirma that names an existing firm node sends the order on the platform.
            // Otherwise the order is only recorded together with a message channel.
            if (!to.isEmpty() && c.store.get("firmalar/" + to) != null) {
                // A supplier on the platform: the order lands in its order list, each line on its product of the same name.
                String me = sup.optString("f");
                JSONArray items = new JSONArray();
                for (JSONObject l : OrderRpcs.list(lines)) {
                    List<JSONObject> same = rows(c, "urunler", u -> to.equals(u.optString("f")) && OrderRpcs.plain(u.optString("ad")).equals(OrderRpcs.plain(l.optString("ad"))));
                    // A line with no product of the same name goes in as a free-text item with
                    // adet 1 and the amount in its name. A matched line uses the amount rounded up
                    // to whole units, so 2.5 gives 3.
                    items.put(same.isEmpty() ? Util.o("ad", l.optString("ad") + " (" + StokFormat.amount(l.optDouble("miktar")) + ")", "adet", 1)
                            : Util.o("urunId", same.get(0).optLong("id"), "adet", (int) Math.ceil(l.optDouble("miktar"))));
                }
                JSONObject o = OrderRpcs.newOrder(c, to, "dis", 0, items);
                o.put("kanal", "firma").put("isteyenFirma", me).put("musteri", Util.o("ad", firmName(c, me), "telefon", firm(c, me).optString("telefon"), "adres", firm(c, me).optString("adres")));
                OrderRpcs.total(o);
                long order = insert(c, "siparis", o);
                long id = insert(c, "tedarik_siparisleri", Util.o("f", me, "cari", sup.optLong("id"), "kalemler", lines, "metin", text.toString(), "kanal", "platform", "siparis", order, "durum", "gonderildi"));
                return Util.o("id", id, "cariAd", sup.optString("ad"), "kanal", "platform", "siparis", order);
            }
            String channel = !sup.optString("telefon").isEmpty() ? "whatsapp" : !sup.optString("eposta").isEmpty() ? "eposta" : "yok";
            long id = insert(c, "tedarik_siparisleri", Util.o("f", sup.optString("f"), "cari", sup.optLong("id"), "kalemler", lines, "metin", text.toString(), "kanal", channel, "durum", "gonderildi"));
            return Util.o("id", id, "cariAd", sup.optString("ad"), "kanal", channel, "telefon", sup.optString("telefon", null), "metin", text.toString());
        });
        put("stok_telefon_kaydi", c -> {
            String f = staff(c, firmArg(c));
            JSONArray lines = new JSONArray();
            int no = 0;
            // Each non-blank line is parsed by stockLine and numbered from 1. sira is therefore
            // the line's position among the non-blank lines.
            for (String line : c.need("metin").split("\\n")) {
                if (line.trim().isEmpty()) continue;
                lines.put(stockLine(c, f, line.trim(), ++no));
            }
            // The raw text is kept with the parsed lines. Stock changes only when
            // stok_telefon_kaydi_isle runs.
            return ok().put("id", insert(c, "stok_telefon_kayitlari", Util.o("f", f, "metin", c.str("metin"), "satirlar", lines, "islendi", false, "durum", "bekliyor")));
        });
        put("stok_telefon_kayitlari", c -> {
            String f = managed(c);
            List<JSONObject> list = newest(c, "stok_telefon_kayitlari", r -> f.equals(r.optString("f")));
            return Util.array(list);
        });
        put("stok_telefon_kaydi_guncelle", c -> {
            JSONObject r = ownRow(c, "stok_telefon_kayitlari", c.body.optLong("kayit"), "Kayıt bulunamadı");
            if (r.optBoolean("islendi")) throw new Err(409, "Kayıt stoğa işlendi");
            // Sending metin reparses every line, dropping earlier per-line changes. Otherwise the
            // fields sent apply to each line whose sira matches.
            if (c.body.has("metin")) {
                JSONArray lines = new JSONArray();
                int no = 0;
                for (String line : c.need("metin").split("\\n")) if (!line.trim().isEmpty()) lines.put(stockLine(c, r.optString("f"), line.trim(), ++no));
                r.put("metin", c.str("metin")).put("satirlar", lines);
            } else {
                for (JSONObject l : OrderRpcs.list(r.optJSONArray("satirlar"))) if (l.optInt("sira") == c.body.optInt("sira")) {
                    if (c.body.has("miktar")) l.put("miktar", c.body.optDouble("miktar"));
                    if (c.body.has("birim")) l.put("birim", c.str("birim"));
                    if (c.body.has("stok")) {
                        JSONObject s = row(c, "stok", c.body.optLong("stok"));
                        if (s == null || !r.optString("f").equals(s.optString("f"))) throw new Err(404, "Stok kalemi bulunamadı");
                        // Choosing a stock item keeps the line's unit when it has one, else it
                        // takes the item's unit, or adet.
                        l.put("stok", s.optLong("id")).put("stokAd", s.optString("ad")).put("birim", l.optString("birim", s.optString("birim", "adet")));
                    }
                    // A line is tamam when it has a stock item and a positive amount, and eksik
                    // otherwise.
                    l.put("durum", l.has("stok") && l.optDouble("miktar", 0) > 0 ? "tamam" : "eksik");
                }
            }
            save(c, "stok_telefon_kayitlari", r);
            return ok();
        });
        put("stok_telefon_kaydi_isle", c -> {
            JSONObject r = ownRow(c, "stok_telefon_kayitlari", c.body.optLong("kayit"), "Kayıt bulunamadı");
            if (r.optBoolean("islendi")) throw new Err(409, "Kayıt zaten işlendi");
            int done = 0;
            for (JSONObject l : OrderRpcs.list(r.optJSONArray("satirlar"))) {
                JSONObject s = l.has("stok") ? row(c, "stok", l.optLong("stok")) : null;
                if (s == null || l.optDouble("miktar", 0) <= 0) continue;
                // A cikis line subtracts and any other yon adds. Each applied line also gets a
                // movement and is marked islendi.
                String kind = l.optString("yon", "giris");
                save(c, "stok", s.put("miktar", round2(s.optDouble("miktar", 0) + (kind.equals("cikis") ? -1 : 1) * l.optDouble("miktar"))));
                move(c, s, kind, l.optDouble("miktar"));
                l.put("islendi", true);
                done++;
            }
            // The record is closed even when some lines were skipped. adet tells how many lines
            // were applied.
            save(c, "stok_telefon_kayitlari", r.put("islendi", true).put("durum", "islendi"));
            return ok().put("adet", done);
        });
        put("kiralik_araclar", c -> {
            String owner = c.need("h");
            long from = c.body.optLong("bas"), to = c.body.optLong("bit");
            c.uid();
            JSONArray out = new JSONArray();
            // Only cars of h are listed, and a missing kiralik counts as true.
            for (JSONObject v : rows(c, "araclar", v -> owner.equals(v.optString("f")) && v.optBoolean("kiralik", true)))
                out.put(Util.o("id", v.optLong("id"), "plaka", v.optString("plaka"), "marka", v.optString("marka"), "model", v.optString("model"),
                        "gunluk", daily(c, v, 1), "depozito", priceRow(c, v, 1).opt("depozito"), "teklif", to > from ? Util.o("tutar", quote(c, v.optLong("id"), from, to)) : null,
                        "dolu", to > from && !clashes(c, v.optLong("id"), from, to, null).isEmpty()));
            return out;
        });
        put("kurye_istihdam_durumu", c -> {
            String f = managed(c, c.str("sahip")), tel = Util.digits(c.need("tel"));
            JSONObject k = c.store.obj(CourierRpcs.courierNode(c, f, tel));
            return Util.o("tur", k.optString("istihdam", null), "sigortaBaslangic", k.opt("sigortaBaslangic"));
        });
        put("kurye_mesai_guncelle", c -> {
            String f = managed(c, c.str("sahip")), tel = Util.digits(c.need("tel"));
            // A bas or bit that Util.minutes gives as below zero is refused with 400.
            if (Util.minutes(c.str("bas")) < 0 || Util.minutes(c.str("bit")) < 0) throw new Err(400, "Saatleri SS:dd olarak yazın");
            // The hours are stored for today's weekday only, under the name that Util.dayName
            // gives.
            String day = Util.dayName(Util.now());
            c.store.set(CourierRpcs.courierNode(c, f, tel) + "/mesaiProgrami/" + day, Util.o("baslangic", c.str("bas"), "bitis", c.str("bit")));
            return ok();
        });
    }

    // ── helpers ──

    /** One person owed by the firm (muhasebe_hakedisleri): what they earned and what was paid to them. */
    private static JSONObject owed(Call c, String f, String kind, String id, String name, boolean esnaf, double earned) throws Exception {
        // Paid is the sum of the firm's odeme and avans rows whose kisi equals id. Example: earned
        // 1000, odeme 300 and avans 200 give kalan 500. kalan goes negative when more was paid
        // than earned.
        double paid = 0;
        for (JSONObject m : rows(c, "muhasebe", m -> f.equals(m.optString("f")) && id.equals(m.optString("kisi")) && m.optString("tur").matches("odeme|avans")))
            paid += m.optDouble("tutar");
        return Util.o("kisi", id, "tur", kind, "ad", name, "esnaf", esnaf, "hakedis", round2(earned), "odenen", round2(paid), "kalan", round2(earned - paid));
    }

    static boolean esnaf(Call c, String f, String tel) {
        // Employment is read from the courier's node, else from yanKuryeler. Only the exact text
        // esnaf counts.
        String t = c.store.obj(CourierRpcs.courierNode(c, f, tel)).optString("istihdam", c.store.obj("firmalar/" + f + "/yanKuryeler/" + tel).optString("istihdam"));
        return t.equals("esnaf");
    }

    /**
     * A courier's period at a firm: shift and break time (sessions under kuryeler / yanKuryeler), delivered packages and their
     * amount (paketGecmisi), and the pay by the firm's rule (hakedisDuzeni, or hakedisDuzeniEsnaf for a self-employed courier):
     * hours × saatlikUcret + packages × paketBasiUcret (a package counting once more per kmBasinaPaket km);
     * kazanc null without a rule.
     */
    static JSONObject courierPeriod(Call c, String f, String tel, long from, long to) throws Exception {
        long now = Util.now(), work = 0, rest = 0;
        // A self-employed courier uses hakedisDuzeniEsnaf only when that node exists. Everyone
        // else, and esnaf couriers at firms without it, use hakedisDuzeni.
        JSONObject rule = c.store.obj("firmalar/" + f + "/hakedisDuzeni" + (esnaf(c, f, tel) && c.store.get("firmalar/" + f + "/hakedisDuzeniEsnaf") != null ? "Esnaf" : ""));
        for (String node : new String[]{"kuryeler", "yanKuryeler"})
            for (JSONObject s : Util.children(c.store.obj("firmalar/" + f + "/" + node + "/" + tel + "/mesaiGecmisi"))) {
                // Each session is clipped to the range, and open sessions run to now. Example: a
                // session from 08:00 to 12:00 with the range starting at 10:00 gives 2 hours.
                // Breaks are clipped to the range the same way.
                work += Math.max(0, Math.min(s.optLong("bitis", now), to) - Math.max(s.optLong("baslangic"), from));
                for (JSONObject m : Util.children(s.optJSONObject("molalar"))) rest += Math.max(0, Math.min(m.optLong("bitis", now), to) - Math.max(m.optLong("baslangic"), from));
            }
        int packages = 0, counted = 0;
        double amount = 0, perKm = rule.optDouble("kmBasinaPaket", 0);
        for (JSONObject p : Util.children(c.store.obj("firmalar/" + f + "/paketGecmisi"))) {
            long t = p.optLong("teslimZamani", p.optLong("zaman"));
            boolean done = "teslimEdildi".equals(p.optString("durum")), cancelled = p.optString("durum").startsWith("iptal");
            // Packages are dated by teslimZamani, else by zaman. Delivered ones always count;
            // cancelled ones, whose durum starts with iptal, count only when the rule sets
            // iptalDahil.
            if (!tel.equals(p.optString("kuryeTel")) || t < from || t >= to || !(done || cancelled && rule.optBoolean("iptalDahil"))) continue;
            packages++;
            // Each package counts once, plus once per whole kmBasinaPaket km. The distance is read
            // from km, else from mesafe. Example: kmBasinaPaket 5 and km 12 give 1 + 2 = 3.
            counted += 1 + (perKm > 0 ? (int) (Util.num(p.opt("km"), Util.num(p.opt("mesafe"), 0)) / perKm) : 0);
            // The amount comes only from delivered packages, using the first of genelToplam, tutar
            // and toplam that first returns.
            if (done) amount += Util.num(first(p, "genelToplam", "tutar", "toplam"), 0);
        }
        Object pay = null;
        // A rule node with any key gives a pay. An empty node leaves kazanc null, which the
        // callers read as no rule.
        if (rule.length() > 0) {
            // Example: 5 hours of work with a 30-minute break, saatlikUcret 100, 8 counted
            // packages and paketBasiUcret 20 give 4.5 × 100 + 160 = 610.
            double v = (work - rest) / 3600000.0 * rule.optDouble("saatlikUcret", 0) + counted * rule.optDouble("paketBasiUcret", 0);
            pay = round2(v);
        }
        return Util.o("mesaiMs", work, "molaMs", rest, "paket", packages, "tutar", round2(amount), "kazanc", pay);
    }

    /** One imported row (ice_aktar): 0 added, 1 already there, 2 unreadable. */
    private static int importRow(Call c, String f, String kind, JSONObject r, long batch, boolean customers) throws Exception {
        // name comes from ad, adSoyad or musteri, whichever first returns.
        String name = first(r, "ad", "adSoyad", "musteri"), tel = Util.digits(r.optString("telefon"));
        switch (kind) {
            case "urunler": {
                double price = Util.num(r.opt("fiyat"), Double.NaN);
                if (name == null || Double.isNaN(price)) return 2;
                // A product whose plain name already exists in the firm's urunler is counted as
                // already there.
                if (!rows(c, "urunler", p -> f.equals(p.optString("f")) && OrderRpcs.plain(p.optString("ad")).equals(OrderRpcs.plain(name))).isEmpty()) return 1;
                insert(c, "urunler", Util.o("f", f, "ad", name.trim(), "kategori", r.optString("kategori", "Diğer"), "fiyat", price, "barkod", first(r, "barkod"), "aktif", true, "aktarim", batch));
                return 0;
            }
            case "musteriler":
                if (tel.length() < 10) return 2;
                // Customers are keyed by phone, and a phone already stored is counted as already
                // there.
                if (c.store.get("firmalar/" + f + "/musteriler/" + tel) != null) return 1;
                c.store.set("firmalar/" + f + "/musteriler/" + tel, Util.o("ad", name, "adres", first(r, "adres"), "notu", first(r, "notu"), "aktarim", batch, "zaman", Util.now()));
                return 0;
            case "dukkanlar":
                if (name == null) return 2;
                if (!rows(c, "cariler", p -> f.equals(p.optString("f")) && OrderRpcs.plain(p.optString("ad")).equals(OrderRpcs.plain(name))).isEmpty()) return 1;
                insert(c, "cariler", Util.o("f", f, "ad", name.trim(), "tur", "dukkan", "telefon", tel.isEmpty() ? null : tel, "adres", first(r, "adres"), "il", first(r, "il"),
                        "ilce", first(r, "ilce"), "vkn", first(r, "vergiNo"), "aktarim", batch));
                return 0;
            case "paketler": {
                String no = first(r, "adisyonNo");
                if (no == null) return 2;
                // A package is stored under aktarim_ plus its number, with any other character
                // replaced by _. It counts as already there under that key or under the bare
                // number with / . # $ [ ] replaced by _.
                String key = "aktarim_" + no.replaceAll("[^A-Za-z0-9_-]", "_");
                if (c.store.get("firmalar/" + f + "/paketGecmisi/" + key) != null || c.store.get("firmalar/" + f + "/paketGecmisi/" + no.replaceAll("[/.#$\\[\\]]", "_")) != null) return 1;
                long when = time(r.opt("zaman"), Util.now());
                String state = r.optString("durum", "teslimEdildi");
                c.store.set("firmalar/" + f + "/paketGecmisi/" + key, Util.o("adisyonNo", no, "zaman", when, "teslimZamani", when, "musteriAd", name, "musteriTel", tel.isEmpty() ? null : tel,
                        "adres", first(r, "adres"), "genelToplam", Util.num(r.opt("tutar"), 0), "odemeTuru", first(r, "odemeTuru"), "platform", first(r, "platform"),
                        "durum", OrderRpcs.plain(state).startsWith("iptal") ? "iptal" : "teslimEdildi", "kuryeAd", first(r, "kuryeAd"), "aktarim", batch));
                // With musteri set, the package's customer is added as well when the phone has at
                // least 10 digits and is not stored yet.
                if (customers && tel.length() >= 10 && c.store.get("firmalar/" + f + "/musteriler/" + tel) == null)
                    c.store.set("firmalar/" + f + "/musteriler/" + tel, Util.o("ad", name, "adres", first(r, "adres"), "aktarim", batch, "zaman", Util.now()));
                return 0;
            }
            default: {
                // Any other kind becomes an accounting row. Without tur, a negative amount becomes
                // gider, and the amount is stored as its absolute value. Example: tutar -250 gives
                // gider 250.
                double amount = Util.num(r.opt("tutar"), Double.NaN);
                if (Double.isNaN(amount)) return 2;
                insert(c, "muhasebe", Util.o("f", f, "tur", r.optString("tur", amount < 0 ? "gider" : "gelir"), "kategori", r.optString("kategori", null), "tutar", Math.abs(amount),
                        "tarih", r.optString("tarih", Util.day(Util.now())), "notu", r.optString("aciklama", null), "aktarim", batch));
                return 0;
            }
        }
    }


    /** An employee's pay for shifts and minutes (ucretTuru saatlik / gunluk / aylik). */
    static double wage(JSONObject e, int shifts, long minutes) {
        double w = e.optDouble("ucret", 0);
        // saatlik is the rate times minutes over 60, and gunluk is the rate times the number of
        // shifts. Any other or missing type pays the fixed ucret whatever the time. Example: 120
        // saatlik for 90 minutes gives 180.
        switch (e.optString("ucretTuru", "aylik")) {
            case "saatlik": return round2(w * minutes / 60.0);
            case "gunluk": return round2(w * shifts);
            default: return w;
        }
    }

    private static JSONObject stockView(Call c, JSONObject s) throws Exception {
        JSONObject shelf = s.has("raf") && !s.isNull("raf") ? row(c, "stok_raflari", s.optLong("raf")) : null;
        // The copy carries rafId with the shelf id and raf with the shelf name. raf is null when
        // stok_raflari has no such row, which includes shelves from raflar.
        return new JSONObject(s.toString()).put("rafId", s.opt("raf")).put("raf", shelf == null ? null : shelf.optString("ad")).put("birim", s.optString("birim", "adet"));
    }

    /** A stock category's id (the category filter sends it), given on its first listing. */
    private static long categoryId(Call c, String f, String name) throws Exception {
        // The category row is made the first time a name is asked for, so later calls return the
        // same id.
        List<JSONObject> r = rows(c, "stok_kategorileri", k -> f.equals(k.optString("f")) && name.equals(k.optString("ad")));
        return r.isEmpty() ? insert(c, "stok_kategorileri", Util.o("f", f, "ad", name)) : r.get(0).optLong("id");
    }

    private static void move(Call c, JSONObject s, String kind, double amount) throws Exception {
        // One movement row per change, carrying the item's firm, id and unit. A shelf move is
        // written with an amount of 0.
        insert(c, "stok_hareketleri", Util.o("f", s.optString("f"), "stok", s.optLong("id"), "durum", kind, "miktar", amount, "birim", s.optString("birim", "adet")));
    }

    private static String personName(Call c, String f, String kind, String id) {
        try {
            // For calisan and for any kind other than kurye, id is parsed as a number. A parse
            // failure or a missing row gives back id itself.
            if (kind.equals("calisan")) { JSONObject e = row(c, "calisanlar", Long.parseLong(id)); return e == null ? id : e.optString("adSoyad"); }
            if (kind.equals("kurye")) return account(c, Util.digits(id)).optString("adSoyad", id);
            JSONObject r = row(c, "cariler", Long.parseLong(id));
            return r == null ? id : r.optString("ad");
        } catch (Exception e) {
            return id;
        }
    }

    /** A stored assistant suggestion of the caller's firm ("oneri"). */
    static JSONObject suggestion(Call c) throws Exception {
        JSONObject s = ownRow(c, "yz_onerileri", c.body.optLong("oneri"), "Öneri bulunamadı");
        // An applied suggestion cannot be applied again.
        if (s.optString("durum").equals("uygulandi")) throw new Err(409, "Öneri zaten uygulandı");
        return s;
    }

    private static List<JSONObject> clashes(Call c, long car, long from, long to, Long except) {
        // Ranges are half-open: two rentals clash when each starts before the other ends. A rental
        // that ends exactly when the next begins does not clash.
        return rows(c, "kiralamalar", k -> k.optLong("arac") == car && !k.optString("durum").equals("iptal") && (except == null || k.optLong("id") != except)
                && k.optLong("bas") < to && from < k.optLong("bit"));
    }

    /** Days × the car's daily price for that many days. */
    private static double quote(Call c, long car, long from, long to) throws Exception {
        JSONObject v = row(c, "araclar", car);
        if (v == null) return 0;
        // This uses the same day count as kiralama_teklif, and the daily price is chosen for that
        // number of days.
        int days = Math.max(1, (int) Math.ceil((to - from) / 86400000.0));
        return round2(days * daily(c, v, days));
    }

    /** The row of the car model's price list (firmalar/F/kiralamaFiyatlari/&lt;model&gt;: [{gun, tutar, depozito}], tutar for gun days) for a stay of days: the longest not over it. */
    static JSONObject priceRow(Call c, JSONObject car, int days) {
        JSONObject best = new JSONObject();
        Object list = c.store.get("firmalar/" + car.optString("f") + "/kiralamaFiyatlari/" + car.optString("model"));
        for (JSONObject p : OrderRpcs.list(list instanceof JSONArray ? (JSONArray) list : null))
            if (p.optInt("gun", 1) <= days && p.optInt("gun", 1) > best.optInt("gun", 0)) best = p;
        return best;
    }

    /** The car's daily price for a stay of days: from its model's price list, else the car's own. */
    static double daily(Call c, JSONObject car, int days) {
        JSONObject p = priceRow(c, car, days);
        // The daily price is tutar divided by its gun. With no row it is the car's gunlukFiyat, or
        // 0 when that is unset. Example: 2100 for 7 days gives 300 a day.
        return p.has("tutar") ? p.optDouble("tutar") / p.optInt("gun", 1) : car.optDouble("gunlukFiyat", 0);
    }

    /** The rental with its customer's name and phone and its car's plate and model, as the rental screens read it. */
    private static JSONObject named(Call c, JSONObject k) throws Exception {
        JSONObject m = row(c, "kiralama_musterileri", k.optLong("musteri"));
        if (m != null) k.put("musteriAd", m.optString("ad")).put("musteriTelefon", m.optString("telefon"));
        JSONObject v = row(c, "araclar", k.optLong("arac"));
        if (v != null) k.put("plaka", v.optString("plaka")).put("model", v.optString("model"));
        return k;
    }

    /** One line of a stock record by phone ("5 kg domates", "- 2 koli su"): the amount, the unit and the stock item it names. */
    private static JSONObject stockLine(Call c, String f, String line, int no) throws Exception {
        String text = OrderRpcs.plain(line);
        // A line is an outgoing move when it starts with - or its plain form starts with cikis.
        boolean out = line.trim().startsWith("-") || text.startsWith("cikis ");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+(?:[.,]\\d+)?)").matcher(line);
        // The first number in the line, with . or , as the decimal mark, is the amount. With no
        // number the amount is 0 and the line is eksik.
        double amount = m.find() ? Util.num(m.group(1), 0) : 0;
        JSONObject hit = null;
        int best = 0;
        for (JSONObject s : rows(c, "stok", s -> f.equals(s.optString("f")))) {
            String n = OrderRpcs.plain(s.optString("ad"));
            int score = (" " + text + " ").contains(" " + n + " ") ? 100 + n.length() : 0;
            if (score > best) { best = score; hit = s; }
        }
        // What was named: the line without its sign, amount and unit word.
        String name = text.replaceFirst("^(cikis )?", "").replaceFirst("\\d+( \\d+)?", "").trim();
        String unit = null;
        // A leading unit word is removed from the name and mapped: gr becomes g, l and litre
        // become lt, kilo becomes kg. The added space makes each word match whole, so g does not
        // take gr. Without a unit word, the item's unit is used, else adet.
        for (String u : new String[]{"adet", "kg", "g", "gr", "lt", "l", "ml", "paket", "koli", "kilo", "litre"})
            if ((name + " ").startsWith(u + " ")) { unit = u.equals("gr") ? "g" : u.equals("l") || u.equals("litre") ? "lt" : u.equals("kilo") ? "kg" : u; name = name.substring(u.length()).trim(); break; }
        return Util.o("sira", no, "metin", line, "ad", name.isEmpty() ? line : name, "miktar", amount, "yon", out ? "cikis" : "giris", "stok", hit == null ? null : hit.optLong("id"),
                "stokAd", hit == null ? null : hit.optString("ad"), "birim", unit != null ? unit : hit == null ? "adet" : hit.optString("birim", "adet"), "durum", hit == null || amount <= 0 ? "eksik" : "tamam");
    }

    /** Quantities as the stock screens write them (2 not 2.0). */
    static final class StokFormat {
        /**
         * Whole values print without decimals, so 2.0 gives 2. Other values print through round2.
         */
        static String amount(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(round2(v)); }
    }
}
