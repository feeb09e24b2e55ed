// Part of the stand-in for the app's backend: the business side's registration, profile, sections, home summary, notes, assistant, devices, suggestions and courier performance RPCs.
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Call;
import server.StubServer.Err;

/**
 * Firm fields added here: sahipTel, sahipUid, vergiNo, eposta, profil (business type), profiller [types], profilAdlari/&lt;tur&gt;{ad, kurye},
 * bolumler/&lt;bolum&gt; (true/false over the type's defaults), profilBilgileri (firma_profili_kaydet), belgeler/&lt;ad&gt;, kameralar/&lt;k&gt;{ad, adres},
 * odemeTakvimi/&lt;k&gt;{ad, tarih, tutar}, notlar/&lt;id&gt;{metin, tarih, tamam}, otomatik{acik, seviye, saat, talimat, siklik, islemler/&lt;push&gt;, sonOzet}.
 * Tables: sirket_cihazlari (with the courier side), oneriler, kurye_notlari {f, tel, hafta, deger}.
 */
final class ManagerRpcs extends Rpcs {
    /** Business types: code, name, sections open by default. */
    static final String[][] TYPES = {
            {"restoran", "Restoran / kafe", "siparisler,masa,urunler,whatsapp,calisanlar,stok,muhasebe"},
            {"market", "Market / mağaza", "siparisler,urunler,whatsapp,calisanlar,stok,muhasebe"},
            {"kurye_firma", "Kurye firması", "calisanlar,araclar,muhasebe"},
            {"uretim", "Üretim / atölye", "calisanlar,stok,muhasebe,makineler"},
            {"kiralama", "Araç / ekipman kiralama", "calisanlar,muhasebe,araclar,kiralama"},
            {"diger", "Diğer", "calisanlar,muhasebe"}};
    static final String[] SECTIONS = {"siparisler", "masa", "urunler", "whatsapp", "calisanlar", "stok", "muhasebe", "araclar", "makineler", "kiralama"};

    static void register() {
        // ── registration, profile, sections ──
        put("firma_kaydi_olustur", ManagerRpcs::registerFirm);
        put("isletme_profilim", c -> {
            String f = managed(c);
            JSONObject firm = firm(c, f);
            return Util.o("profil", firm.optString("profil", "restoran"), "firmaAdi", firmName(c, f), "kod", f, "firmaNo", firm.optString("firmaNo", f));
        });
        put("isletme_profillerim", c -> {
            String f = managed(c);
            return Util.o("profiller", profiles(c, f), "ana", firm(c, f).optString("anaFirmaKodu").isEmpty(), "turler", types());
        });
        put("isletme_profili_ekle", c -> {
            String f = managed(c), tur = c.need("profil");
            if (typeOf(tur) == null) throw new Err(400, "PROFIL: Bilinmeyen iş türü");
            JSONArray list = typeList(c, f);
            if (!Util.contains(list, tur)) list.put(tur);
            c.store.set("firmalar/" + f + "/profiller", list);
            c.store.set("firmalar/" + f + "/profilAdlari/" + tur, Util.o("ad", c.str("ad") != null ? c.str("ad") : typeOf(tur)[1], "kurye", c.body.optBoolean("kurye", true)));
            return Util.o("profiller", profiles(c, f));
        });
        put("isletme_profili_sil", c -> {
            String f = managed(c, c.str("f")), tur = c.need("kod");
            JSONArray list = typeList(c, f), out = new JSONArray();
            for (int i = 0; i < list.length(); i++) if (!tur.equals(list.optString(i))) out.put(list.optString(i));
            if (out.length() == 0) throw new Err(409, "PROFIL: İşletmenin en az bir profili kalmalı");
            c.store.set("firmalar/" + f + "/profiller", out);
            c.store.set("firmalar/" + f + "/profilAdlari/" + tur, null);
            if (tur.equals(firm(c, f).optString("profil"))) c.store.set("firmalar/" + f + "/profil", out.optString(0));
            return Util.o("profiller", profiles(c, f));
        });
        put("bolumlerim", c -> {
            String f = managed(c);
            JSONObject set = firm(c, f).optJSONObject("bolumler");
            JSONArray list = typeList(c, f), out = new JSONArray();
            List<String> defaults = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) if (typeOf(list.optString(i)) != null) defaults.addAll(List.of(typeOf(list.optString(i))[2].split(",")));
            for (String b : SECTIONS) out.put(Util.o("bolum", b, "acik", set != null && set.has(b) ? set.optBoolean(b) : defaults.contains(b)));
            return out;
        });
        put("firma_profili_kaydet", c -> {
            String f = managed(c);
            JSONObject veri = c.obj("veri");
            for (String k : veri.keySet()) {
                if (k.equals("firmaAdi") && veri.optString(k).trim().length() < 2) throw new Err(400, "PROFIL: Firma adı en az 2 harf olmalı");
                if (k.matches("firmaAdi|telefon|adres|merkez|mesaiYaricapi|teslimKaniti|musteriTakibi")) c.store.set("firmalar/" + f + "/" + k, veri.opt(k));
                else c.store.set("firmalar/" + f + "/profilBilgileri/" + k, veri.opt(k));
            }
            // the saved company profile, which the screen shows from then on
            return StubServer.RPCS.get("firma_profili").call(new Call(c.server, c.store, Util.o("kod", f), c.query, c.user));
        });
        put("isletme_belge_kaydet", c -> {
            String f = managed(c), ad = first(c.body, "ad", "belge");
            if (ad == null || !ad.matches("[A-Za-z0-9_]+")) throw new Err(400, "PROFIL: Geçersiz belge adı");
            String img = c.need("gorsel");
            c.store.set("firmalar/" + f + "/belgeler/" + ad, Util.o("gorsel", img, "zaman", Util.now()));
            return ok().put("belge", ad);
        });
        put("isletme_bul", c -> {
            c.uid();
            String f = findFirm(c, c.need("no"));
            if (f == null) throw new Err(404, "ARAMA: Bu numarada işletme bulunamadı");
            return Util.o("kod", f, "ad", firmName(c, f), "tur", firm(c, f).optString("profil", "restoran"));
        });

        // ── guide, assistant ──
        put("ogretici_durumum", c -> {
            List<String> keys = myKeys(c);
            boolean seen = false;
            for (String k : keys) seen |= account(c, k).optJSONObject("ogretici") != null && account(c, k).optJSONObject("ogretici").optBoolean("karsilama");
            List<String> firms = managedFirms(c);
            boolean auto = !firms.isEmpty() && firm(c, firms.get(0)).optJSONObject("otomatik") != null && firm(c, firms.get(0)).optJSONObject("otomatik").optBoolean("acik");
            if (!keys.isEmpty() && !seen) c.store.set("basvurular/" + keys.get(0) + "/ogretici/karsilama", true);
            return Util.o("karsilama", seen, "otomatik", auto);
        });
        put("otomatik_durumum", c -> autoStatus(c, managed(c)));
        put("otomatik_seviye", c -> {
            String f = managed(c), level = c.need("seviye");
            if (!level.matches("oneri|yari|tam")) throw new Err(400, "Bilinmeyen seviye: " + level);
            c.store.set("firmalar/" + f + "/otomatik/seviye", level);
            return autoStatus(c, f);
        });
        put("otomatik_ayarla", c -> {
            String f = managed(c);
            for (String k : new String[]{"acik", "saat", "talimat"}) if (c.body.has(k)) c.store.set("firmalar/" + f + "/otomatik/" + k, c.body.opt(k));
            autoLog(c, f, "ayar", c.body.optBoolean("acik") ? "Otomatik işlemler açıldı" : "Otomatik işlemler kapatıldı");
            return autoStatus(c, f);
        });
        put("otomatik_siklik", c -> {
            String f = managed(c);
            c.store.set("firmalar/" + f + "/otomatik/siklik", c.body.opt("siklik"));
            return autoStatus(c, f);
        });

        // ── home summary ──
        put("patron_ozeti", c -> {
            List<String> firms = managedFirms(c);
            String open = first(c.body, "f", "kod");
            if (open != null && !firms.contains(open)) throw new Err(403, "Permission denied: bu işletmenin yöneticisi değilsiniz");
            long today = startOfDay(Util.now());
            JSONArray out = new JSONArray();
            for (String f : firms) {
                JSONObject firm = firm(c, f);
                JSONArray cams = new JSONArray(), pays = new JSONArray(), stock = new JSONArray(), notes = new JSONArray();
                for (JSONObject k : Util.children(firm.optJSONObject("kameralar"))) cams.put(Util.o("ad", k.optString("ad"), "adres", k.optString("adres")));
                JSONObject plan = firm.optJSONObject("odemeTakvimi");
                if (plan != null) for (String k : plan.keySet()) {
                    JSONObject p = plan.optJSONObject(k);
                    long due = time(p.opt("tarih"), -1);
                    long left = due < 0 ? -1 : (startOfDay(due) - today) / 86400000L;
                    if (due >= 0 && left >= 0 && left <= 30) pays.put(Util.o("id", k, "ad", p.optString("ad"), "tarih", Util.day(due), "kalan", left, "tutar", p.opt("tutar")));
                }
                List<JSONObject> low = rows(c, "stok", r -> f.equals(r.optString("f")) && r.has("kritik") && r.optDouble("miktar", 0) <= r.optDouble("kritik"));
                for (JSONObject s : low) stock.put(Util.o("ad", s.optString("ad"), "miktar", s.opt("miktar"), "kritik", s.opt("kritik"), "birim", s.optString("birim", "")));
                JSONObject all = firm.optJSONObject("notlar");
                if (all != null) for (String k : all.keySet()) {
                    JSONObject n = all.optJSONObject(k);
                    if (n.optBoolean("tamam")) continue;
                    Object left = n.has("tarih") ? (Object) ((startOfDay(time(n.opt("tarih"), today)) - today) / 86400000L) : null;
                    notes.put(Util.o("id", Long.parseLong(k), "metin", n.optString("metin"), "tarih", n.opt("tarih"), "kalan", left));
                }
                out.put(Util.o("kod", f, "ad", firmName(c, f), "acik", f.equals(open != null ? open : firms.get(0)), "kameralar", cams, "odemeler", pays,
                        "stok", stock, "stokSayisi", rows(c, "stok", r -> f.equals(r.optString("f"))).size(), "notlar", notes));
            }
            return Util.o("bugun", Util.day(Util.now()), "firmalar", out);
        });
        put("vergi_takvimi", c -> {
            long from = time(c.str("bas"), startOfDay(Util.now())), to = from + c.body.optInt("gun", 30) * 86400000L;
            JSONArray out = new JSONArray();
            Calendar cal = Util.cal(from);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            // Monthly deadlines of the Turkish tax calendar (the day of the month each falls on).
            Object[][] monthly = {{"Muhtasar ve prim hizmet beyannamesi", 26}, {"KDV beyannamesi", 28}, {"Damga vergisi", 26}, {"SGK primi ödemesi", 31}};
            for (int m = 0; m < 3; m++) {
                for (Object[] d : monthly) {
                    Calendar due = (Calendar) cal.clone();
                    due.set(Calendar.DAY_OF_MONTH, Math.min((Integer) d[1], due.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    long t = due.getTimeInMillis();
                    if (t >= from && t < to) out.put(Util.o("ad", d[0], "tarih", Util.day(t), "kalan", (t - from) / 86400000L));
                }
                cal.add(Calendar.MONTH, 1);
            }
            List<JSONObject> sorted = new ArrayList<>();
            for (int i = 0; i < out.length(); i++) sorted.add(out.getJSONObject(i));
            sorted.sort(Comparator.comparing((JSONObject o) -> o.optString("tarih")));
            return Util.array(sorted);
        });
        put("patron_notu_kaydet", c -> {
            String f = managed(c), text = c.str("metin") == null ? "" : c.str("metin").trim();
            if (text.isEmpty()) throw new Err(400, "Not boş olamaz");
            long id = c.body.isNull("id") || !c.body.has("id") ? c.store.nextId("notlar") : c.body.optLong("id");
            c.store.set("firmalar/" + f + "/notlar/" + id, Util.o("metin", text, "tarih", c.body.isNull("tarih") ? null : c.str("tarih"), "zaman", Util.now()));
            return ok().put("id", id);
        });
        put("patron_notu_sil", c -> {
            String f = managed(c);
            c.store.set("firmalar/" + f + "/notlar/" + c.body.optLong("id"), null);
            return ok();
        });
        put("patron_notu_isaretle", c -> {
            String id = first(c.body, "id", "not");
            if (id == null) throw new Err(400, "Eksik alan: id");
            String f = managed(c);
            if (c.store.get("firmalar/" + f + "/notlar/" + id) == null) throw new Err(404, "Not bulunamadı");
            c.store.set("firmalar/" + f + "/notlar/" + id + "/tamam", c.body.optBoolean("tamam"));
            return ok();
        });

        // ── company devices (shared phones, handheld and warehouse terminals) ──
        put("sirket_cihazlarim", c -> {
            String f = managed(c, first(c.body, "f", "kod"));
            JSONArray out = new JSONArray();
            for (JSONObject d : rows(c, "sirket_cihazlari", r -> f.equals(r.optString("firma"))))
                out.put(Util.o("id", d.optLong("id"), "ad", d.optString("ad"), "tur", d.optString("tur"), "aktif", d.optBoolean("aktif", true),
                        "anonim", d.optBoolean("anonim"), "sonKullanici", d.optString("sonKullanici", null), "cihazAdi", d.optString("model", null),
                        "kod", d.optString("baglantiKodu", null), "bagli", d.has("anahtar")));
            return out;
        });
        put("sirket_cihazi_ekle", c -> addDevice(c, null));
        put("el_terminali_ekle", c -> addDevice(c, "el"));
        put("depo_terminali_ekle", c -> addDevice(c, "depo"));
        put("sirket_cihazi_ayarla", c -> {
            JSONObject d = needRow(c, "sirket_cihazlari", c.body.optLong("cihaz"), "Cihaz bulunamadı");
            managed(c, d.optString("firma"));
            switch (c.need("islem")) {
                case "kod": d.put("baglantiKodu", c.store.randomDigits(6)).remove("anahtar"); break;
                case "aktif": d.put("aktif", c.body.optBoolean("deger")); break;
                case "anonim": d.put("anonim", c.body.optBoolean("deger")); break;
                default: throw new Err(400, "Bilinmeyen işlem: " + c.str("islem"));
            }
            save(c, "sirket_cihazlari", d);
            return ok().put("kod", d.optString("baglantiKodu", null));
        });
        put("el_terminali_sil", c -> {
            JSONObject d = needRow(c, "sirket_cihazlari", c.body.optLong("id"), "Cihaz bulunamadı");
            managed(c, d.optString("firma"));
            c.store.set("tablolar/sirket_cihazlari/" + d.optLong("id"), null);
            return ok();
        });

        // ── feature suggestions ──
        put("ozellik_onerilerim", c -> {
            List<String> keys = myKeys(c);
            List<JSONObject> list = newest(c, "oneriler", r -> keys.contains(r.optString("tel")) && !r.optString("durum").equals("geriAlindi"));
            JSONArray out = new JSONArray();
            for (JSONObject r : list) out.put(Util.o("id", r.optLong("id"), "konu", r.opt("konu"), "metin", r.optString("metin"),
                    "durum", r.optString("durum"), "zaman", r.optLong("zaman"), "yanit", r.opt("yanit")));
            return out;
        });
        put("ozellik_oner", c -> {
            List<String> keys = myKeys(c);
            String text = c.str("metin") == null ? "" : c.str("metin").trim();
            if (text.length() < 3 && c.str("konu") == null) throw new Err(400, "Önerinizi birkaç kelimeyle yazın");
            long id = insert(c, "oneriler", Util.o("tel", keys.isEmpty() ? c.uid() : keys.get(0), "metin", text, "konu", c.str("konu"), "arama", c.str("arama"), "durum", "yeni"));
            return ok().put("id", id);
        });
        put("ozellik_onerisini_geri_al", c -> {
            JSONObject r = needRow(c, "oneriler", c.body.optLong("oneri"), "Öneri bulunamadı");
            if (!myKeys(c).contains(r.optString("tel"))) throw new Err(403, "Permission denied: bu öneri sizin değil");
            save(c, "oneriler", r.put("durum", "geriAlindi"));
            return ok();
        });

        // ── couriers seen from the firm ──
        put("firma_degerlendirmeleri_oku", c -> {
            String f = managed(c);
            JSONArray list = new JSONArray();
            double sum = 0;
            List<JSONObject> all = Util.children(c.store.obj("firmalar/" + f + "/degerlendirmeler"));
            all.sort(Comparator.comparingLong((JSONObject r) -> r.optLong("zaman")).reversed());
            for (JSONObject r : all) {
                sum += r.optDouble("yildiz", 0);
                list.put(Util.o("yildiz", r.optInt("yildiz"), "zaman", r.opt("zaman"), "yorum", r.optString("yorum")));
            }
            return Util.o("yorumlar", list, "ortalama", all.isEmpty() ? null : Math.round(sum / all.size() * 10) / 10.0, "adet", all.size());
        });
        put("kurye_performanslari", c -> {
            String f = managed(c, c.str("kod"));
            JSONArray out = new JSONArray();
            String week = Util.weekOf(Util.now());
            for (String tel : couriersOf(c, f)) {
                JSONObject acc = account(c, tel), perf = courierScore(c, tel);
                List<JSONObject> note = rows(c, "kurye_notlari", r -> f.equals(r.optString("f")) && tel.equals(r.optString("tel")) && week.equals(r.optString("hafta")));
                out.put(Util.o("tel", tel, "ad", acc.optString("adSoyad", tel), "rol", c.store.get("firmalar/" + f + "/kuryeler/" + tel) != null ? "kurye" : "yanKurye",
                        "kuryeNo", acc.optString("kisiNo", ""), "puan", perf.optInt("puan"), "mesaiGec", perf.opt("mesaiGec"), "paketGec", perf.opt("paketGec"),
                        "donusGec", perf.opt("donusGec"), "not", note.isEmpty() ? null : note.get(0).opt("deger")));
            }
            return out;
        });
        put("kurye_performans_notu_yaz", c -> {
            String f = managed(c, c.str("kod")), tel = Util.digits(c.need("t"));
            int value = c.body.optInt("deger");
            if (value < -5 || value > 5) throw new Err(400, "Not -5..+5 olmalı");
            String week = Util.weekOf(Util.now());
            for (JSONObject r : rows(c, "kurye_notlari", r -> f.equals(r.optString("f")) && tel.equals(r.optString("tel")) && week.equals(r.optString("hafta"))))
                c.store.set("tablolar/kurye_notlari/" + r.optLong("id"), null);
            String perfKey = "performansOlaylari/" + tel + "/not_" + f + "_" + week;
            c.store.set(perfKey, value == 0 ? null : Util.o("zaman", Util.now(), "firma", f, "tur", "not", "deger", value));
            if (value != 0) insert(c, "kurye_notlari", Util.o("f", f, "tel", tel, "hafta", week, "deger", value));
            return ok();
        });
        put("hakedis_ozeti", c -> {
            String tel = Util.digits(first(c.body, "tel", "kurye"));
            boolean own = myKeys(c).contains(tel);
            String f = c.str("f");
            if (!own) {
                List<String> firms = managedFirms(c);
                f = null;
                for (String x : firms) if (firmsOf(c, tel).contains(x)) { f = x; break; }
                if (f == null) throw new Err(403, "Permission denied: bu kurye işletmenizde değil");
            }
            return earnings(c, tel, f);
        });
        put("mudur_atamasi_kabul", c -> managerInvite(c, true));
        put("mudur_atamasi_reddet", c -> managerInvite(c, false));
    }

    // ── helpers ──

    private static Object registerFirm(Call c) throws Exception {
        String uid = c.uid(), email = c.email();
        String tel = Util.digits(c.str("telefon")), name = c.str("firma_adi") == null ? "" : c.str("firma_adi").trim();
        String tax = Util.digits(c.str("vergi_no"));
        if (name.length() < 2) throw new Err(400, "KAYIT: Firma adı en az 2 harf olmalı");
        if (tax.length() != 10) throw new Err(400, "KAYIT: Vergi numarası 10 haneli olmalı");
        String key = tel.isEmpty() ? uid : tel;
        JSONObject acc = account(c, key);
        if (acc.length() > 0 && !uid.equals(acc.optString("uid"))) throw new Err(409, "KAYIT: Bu telefon numarasıyla başka bir hesap var");
        for (String f : c.store.obj("firmalar").keySet())
            if (tax.equals(c.store.obj("firmalar/" + f).optString("vergiNo")) && !uid.equals(c.store.obj("firmalar/" + f).optString("sahipUid")))
                throw new Err(409, "KAYIT: Bu vergi numarasıyla kayıtlı bir işletme var");
        String code = acc.optString("firmaKodu");
        if (code.isEmpty() || c.store.get("firmalar/" + code) == null) {
            do code = c.store.randomDigits(6); while (c.store.get("firmalar/" + code) != null);
            c.store.set("firmalar/" + code, Util.o("firmaAdi", name, "firmaNo", code, "durum", "aktif", "sahipTel", key, "sahipUid", uid,
                    "vergiNo", tax, "eposta", email, "telefon", tel, "kayitZamani", Util.now(), "profil", "restoran", "profiller", new JSONArray().put("restoran")));
        }
        String base = "basvurular/" + key;
        c.store.set(base + "/uid", uid);
        c.store.set(base + "/rol", "patron");
        c.store.set(base + "/firmaKodu", code);
        c.store.set(base + "/firmaAdi", name);
        c.store.set(base + "/onayDurumu", "onaylandi");
        for (String[] kv : new String[][]{{"adSoyad", c.str("ad_soyad")}, {"telefon", tel}, {"eposta", c.str("eposta") != null ? c.str("eposta").trim().toLowerCase() : email}})
            if (kv[1] != null && !kv[1].isEmpty() && acc.optString(kv[0]).isEmpty()) c.store.set(base + "/" + kv[0], kv[1]);
        return ok().put("firmaKodu", code).put("kod", code).put("firmaAdi", name);
    }

    static String[] typeOf(String code) {
        for (String[] t : TYPES) if (t[0].equals(code)) return t;
        return null;
    }

    static JSONArray types() throws Exception {
        JSONArray out = new JSONArray();
        for (String[] t : TYPES) out.put(Util.o("profil", t[0], "ad", t[1]));
        return out;
    }

    static JSONArray typeList(Call c, String f) throws Exception {
        JSONArray a = firm(c, f).optJSONArray("profiller");
        return a != null ? new JSONArray(a.toString()) : new JSONArray().put(firm(c, f).optString("profil", "restoran"));
    }

    static JSONArray profiles(Call c, String f) throws Exception {
        JSONArray list = typeList(c, f), out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            String t = list.optString(i);
            JSONObject named = c.store.obj("firmalar/" + f + "/profilAdlari/" + t);
            out.put(Util.o("kod", t, "profil", t, "ad", named.optString("ad", typeOf(t) == null ? t : typeOf(t)[1]), "kurye", named.optBoolean("kurye", true)));
        }
        return out;
    }

    static JSONObject autoStatus(Call c, String f) throws Exception {
        JSONObject a = c.store.obj("firmalar/" + f + "/otomatik");
        List<JSONObject> log = Util.children(a.optJSONObject("islemler"));
        log.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("zaman")).reversed());
        return Util.o("acik", a.optBoolean("acik"), "seviye", a.optString("seviye", "oneri"), "saat", a.opt("saat"), "talimat", a.opt("talimat"),
                "siklik", a.opt("siklik"), "islemler", Util.array(log.subList(0, Math.min(50, log.size()))), "sonOzet", a.opt("sonOzet"));
    }

    /** Records what the assistant did by itself. */
    static void autoLog(Call c, String f, String kind, String text) throws Exception {
        c.store.set("firmalar/" + f + "/otomatik/islemler/" + c.store.pushKey(), Util.o("zaman", Util.now(), "tur", kind, "aciklama", text));
        c.store.set("firmalar/" + f + "/otomatik/sonOzet", text);
    }

    private static Object addDevice(Call c, String kind) throws Exception {
        String f = managed(c, first(c.body, "f", "firma", "kod"));
        String tur = kind != null ? kind : c.str("tur") != null ? c.str("tur") : "garson";
        long n = rows(c, "sirket_cihazlari", r -> f.equals(r.optString("firma"))).size() + 1;
        String name = first(c.body, "ad");
        JSONObject d = Util.o("firma", f, "ad", name != null ? name : "Cihaz " + n, "tur", tur, "aktif", true, "anonim", c.body.optBoolean("anonim"),
                "baglantiKodu", c.store.randomDigits(6));
        long id = insert(c, "sirket_cihazlari", d);
        return ok().put("id", id).put("kod", d.optString("baglantiKodu"));
    }

    /** Phones of a firm's couriers (main and side couriers). */
    static List<String> couriersOf(Call c, String f) {
        List<String> out = new ArrayList<>(c.store.obj("firmalar/" + f + "/kuryeler").keySet());
        for (String t : c.store.obj("firmalar/" + f + "/yanKuryeler").keySet()) if (!out.contains(t)) out.add(t);
        JSONObject all = c.store.obj("basvurular");
        for (String t : all.keySet()) if (!out.contains(t) && all.optJSONObject(t).optString("rol", "kurye").equals("kurye") && firmsOf(c, t).contains(f)) out.add(t);
        return out;
    }

    /** The 90-day score (0..100, see kurye_performansim) with the delay counts. */
    static JSONObject courierScore(Call c, String tel) throws Exception {
        long since = Util.now() - 90L * 24 * 3600 * 1000;
        double score = 10, notes = 0;
        int nNotes = 0;
        JSONObject mesai = Util.o("adet", 0, "dk", 0), paket = Util.o("adet", 0, "dk", 0), donus = Util.o("adet", 0, "dk", 0);
        for (JSONObject e : Util.children(c.store.obj("performansOlaylari/" + tel))) {
            if (e.optLong("zaman") < since) continue;
            double dk = e.optDouble("dk", 0);
            switch (e.optString("tur")) {
                case "mesaiGelmedi": score -= 0.5; break;
                case "mesaiGecKaldi": score -= Math.min(0.5, 0.003 * dk); add(mesai, dk); break;
                case "paketGecKaldi": score -= Math.min(0.5, 0.003 * dk); add(paket, dk); break;
                case "gecDonus": score -= Math.min(0.5, 0.003 * dk); add(donus, dk); break;
                case "paketReddi": score -= 0.1; break;
                case "zamanindaTeslim": case "mesaiGunu": score += 0.001; break;
                case "ekMesai": score += 0.0005 * dk; break;
                case "not": notes += e.optDouble("deger", 0); nNotes++; break;
                default: break;
            }
        }
        if (nNotes > 0) score *= 1 + notes / nNotes / 100;
        return Util.o("puan", (int) Math.round(Math.max(0, Math.min(10, score)) * 10), "mesaiGec", mesai, "paketGec", paket, "donusGec", donus);
    }

    private static void add(JSONObject o, double dk) throws Exception { o.put("adet", o.optInt("adet") + 1).put("dk", o.optInt("dk") + (int) Math.round(dk)); }

    /** A courier's work today, this week, this month and this pay period (from the 1st): shift time, packages, saved earnings. */
    static JSONObject earnings(Call c, String tel, String only) throws Exception {
        long now = Util.now(), day = startOfDay(now), week = time(Util.weekOf(now), day);
        Calendar m = Util.cal(day);
        m.set(Calendar.DAY_OF_MONTH, 1);
        long month = m.getTimeInMillis();
        long[] starts = {day, week, month, month};
        String[] names = {"gun", "hafta", "ay", "donem"};
        long[] work = new long[4];
        int[] packages = new int[4];
        for (String f : firmsOf(c, tel)) {
            if (only != null && !only.equals(f)) continue;
            for (JSONObject s : Util.children(c.store.obj(CourierRpcs.courierNode(c, f, tel) + "/mesaiGecmisi"))) {
                long b = s.optLong("baslangic"), e = s.optLong("bitis", now);
                for (int i = 0; i < 4; i++) if (e > starts[i]) work[i] += e - Math.max(b, starts[i]);
            }
            for (JSONObject p : Util.children(c.store.obj("firmalar/" + f + "/paketGecmisi"))) {
                if (!tel.equals(p.optString("kuryeTel")) || !"teslimEdildi".equals(p.optString("durum"))) continue;
                long t = p.optLong("teslimZamani", p.optLong("zaman"));
                for (int i = 0; i < 4; i++) if (t >= starts[i]) packages[i]++;
            }
        }
        JSONObject out = new JSONObject();
        for (int i = 0; i < 4; i++) out.put(names[i], Util.o("mesaiMs", work[i], "paket", packages[i]));
        return out;
    }

    private static Object managerInvite(Call c, boolean accept) throws Exception {
        List<String> keys = myKeys(c);
        long id = c.body.optLong("id");
        JSONObject r = needRow(c, "mudur_atamalari", id, "Davet bulunamadı");
        if (!keys.contains(r.optString("tel")) || !r.optString("durum").equals("davet")) throw new Err(409, "Bu davet artık açık değil");
        save(c, "mudur_atamalari", r.put("durum", accept ? "kabul" : "red").put("kararZamani", Util.now()));
        if (accept) c.store.set("firmalar/" + r.optString("firma") + "/mudurler/" + r.optString("tel"), Util.o("zaman", Util.now(), "adSoyad", account(c, r.optString("tel")).optString("adSoyad")));
        return ok().put("firma", r.optString("firma")).put("firmaAdi", firmName(c, r.optString("firma")));
    }
}
