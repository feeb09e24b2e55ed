// Part of the stand-in for the app's backend: the person's devices, vehicles, self-employment, account deletion, and the courier's firms, tasks, ads and listing applications.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Call;
import server.StubServer.Err;

/**
 * Tree: cihazlar/&lt;uid&gt;/&lt;device id&gt; {ad, kullanimlar[], ozellikler{}, son, ayarlandi, kasaNo}; kuryeProfilleri/&lt;tel&gt;/araclar/&lt;plate&gt;;
 * kuryeProfilleri/&lt;tel&gt;/esnaf {unvan, vkn, vergiDairesi, adres, eArsiv, eImza, acik}; ilanlar/&lt;id&gt;/basvurular/&lt;tel&gt;{durum, ilkMesai{bas, bit}}.
 * Tables: gorev_degisiklikleri {firma, tel, gorevler[], durum}, destek_istekleri {tel, firma, durum}, silinen_hesaplar.
 */
final class AccountRpcs extends Rpcs {
    /** Screens a device can be used for, each by at most two devices of the person. */
    static final String[][] SCREENS = {{"kurye", "Kurye ekranı"}, {"patron", "İşletme paneli"}, {"kasa", "Kasa"}, {"mutfak", "Mutfak"}, {"garson", "Garson"}, {"depo", "Depo"}};
    /**
     * DEVICE_LIMIT caps the device ids per uid and is checked only for a new id. SCREEN_LIMIT caps
     * how many other devices may already list a screen. TASK_LIMIT only feeds kalanHak, which
     * floors at zero, so 4 firms give max(0, 3 - 4) = 0.
     */
    static final int DEVICE_LIMIT = 3, SCREEN_LIMIT = 2, TASK_LIMIT = 3;

    /**
     * Each put pairs a request name with a handler over Call c. A handler reads input through c,
     * reads and writes the tree through c.store, and refuses by throwing Err with a status code.
     */
    static void register() {
        // ── devices of the signed-in person ──
        put("cihazlarim", c -> {
            // A missing benim becomes "", which skips the son stamp. The stamp is written before
            // base is read, so the caller's device comes back with the newest son and sorts first.
            String me = c.str("benim") == null ? "" : c.str("benim"), base = "cihazlar/" + c.uid();
            if (!me.isEmpty()) c.store.set(base + "/" + me + "/son", Util.now());
            JSONArray out = new JSONArray();
            List<JSONObject> all = new ArrayList<>();
            JSONObject devices = c.store.obj(base);
            // Each device is copied through its string form, so cihaz, benim and the kullanimlar
            // default go on the copy rather than on the object read from c.store.
            for (String id : devices.keySet()) all.add(new JSONObject(devices.optJSONObject(id).toString()).put("cihaz", id).put("benim", id.equals(me)));
            // Newest son comes first, and a device without son counts as 0: son 500, missing and
            // 200 come out as 500, 200, then the missing one.
            all.sort(Comparator.comparingLong((JSONObject d) -> d.optLong("son")).reversed());
            for (JSONObject d : all) out.put(d.put("kullanimlar", d.optJSONArray("kullanimlar") == null ? new JSONArray() : d.optJSONArray("kullanimlar")));
            return Util.o("cihazlar", out, "sinir", DEVICE_LIMIT);
        });
        // For each screen, dolu counts the other devices that list it, leaving the target out as
        // setUsages does. With two other devices on kasa, dolu 2 equals sinir, and adding kasa to
        // the target would be refused.
        put("cihaz_ekran_secenekleri", c -> {
            String target = c.need("cihaz");
            JSONObject devices = c.store.obj("cihazlar/" + c.uid());
            JSONArray mine = devices.optJSONObject(target) == null ? null : devices.optJSONObject(target).optJSONArray("kullanimlar"), out = new JSONArray();
            for (String[] s : SCREENS) {
                int used = 0;
                for (String id : devices.keySet()) if (!id.equals(target) && Util.contains(devices.optJSONObject(id).optJSONArray("kullanimlar"), s[0])) used++;
                out.put(Util.o("kod", s[0], "ad", s[1], "dolu", used, "sinir", SCREEN_LIMIT, "secili", Util.contains(mine, s[0])));
            }
            return Util.o("ekranlar", out);
        });
        // Both usage handlers go through setUsages, the first with the caller's own device from
        // benim, the second with hedef. Neither goes through device, so a new id can be added
        // within DEVICE_LIMIT.
        put("cihaz_kullanim_sec", c -> setUsages(c, first(c.body, "benim"), c.arr("kullanimlar")));
        put("cihaz_kullanim_degistir", c -> setUsages(c, c.need("hedef"), c.arr("kullanimlar")));
        put("cihaz_ozellik_kaydet", c -> {
            // device refuses an empty or unknown id, so these two handlers change only existing
            // devices.
            String path = device(c, c.need("hedef"));
            c.store.set(path + "/ozellikler", c.obj("ozellikler"));
            return ok();
        });
        put("cihaz_ayarlandi", c -> {
            String path = device(c, c.need("hedef"));
            c.store.set(path + "/ayarlandi", Util.now());
            return ok();
        });

        // ── vehicles, self-employment, account ──
        put("arac_kaydet", c -> {
            // The vehicle may arrive nested under arac or as the body itself; a non-empty arac
            // wins.
            JSONObject v = c.obj("arac").length() > 0 ? c.obj("arac") : c.body;
            // Spaces are removed and letters upper-cased with Locale.ROOT before the check. "34
            // abc 123" becomes "34ABC123": two digits, one to three letters, then two to five
            // digits. "3ABC12" gives 400.
            String plate = v.optString("plaka").replace(" ", "").toUpperCase(java.util.Locale.ROOT);
            if (!plate.matches("\\d{2}[A-ZĞÜŞİÖÇ]{1,3}\\d{2,5}")) throw new Err(400, "PROFIL: Plaka geçersiz");
            JSONObject row = new JSONObject(v.toString()).put("plaka", plate).put("zaman", Util.now());
            if (v.has("sahiplik") || v.has("surucuTel")) {
                // The firm's vehicle form (Araçlar): a row of the firm's fleet, the same plate being the same vehicle.
                String f = managed(c, firmArg(c));
                // A fleet row with the same f and plate is updated in place, its old keys
                // overwritten by the new row's. Otherwise a new row tagged with f is inserted and
                // its id returned.
                List<JSONObject> same = rows(c, "araclar", r -> f.equals(r.optString("f")) && plate.equals(r.optString("plaka")));
                if (same.isEmpty()) return ok().put("plaka", plate).put("id", insert(c, "araclar", row.put("f", f)));
                JSONObject old = same.get(0);
                for (String k : row.keySet()) old.put(k, row.opt(k));
                save(c, "araclar", old);
                return ok().put("plaka", plate).put("id", old.optLong("id"));
            }
            // Without sahiplik or surucuTel, the vehicle goes under the courier's own profile
            // keyed by plate, so the same plate writes the same path.
            c.store.set("kuryeProfilleri/" + c.tel() + "/araclar/" + plate, row);
            return ok().put("plaka", plate);
        });
        put("araclarim", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject v : Util.children(c.store.obj("kuryeProfilleri/" + c.tel() + "/araclar"))) {
                JSONObject x = new JSONObject(v.toString());
                out.put(x);
            }
            return out;
        });
        put("kurye_esnaf_kaydet", c -> {
            // vkn goes through Util.digits and must then have 10 or 11 characters. unvan must be
            // present and at least 3 characters after trimming; either failure gives 400.
            String tel = c.tel(), vkn = Util.digits(c.str("vkn"));
            if (c.str("unvan") == null || c.str("unvan").trim().length() < 3) throw new Err(400, "PROFIL: Unvanı yazın");
            if (vkn.length() != 10 && vkn.length() != 11) throw new Err(400, "PROFIL: Vergi / TC kimlik numarası 10 ya da 11 haneli olmalı");
            // acik keeps the stored value and defaults to true when no esnaf record exists yet.
            // The first save opens the business, and later saves leave acik as it was.
            JSONObject e = Util.o("unvan", c.str("unvan").trim(), "vkn", vkn, "vergiDairesi", c.str("vergi_dairesi"), "adres", c.str("adres"),
                    "eArsiv", c.body.optBoolean("e_arsiv"), "eImza", c.body.optBoolean("e_imza"), "acik", c.store.obj("kuryeProfilleri/" + tel + "/esnaf").optBoolean("acik", true), "zaman", Util.now());
            c.store.set("kuryeProfilleri/" + tel + "/esnaf", e);
            return e;
        });
        put("kurye_esnaf_kaydi", c -> {
            String tel = c.tel();
            // Toggling needs an existing esnaf record, 409 otherwise; only acik is written.
            if (c.store.get("kuryeProfilleri/" + tel + "/esnaf") == null) throw new Err(409, "PROFIL: Önce esnaf bilgilerinizi kaydedin");
            c.store.set("kuryeProfilleri/" + tel + "/esnaf/acik", c.body.optBoolean("acik"));
            return ok().put("acik", c.body.optBoolean("acik"));
        });
        put("hesabimi_sil", c -> {
            // Runs for each key from myKeys. acc is read before the per-key nodes are cleared at
            // the loop's end, and the silinen_hesaplar row takes adSoyad from it.
            for (String tel : myKeys(c)) {
                JSONObject acc = account(c, tel);
                if (acc.optString("rol").equals("patron") && !acc.optString("firmaKodu").isEmpty()) c.store.set("firmalar/" + acc.optString("firmaKodu") + "/durum", "silindi");
                for (String f : firmsOf(c, tel)) {
                    c.store.set("firmalar/" + f + "/kuryeler/" + tel, null);
                    c.store.set("firmalar/" + f + "/yanKuryeler/" + tel, null);
                }
                // leave also closes open shifts. eskiFirmalar is not in the cleared list below, so
                // the entries leave writes remain.
                for (JSONObject e : rows(c, "calisanlar", r -> tel.equals(r.optString("tel")) && !r.optBoolean("ayrildi"))) leave(c, e);
                insert(c, "silinen_hesaplar", Util.o("tel", tel, "uid", c.uid(), "adSoyad", acc.optString("adSoyad")));
                for (String node : new String[]{"basvurular", "kuryeHesaplar", "kuryeProfilleri", "kuryeGorselleri", "reklamAyarlari", "ozgecmisler", "ilanFiltreleri", "nakit"})
                    c.store.set(node + "/" + tel, null);
            }
            c.store.set("cihazlar/" + c.uid(), null);
            return ok();
        });

        // ── employment ──
        put("calisan_ayrilma", c -> {
            JSONObject e = needRow(c, "calisanlar", c.body.optLong("calisan"), "CALISAN: Çalışan kaydı bulunamadı");
            // A record with one of the caller's own keys skips managed. For anyone else's record,
            // managed is called with its firm, and its result is unused.
            if (!myKeys(c).contains(e.optString("tel"))) managed(c, e.optString("firma"));
            // isNull is true for a missing tarih and for an explicit null alike. A closed record
            // sent without a date therefore reopens, while the ayrilmaZamani written by leave
            // stays.
            if (e.optBoolean("ayrildi") && c.body.isNull("tarih")) { // "Ayrılmayı geri al": the record opens again
                e.remove("ayrilmaTarihi");
                save(c, "calisanlar", e.put("ayrildi", false));
                return ok();
            }
            if (e.optBoolean("ayrildi")) throw new Err(409, "CALISAN: Bu kayıt zaten kapalı");
            // ayrilmaTarihi is the stated date, or Util.day of now without one. leave then adds
            // ayrilmaZamani as the time of this call.
            e.put("ayrilmaTarihi", c.body.isNull("tarih") ? Util.day(Util.now()) : c.str("tarih"));
            leave(c, e);
            return ok();
        });

        // ── courier: ads, listings ──
        put("reklam_izlendi", c -> {
            String tel = c.tel();
            JSONObject ad = needRow(c, "reklamlar", c.body.optLong("reklam"), "Reklam bulunamadı");
            // sure must reach the ad's sureSn, 15 when unset, so sure 14 on such an ad gives 400.
            if (c.body.optInt("sure") < ad.optInt("sureSn", 15)) throw new Err(400, "Reklam sonuna kadar izlenmedi");
            String today = Util.day(Util.now());
            // One paid watch per ad per day: an earlier watch of this ad whose zaman falls on
            // today's Util.day gives 409.
            for (JSONObject w : Util.children(c.store.obj("reklamAyarlari/" + tel + "/izlemeler")))
                if (w.optLong("reklam") == ad.optLong("id") && Util.day(w.optLong("zaman")).equals(today)) throw new Err(409, "Bu reklamı bugün izlediniz");
            double earned = ad.optDouble("kazanc", 0);
            // An ad with kalan pays only while kalan covers kazanc. kalan 0.5 and kazanc 0.3 leave
            // 0.2, and the next watch is refused since 0.2 < 0.3. An ad without kalan has no cap
            // here.
            if (ad.has("kalan") && ad.optDouble("kalan") < earned) throw new Err(409, "Reklamın bütçesi doldu");
            c.store.set("reklamAyarlari/" + tel + "/izlemeler/" + c.store.pushKey(), Util.o("reklam", ad.optLong("id"), "zaman", Util.now(), "kazanc", earned, "baslik", ad.optString("baslik")));
            if (ad.has("kalan")) save(c, "reklamlar", ad.put("kalan", ad.optDouble("kalan") - earned));
            return CourierRpcs.adSettings(c, tel);
        });
        put("paket_ilani_basvur", c -> {
            String tel = c.tel();
            JSONObject l = needRow(c, "paket_ilanlari", c.body.optLong("ilan"), "İlan bulunamadı");
            // Applying needs an acik listing and no entry for its firm under the courier's
            // engeller node. The path is keyed by tel, so applying again rewrites it with durum
            // bekliyor.
            if (!l.optString("durum").equals("acik")) throw new Err(409, "Bu ilan artık açık değil");
            if (c.store.obj("engeller/" + tel).has(l.optString("firma"))) throw new Err(403, "ENGEL: Bu işletme sizi engellemiş");
            c.store.set("tablolar/paket_ilanlari/" + l.optLong("id") + "/basvurular/" + tel, Util.o("durum", "bekliyor", "zaman", Util.now(), "adSoyad", account(c, tel).optString("adSoyad")));
            return ok();
        });
        put("paket_ilani_basvuru_geri_al", c -> {
            String tel = c.tel();
            JSONObject l = needRow(c, "paket_ilanlari", c.body.optLong("ilan"), "İlan bulunamadı");
            // The chosen courier cannot withdraw; for anyone else the path is cleared, with no
            // check that an application exists.
            if (tel.equals(l.optString("secilen"))) throw new Err(409, "Seçildiğiniz ilandan başvuru geri alınamaz; bırakma talebi gönderin");
            c.store.set("tablolar/paket_ilanlari/" + l.optLong("id") + "/basvurular/" + tel, null);
            return ok();
        });
        put("paket_ilani_resim_yukle", c -> {
            String tel = c.tel(), kind = c.need("tur");
            JSONObject l = needRow(c, "paket_ilanlari", c.body.optLong("ilan"), "İlan bulunamadı");
            // Only the chosen courier may upload, and matches needs the whole tur to be alis,
            // teslim or fis, so "fisx" gives 400. Each kind has one path, so a later upload of
            // that kind replaces the earlier one.
            if (!tel.equals(l.optString("secilen"))) throw new Err(403, "Permission denied: bu paket sizde değil");
            if (!kind.matches("alis|teslim|fis")) throw new Err(400, "Bilinmeyen resim türü");
            if (!c.need("resim").startsWith("data:image/")) throw new Err(400, "Resim okunamadı");
            c.store.set("tablolar/paket_ilanlari/" + l.optLong("id") + "/resimler/" + kind, c.str("resim"));
            return ok();
        });

        // ── courier: firms and tasks ──
        put("kurye_gorevlerim", c -> {
            String tel = c.tel();
            JSONArray tasks = new JSONArray(), firms = new JSONArray();
            for (String f : firmsOf(c, tel)) {
                boolean pool = c.store.get("firmalar/" + f) == null && c.store.get("araciKurumlar/" + f) != null;
                JSONObject k = c.store.obj(CourierRpcs.courierNode(c, f, tel));
                JSONArray jobs = k.optJSONArray("gorevler") != null ? k.optJSONArray("gorevler") : new JSONArray();
                // no is the 1-based position of the group, and calisma is ana only for the firm
                // firmOf returns. bekliyor is true while any change row for this firm and tel is
                // pending.
                tasks.put(Util.o("grup", f, "grupAd", firmName(c, f), "no", tasks.length() + 1, "mesaide", k.optBoolean("mesaideMi"),
                        "grupAraci", pool, "calisma", f.equals(firmOf(c, tel)) ? "ana" : "yan", "hedefTur", pool ? "araci" : "firma", "hedefAd", firmName(c, f),
                        "tur", "kurye", "isler", jobs, "bekliyor", !rows(c, "gorev_degisiklikleri", r -> f.equals(r.optString("firma")) && tel.equals(r.optString("tel")) && r.optString("durum").equals("bekliyor")).isEmpty()));
                firms.put(Util.o("kod", f, "ad", firmName(c, f), "araci", pool));
            }
            JSONObject own = c.store.obj("kuryeProfilleri/" + tel + "/esnaf");
            // kendi is added only while esnaf acik is true and is not put in firms, so it does not
            // use up kalanHak. Two firms plus an open business give three groups and kalanHak 1.
            if (own.optBoolean("acik")) tasks.put(Util.o("grup", "kendi", "grupAd", own.optString("unvan", "Kendi işim"), "tur", "kurye", "calisma", "kendi", "hedefTur", "kendi", "isler", new JSONArray(), "bekliyor", false));
            return Util.o("gorevler", tasks, "firmalar", firms, "kalanHak", Math.max(0, TASK_LIMIT - firms.length()), "sinir", TASK_LIMIT);
        });
        put("kurye_gorevden_cik", c -> {
            String tel = c.tel(), group = c.need("grup");
            if (group.equals("kendi")) {
                c.store.set("kuryeProfilleri/" + tel + "/esnaf/acik", false);
                return ok();
            }
            if (!firmsOf(c, tel).contains(group)) throw new Err(404, "Bu görev sizde değil");
            String node = CourierRpcs.courierNode(c, group, tel);
            c.store.set(node, null);
            // When the node path holds /kuryeler/, this also clears the tel's /yanKuryeler/ entry
            // at that firm. A path without that segment is simply cleared again.
            c.store.set(node.replace("/kuryeler/", "/yanKuryeler/"), null);
            // leave runs before the eskiFirmalar write below, so that write reads back the katilma
            // leave stored and keeps it alongside the new ayrilma.
            for (JSONObject e : rows(c, "calisanlar", r -> group.equals(r.optString("firma")) && tel.equals(r.optString("tel")) && !r.optBoolean("ayrildi"))) leave(c, e);
            if (group.equals(firmOf(c, tel))) c.store.set("basvurular/" + tel + "/firmaKodu", null);
            for (String line : new String[]{"yanFirmalar", "hat2YanFirmalar", "hat3YanFirmalar"}) c.store.set("basvurular/" + tel + "/" + line + "/" + group, null);
            c.store.set("eskiFirmalar/" + tel + "/" + group, Util.o("ayrilma", Util.now(), "katilma", c.store.obj("eskiFirmalar/" + tel + "/" + group).opt("katilma")));
            return ok().put("firma", group).put("firmaAdi", firmName(c, group));
        });
        put("gorev_degisikliklerim", c -> {
            String tel = c.tel();
            JSONArray out = new JSONArray();
            for (JSONObject r : rows(c, "gorev_degisiklikleri", r -> tel.equals(r.optString("tel")) && r.optString("durum").equals("bekliyor")))
                out.put(Util.o("id", r.optLong("id"), "firma", r.optString("firma"), "firmaAdi", firmName(c, r.optString("firma")), "gorevler", r.optJSONArray("gorevler")));
            return out;
        });
        put("gorev_degisikligi_yanitla", c -> {
            String tel = c.tel();
            JSONObject r = needRow(c, "gorev_degisiklikleri", c.body.optLong("id"), "ISTEK: Değişiklik bulunamadı");
            // Only the tel the change was sent to may answer, and only while it is bekliyor, so a
            // second answer gets 409.
            if (!tel.equals(r.optString("tel")) || !r.optString("durum").equals("bekliyor")) throw new Err(409, "ISTEK: Bu değişiklik artık açık değil");
            boolean yes = c.body.optBoolean("kabul");
            // The decision is saved either way; only kabul copies the row's gorevler into the
            // firm's courier node.
            save(c, "gorev_degisiklikleri", r.put("durum", yes ? "kabul" : "red").put("kararZamani", Util.now()));
            if (yes) c.store.set(CourierRpcs.courierNode(c, r.optString("firma"), tel) + "/gorevler", r.optJSONArray("gorevler"));
            return ok();
        });
        put("eski_firmalarim", c -> {
            String tel = c.tel();
            List<String> now = firmsOf(c, tel);
            JSONObject old = c.store.obj("eskiFirmalar/" + tel);
            JSONArray out = new JSONArray();
            // Former firms are those in eskiFirmalar that firmsOf no longer returns. puan is the
            // tel's yildiz at that firm, or null without one.
            for (String f : old.keySet()) {
                if (now.contains(f)) continue;
                JSONObject r = c.store.obj("firmalar/" + f + "/degerlendirmeler/" + tel);
                out.put(Util.o("kod", f, "ad", firmName(c, f), "tur", firm(c, f).optString("profil", "firma"), "katilma", old.optJSONObject(f).opt("katilma"),
                        "ayrilma", old.optJSONObject(f).opt("ayrilma"), "puan", r.has("yildiz") ? r.opt("yildiz") : null));
            }
            return out;
        });
        put("araci_firmalar", c -> {
            String tel = c.tel();
            List<String> mine = firmsOf(c, tel);
            JSONArray out = new JSONArray();
            JSONObject pools = c.store.obj("araciKurumlar");
            for (String k : pools.keySet())
                out.put(Util.o("kod", k, "ad", pools.optJSONObject(k).optString("firmaAdi", pools.optJSONObject(k).optString("kurumAdi", k)), "bagli", mine.contains(k), "puan", CourierRpcs.firmScore(c, k)));
            return Util.o("aracilar", out);
        });
        put("kurye_destek_durumu", c -> {
            String tel = c.tel();
            JSONObject own = c.store.obj("kuryeProfilleri/" + tel + "/esnaf");
            JSONArray jobs = new JSONArray();
            // A request with isler gives one entry per job, and a job without durum takes the
            // request's. A request without isler gives one entry dated from its zaman.
            for (JSONObject r : rows(c, "destek_istekleri", r -> tel.equals(r.optString("tel")))) {
                for (JSONObject s : Util.children(r.optJSONObject("isler")))
                    jobs.put(Util.o("gun", s.optString("gun"), "bas", s.opt("bas"), "bit", s.opt("bit"), "durum", s.optString("durum", r.optString("durum")), "firmaAdi", firmName(c, r.optString("firma"))));
                if (r.optJSONObject("isler") == null) jobs.put(Util.o("gun", Util.day(r.optLong("zaman")), "durum", r.optString("durum"), "firmaAdi", firmName(c, r.optString("firma"))));
            }
            boolean pool = false;
            for (String f : firmsOf(c, tel)) pool |= c.store.get("araciKurumlar/" + f) != null;
            // acabilir is true once any esnaf record exists, and kendi only while it is acik.
            return Util.o("kendi", own.optBoolean("acik"), "acabilir", own.length() > 0, "araci", pool, "isler", jobs);
        });
        put("kurye_destek_basvur", c -> {
            String tel = c.tel(), f = findFirm(c, c.need("firma"));
            if (f == null) throw new Err(404, "ISTEK: Bu numarada işletme bulunamadı");
            // A pending request from this tel to the same firm gives 409, so this handler never
            // adds a second bekliyor request for that pair.
            if (!rows(c, "destek_istekleri", r -> f.equals(r.optString("firma")) && tel.equals(r.optString("tel")) && r.optString("durum").equals("bekliyor")).isEmpty())
                throw new Err(409, "ISTEK: Bu işletmeye bekleyen başvurunuz var");
            long id = insert(c, "destek_istekleri", Util.o("firma", f, "tel", tel, "adSoyad", account(c, tel).optString("adSoyad"), "durum", "bekliyor"));
            return ok().put("id", id).put("firmaAdi", firmName(c, f));
        });
        put("ilan_kabullerim", c -> {
            String tel = c.tel();
            JSONArray out = new JSONArray();
            JSONObject ads = c.store.obj("ilanlar");
            for (String id : ads.keySet()) {
                JSONObject a = ads.optJSONObject(id), mine = a.optJSONObject("basvurular") == null ? null : a.optJSONObject("basvurular").optJSONObject(tel);
                if (mine != null && mine.optString("durum").equals("kabul"))
                    out.put(Util.o("ilan", id, "firma", a.optString("firmaKodu"), "firmaAdi", firmName(c, a.optString("firmaKodu")), "ilkMesai", mine.optJSONObject("ilkMesai")));
            }
            return out;
        });
        put("ilan_kabulu_yanitla", c -> {
            String tel = c.tel(), id = c.need("ilan"), base = "ilanlar/" + id + "/basvurular/" + tel;
            JSONObject a = c.store.obj("ilanlar/" + id), mine = c.store.obj(base);
            // Only an application still in kabul can be answered; the answer moves it to onaylandi
            // or reddedildi, so a repeat gets 409.
            if (!mine.optString("durum").equals("kabul")) throw new Err(409, "ISTEK: Bu kabul artık açık değil");
            boolean yes = c.body.optBoolean("kabul");
            c.store.set(base + "/durum", yes ? "onaylandi" : "reddedildi");
            c.store.set(base + "/kararZamani", Util.now());
            String f = a.optString("firmaKodu");
            if (yes && !f.isEmpty()) {
                // main is decided before any write. A tel with no main firm joins as main under
                // firmaKodu and kuryeler; otherwise it joins under yanFirmalar and yanKuryeler. An
                // empty firmaKodu records only the decision.
                boolean main = firmOf(c, tel) == null;
                if (main) c.store.set("basvurular/" + tel + "/firmaKodu", f); else c.store.set("basvurular/" + tel + "/yanFirmalar/" + f, true);
                c.store.set("firmalar/" + f + "/" + (main ? "kuryeler/" : "yanKuryeler/") + tel + "/adSoyad", account(c, tel).optString("adSoyad"));
                c.store.set("firmalar/" + f + "/" + (main ? "kuryeler/" : "yanKuryeler/") + tel + "/katilma", Util.now());
                c.store.set("eskiFirmalar/" + tel + "/" + f + "/katilma", Util.now());
            }
            return ok();
        });
    }

    /** Closes the employee record and its open shift. */
    static void leave(Call c, JSONObject e) throws Exception {
        // Every open shift of the employee is closed, matched by calisan id and no bitis. dk is
        // whole minutes from baslangic by integer division, so 150000 ms gives 2.
        for (JSONObject v : rows(c, "vardiyalar", v -> v.optLong("calisan") == e.optLong("id") && !v.has("bitis")))
            save(c, "vardiyalar", v.put("bitis", Util.now()).put("dk", (Util.now() - v.optLong("baslangic")) / 60000).put("kapanis", "ayrilma"));
        save(c, "calisanlar", e.put("ayrildi", true).put("ayrilmaZamani", Util.now()));
        c.store.set("eskiFirmalar/" + e.optString("tel") + "/" + e.optString("firma"), Util.o("katilma", e.opt("baslama"), "ayrilma", Util.now()));
    }

    /** The tree path of one of the person's devices (own device = "benim"). */
    private static String device(Call c, String id) {
        if (id == null || id.isEmpty()) throw new Err(400, "Eksik alan: cihaz");
        if (c.store.get("cihazlar/" + c.uid() + "/" + id) == null) throw new Err(404, "Cihaz bulunamadı");
        return "cihazlar/" + c.uid() + "/" + id;
    }

    /**
     * An empty id gives 400. The device cap applies only to a new id: with 3 devices a fourth id
     * gives 409, while an existing id passes. A screen already listed by SCREEN_LIMIT other
     * devices also gives 409.
     */
    private static Object setUsages(Call c, String id, JSONArray usages) throws Exception {
        if (id == null || id.isEmpty()) throw new Err(400, "Eksik alan: cihaz");
        JSONObject devices = c.store.obj("cihazlar/" + c.uid());
        if (!devices.has(id) && devices.length() >= DEVICE_LIMIT) throw new Err(409, "En fazla " + DEVICE_LIMIT + " cihaz kullanılabilir; önce birini kaldırın");
        for (int i = 0; i < usages.length(); i++) {
            int used = 0;
            for (String d : devices.keySet()) if (!d.equals(id) && Util.contains(devices.optJSONObject(d).optJSONArray("kullanimlar"), usages.optString(i))) used++;
            if (used >= SCREEN_LIMIT) throw new Err(409, usages.optString(i) + " ekranı dolu (" + SCREEN_LIMIT + " cihaz)");
        }
        c.store.set("cihazlar/" + c.uid() + "/" + id + "/kullanimlar", usages);
        c.store.set("cihazlar/" + c.uid() + "/" + id + "/son", Util.now());
        return ok();
    }
}
