// Part of the stand-in for the app's backend: the courier side's account, home, shift, performance, profile, job-type, ad and company-device RPCs.
package server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Call;
import server.StubServer.Err;

final class CourierRpcs extends Rpcs {
    /** The job-type catalogue (tur, ad, aciklama, meslekler) unless katalog/isTurleri holds one. */
    static final String[][] JOB_TYPES = {
            {"kurye", "Kurye", "Paket dağıtımı, mesai ve sıra", "Moto kurye,Araçlı kurye,Bisikletli kurye,Yaya kurye"},
            {"sofor", "Şoför", "Araç kullanma, sevkiyat", "Şoför,Servis şoförü"},
            {"garson", "Garson / servis", "Masa siparişleri ve servis", "Garson,Komi"},
            {"mutfak", "Mutfak", "Sipariş hazırlama", "Aşçı,Aşçı yardımcısı,Bulaşıkçı"},
            {"kasa", "Kasa / satış", "Kasa ve ödeme alma", "Kasiyer"},
            {"depo", "Depo / reyon", "Stok, sevkiyat hazırlığı", "Depocu,Reyon görevlisi"},
            {"uretim", "Üretim", "Üretim hattı", "Üretim elemanı"},
            {"usta", "Usta / teknik", "Bakım ve teknik işler", "Usta,Teknisyen"},
            {"satis", "Satış / müşteri", "Satış ve müşteri ilişkileri", "Satış danışmanı"},
            {"temizlik", "Temizlik", "Temizlik görev listesi", "Temizlik görevlisi"},
            {"guvenlik", "Güvenlik", "Güvenlik görev listesi", "Güvenlik görevlisi"},
            {"buro", "Büro / ofis", "Ofis işleri", "Sekreter,Muhasebe elemanı"},
            {"diger", "Genel işçi / diğer", "Diğer işler", "Genel işçi"}};

    static void register() {
        // ── account, login gates ──
        put("kurye_kaydi_olustur", CourierRpcs::register_);
        put("kosul_durumum", c -> {
            String tel = c.tel();
            JSONObject out = new JSONObject(), terms = c.store.obj("kosullar"), accepted = account(c, tel).optJSONObject("kosulOnaylari");
            boolean all = true;
            for (String rol : terms.keySet()) {
                JSONObject t = new JSONObject(terms.optJSONObject(rol).toString());
                boolean ok = accepted != null && Util.same(accepted.opt(rol), t.opt("surum"));
                all &= ok;
                out.put(rol, t.put("onayli", ok).put("rol", rol));
            }
            return out.put("onayli", all);
        });
        put("kosullari_onayla", c -> {
            String tel = c.tel(), rol = c.need("rol");
            Object surum = c.store.obj("kosullar/" + rol).opt("surum");
            c.store.set("basvurular/" + tel + "/kosulOnaylari/" + rol, surum == null ? 1 : surum);
            return ok();
        });
        put("engel_durumum", c -> {
            String tel = c.tel();
            JSONArray bans = new JSONArray();
            JSONObject all = c.store.obj("engeller/" + tel);
            for (String f : all.keySet()) {
                JSONObject b = all.optJSONObject(f);
                if (b != null && (!b.has("bitis") || b.optLong("bitis") > Util.now()))
                    bans.put(new JSONObject(b.toString()).put("firma", f).put("firmaAdi", firmName(c, f)));
            }
            return new JSONObject().put("engelli", bans.length() > 0).put("engeller", bans);
        });
        put("yonetim_rollerim", c -> {
            String tel = c.tel(), uid = c.uid();
            JSONArray patron = new JSONArray(), mudur = new JSONArray();
            JSONObject all = c.store.obj("basvurular");
            for (String k : all.keySet()) {
                JSONObject a = all.optJSONObject(k);
                if (uid.equals(a.optString("uid")) && a.optString("rol").equals("patron") && !a.optString("firmaKodu").isEmpty())
                    patron.put(Util.o("firmaKodu", a.optString("firmaKodu"), "firmaAdi", firmName(c, a.optString("firmaKodu")), "onayDurumu", a.opt("onayDurumu")));
            }
            JSONObject firms = c.store.obj("firmalar");
            for (String f : firms.keySet())
                if (firms.optJSONObject(f).optJSONObject("mudurler") != null && firms.optJSONObject(f).optJSONObject("mudurler").has(tel))
                    mudur.put(Util.o("firmaKodu", f, "firmaAdi", firmName(c, f), "durum", "aktif"));
            for (JSONObject r : rows(c, "mudur_atamalari", r -> tel.equals(r.optString("tel")) && r.optString("durum").equals("davet")))
                mudur.put(Util.o("id", r.optLong("id"), "firmaKodu", r.optString("firma"), "firmaAdi", firmName(c, r.optString("firma")), "durum", "davet"));
            return new JSONObject().put("patron", patron).put("mudur", mudur);
        });
        put("mudur_gun_kodum", c -> dayCode(c, "mudur"));
        put("patron_gun_kodum", c -> dayCode(c, "patron"));
        put("mudur_kodu_dogrula", c -> {
            String tel = c.tel(), code = c.str("kod");
            String day = Util.day(Util.now());
            JSONObject firms = c.store.obj("firmalar");
            for (String f : firms.keySet())
                if (role(c, tel, f).equals("mudur") && code != null && code.trim().equals(firms.optJSONObject(f).optJSONObject("gunKodlari") == null ? null
                        : firms.optJSONObject(f).optJSONObject("gunKodlari").optString(day)))
                    return ok().put("firma", f);
            throw new Err(400, "Kod hatalı");
        });
        put("telefon_degisikligi_iste", c -> {
            String tel = c.tel();
            JSONObject row = new JSONObject(c.body.toString()).put("tel", tel).put("durum", "bekliyor");
            return ok().put("id", insert(c, "telefon_degisiklikleri", row));
        });
        put("uygulama_surumu", c -> {
            JSONObject v = c.store.obj("uygulamaSurumleri/" + String.valueOf(c.str("paket")).replace('.', '_'));
            if (v.length() == 0) return new JSONObject();
            return new JSONObject(v.toString());
        });
        put("onemli_uyari_okundu", c -> {
            String tel = c.tel();
            JSONArray ids = c.arr("idler");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject r = row(c, "uyarilar", ids.optLong(i));
                if (r != null) c.store.set("tablolar/uyarilar/" + r.optLong("id") + "/okuyanlar/" + tel, Util.now());
            }
            return ok();
        });

        // ── home, offers ──
        put("calisan_ekranim", c -> {
            String tel = c.tel(), tur = c.str("tur");
            JSONArray out = new JSONArray();
            for (JSONObject r : rows(c, "calisanlar", r -> tel.equals(r.optString("tel")) && !r.optBoolean("ayrildi")
                    && (tur == null || tur.equals(r.optString("tur")) || Util.contains(r.optJSONArray("gorevler"), tur))))
                out.put(Util.o("id", r.optLong("id"), "firmaKodu", r.optString("firma"), "firmaAdi", firmName(c, r.optString("firma")),
                        "tur", r.optString("tur"), "gorevler", r.optJSONArray("gorevler") == null ? new JSONArray() : r.optJSONArray("gorevler")));
            return out;
        });
        put("kurye_ilan_modu_ayarla", c -> {
            String tel = c.tel();
            JSONObject mode = new JSONObject().put("acik", c.body.optBoolean("acik")).put("zaman", Util.now());
            if (c.str("kategori") != null) mode.put("aktifKategori", c.str("kategori"));
            c.store.set("basvurular/" + tel + "/ilanModu", mode);
            return mode;
        });
        put("gorev_tekliflerim", c -> {
            String tel = c.tel();
            List<JSONObject> list = rows(c, "gorev_teklifleri", r -> tel.equals(r.optString("tel")) && r.optString("durum", "bekliyor").equals("bekliyor"));
            for (JSONObject r : list) r.put("firmaAdi", firmName(c, r.optString("firma"))).put("veren", firmName(c, r.optString("firma")))
                    .put("isteyen", r.optString("isteyen", firmName(c, r.optString("firma")))).put("bas", r.opt("bas")).put("bit", r.opt("bit"));
            return answer(list);
        });
        put("gorev_teklifi_karar", c -> {
            String tel = c.tel();
            JSONObject offer = needRow(c, "gorev_teklifleri", c.body.optLong("id"), "ISTEK: Teklif bulunamadı");
            if (!tel.equals(offer.optString("tel")) || !offer.optString("durum", "bekliyor").equals("bekliyor")) throw new Err(409, "ISTEK: Bu teklif artık açık değil");
            boolean yes = c.body.optBoolean("kabul");
            offer.put("durum", yes ? "kabul" : "red").put("kararZamani", Util.now());
            save(c, "gorev_teklifleri", offer);
            if (yes) {
                JSONObject emp = employee(c, offer.optString("firma"), tel, offer.optString("tur", "diger"));
                JSONArray tasks = emp.optJSONArray("gorevler") != null ? emp.optJSONArray("gorevler") : new JSONArray();
                if (!offer.optString("yer").isEmpty() && !Util.contains(tasks, offer.optString("yer"))) tasks.put(offer.optString("yer"));
                save(c, "calisanlar", emp.put("gorevler", tasks));
                c.store.set("basvurular/" + tel + "/isTurleri/" + emp.optString("tur"), Util.o("onayli", true, "firmadan", true, "zaman", Util.now()));
            }
            return ok().put("yer", offer.optString("yer"));
        });
        put("kurye_mesai_teklifleri", c -> {
            String tel = c.tel();
            List<JSONObject> list = rows(c, "mesai_teklifleri", r -> tel.equals(r.optString("tel")) && r.optString("durum", "bekliyor").equals("bekliyor"));
            for (JSONObject r : list) {
                JSONObject v = r.optJSONObject("veri");
                String sum = r.optString("tur").equals("geciciCalisma") && v != null ? v.opt("bas") + " – " + v.opt("bit") + " geçici çalışma" : "Yeni mesai programı";
                r.put("firmaKodu", r.optString("firma")).put("firmaAdi", firmName(c, r.optString("firma"))).put("firma", firmName(c, r.optString("firma"))).put("ozet", r.optString("ozet", sum));
            }
            return answer(list);
        });
        put("kurye_teklif_yanitla", c -> {
            String tel = c.tel();
            JSONObject offer = needRow(c, "mesai_teklifleri", c.body.optLong("istek_id"), "ISTEK: Teklif bulunamadı");
            if (!tel.equals(offer.optString("tel")) || !offer.optString("durum", "bekliyor").equals("bekliyor")) throw new Err(409, "ISTEK: Bu teklif artık açık değil");
            boolean yes = c.body.optBoolean("kabul");
            save(c, "mesai_teklifleri", offer.put("durum", yes ? "kabul" : "red").put("kararZamani", Util.now()));
            if (yes) {
                String base = courierNode(c, offer.optString("firma"), tel) + "/mesaiProgrami";
                JSONObject veri = offer.optJSONObject("veri") != null ? offer.optJSONObject("veri") : new JSONObject();
                if (offer.optString("tur").equals("geciciCalisma")) {
                    JSONObject days = veri.optJSONObject("gunler") != null ? veri.optJSONObject("gunler") : new JSONObject();
                    for (String d : days.keySet()) c.store.set(base + "/" + d, days.opt(d));
                    c.store.set(base + "/gecici", Util.o("bas", veri.opt("bas"), "bit", veri.opt("bit")));
                } else {
                    c.store.set(base, veri.optJSONObject("program") != null ? veri.optJSONObject("program") : veri);
                }
            }
            return ok();
        });

        // ── performance ──
        put("kurye_performansim", c -> {
            String tel = c.tel();
            long since = Util.now() - 90L * 24 * 3600 * 1000;
            double score = 10;
            JSONArray delays = new JSONArray();
            List<JSONObject> events = Util.children(c.store.obj("performansOlaylari/" + tel));
            events.sort(Comparator.comparingLong((JSONObject e) -> e.optLong("zaman")).reversed());
            double notes = 0;
            for (JSONObject e : events) {
                if (e.optLong("zaman") < since) continue;
                String t = e.optString("tur");
                switch (t) {
                    case "mesaiGelmedi": score -= 0.5; break;
                    case "mesaiGecKaldi": case "gecDonus": case "paketGecKaldi": score -= Math.min(0.5, 0.003 * e.optDouble("dk", 0)); break;
                    case "paketReddi": score -= 0.1; break;
                    case "zamanindaTeslim": case "mesaiGunu": score += 0.001; break;
                    case "ekMesai": score += 0.0005 * e.optDouble("dk", 0); break;
                    case "not": notes += e.optDouble("deger", 0); break;
                    default: break;
                }
                if (t.equals("mesaiGelmedi") || t.equals("mesaiGecKaldi") || t.equals("gecDonus") || t.equals("paketGecKaldi"))
                    delays.put(Util.o("zaman", e.optLong("zaman"), "dk", e.optInt("dk"), "firma", firmName(c, e.optString("firma")), "tur", t));
            }
            // Managers' weekly notes (-1..1 each) move the score by at most 5 %.
            score *= 1 + Math.max(-0.05, Math.min(0.05, notes * 0.01));
            int puan = (int) Math.round(Math.max(0, Math.min(10, score)) * 10);
            JSONArray firms = new JSONArray();
            for (String f : firmsOf(c, tel)) firms.put(Util.o("kod", f, "ad", firmName(c, f), "puan", firmScore(c, f)));
            return new JSONObject().put("puan", puan).put("gecikmeler", delays).put("firmalar", firms);
        });
        put("firma_performanslari", c -> {
            JSONArray codes = c.arr("kodlar"), out = new JSONArray();
            for (int i = 0; i < codes.length(); i++) out.put(Util.o("kod", codes.optString(i), "puan", firmScore(c, codes.optString(i))));
            return out;
        });
        put("kurye_degerlendirmelerim", c -> ratingsOf(c, c.tel()));
        put("kurye_firma_degerlendir", c -> {
            String tel = c.tel(), f = c.need("firma");
            int stars = c.body.optInt("yildiz");
            if (stars < 1 || stars > 5) throw new Err(400, "En az 1 yıldız seçin");
            if (firm(c, f).length() == 0) throw new Err(404, "Firma bulunamadı");
            String comment = c.str("yorum") == null ? "" : c.str("yorum");
            c.store.set("firmalar/" + f + "/degerlendirmeler/" + tel, Util.o("yildiz", stars, "yorum", comment.length() > 500 ? comment.substring(0, 500) : comment,
                    "zaman", Util.now(), "kuryeAd", account(c, tel).optString("adSoyad")));
            return ratingsOf(c, tel);
        });
        put("kurye_firma_degerlendirmesini_sil", c -> {
            c.store.set("firmalar/" + c.need("firma") + "/degerlendirmeler/" + c.tel(), null);
            return ratingsOf(c, c.tel());
        });

        // ── shifts (couriers and employees) ──
        put("mesai_baslatma_kontrolu", c -> {
            String tel = c.tel(), f = c.need("f");
            double lat = Util.num(c.body.opt("lat"), Double.NaN), lng = Util.num(c.body.opt("lng"), Double.NaN);
            JSONObject best = null;
            for (JSONObject p : places(c, f, lat, lng)) if (c.str("yer") == null || c.str("yer").equals(p.optString("kod"))) { best = p; break; }
            JSONObject prog = c.store.obj(courierNode(c, f, tel) + "/mesaiProgrami/" + Util.dayName(Util.now()));
            JSONObject out = new JSONObject().put("program", prog.length() == 0 ? JSONObject.NULL : prog);
            if (best == null || Double.isNaN(lat)) return out.put("tamam", best == null && !Double.isNaN(lat)).put("konumHatasi", best != null).put("mesafe", JSONObject.NULL);
            double limit = firm(c, f).optDouble("mesaiYaricapi", 80) + Math.min(Util.num(c.body.opt("dogruluk"), 0), 50);
            boolean ok = best.optDouble("mesafe") <= limit;
            return out.put("tamam", ok).put("konumHatasi", !ok).put("mesafe", Math.round(best.optDouble("mesafe")))
                    .put("sinir", Math.round(limit)).put("yer", best.optString("kod")).put("yerAdi", best.optString("ad"));
        });
        put("mesai_yerleri", c -> {
            String tel = c.tel();
            double lat = Util.num(c.body.opt("lat"), Double.NaN), lng = Util.num(c.body.opt("lng"), Double.NaN);
            List<JSONObject> all = new ArrayList<>();
            for (String f : firmsOf(c, tel)) all.addAll(places(c, f, lat, lng));
            all.sort(Comparator.comparingDouble(p -> p.optDouble("mesafe", Double.MAX_VALUE)));
            return Util.array(all);
        });
        put("konum_hatasi_bildir", c -> {
            String tel = c.tel(), f = c.need("firma");
            JSONObject row = Util.o("tel", tel, "firma", f, "mesafe", c.body.opt("mesafe"), "dogruluk", c.body.opt("dogruluk"));
            long id = insert(c, "konum_hatalari", row);
            c.store.set("firmalar/" + f + "/olayLog/" + c.store.pushKey(), Util.o("zaman", Util.now(), "tur", "konumHatasi",
                    "kuryeAd", account(c, tel).optString("adSoyad"), "detay", "Mesai başlatma konumu " + c.body.opt("mesafe") + " m uzakta", "renk", "turuncu"));
            return ok().put("id", id);
        });
        put("mesaide_miyim", c -> {
            String tel = c.tel();
            for (String f : firmsOf(c, tel)) {
                JSONObject k = c.store.obj(courierNode(c, f, tel));
                if (k.optBoolean("mesaideMi")) return Util.o("mesaide", true, "firma", f, "zaman", k.opt("mesaiDurumZamani"));
            }
            for (JSONObject v : rows(c, "vardiyalar", v -> tel.equals(v.optString("tel")) && !v.has("bitis")))
                return Util.o("mesaide", true, "firma", v.optString("firma"), "zaman", v.optLong("baslangic"));
            return Util.o("mesaide", false);
        });
        put("mesai_programlarim", c -> {
            String tel = c.tel();
            JSONArray out = new JSONArray();
            int no = 0;
            for (String f : firmsOf(c, tel)) {
                JSONObject k = c.store.obj(courierNode(c, f, tel));
                JSONObject prog = k.optJSONObject("mesaiProgrami");
                if (prog == null) continue;
                out.put(Util.o("firmaKodu", f, "firmaAdi", firmName(c, f), "gorevli", k.optString("gorevYeri", null), "mesaiNo", ++no,
                        "kaynak", firmName(c, f), "ekMesailer", k.optJSONObject("ekMesailer") == null ? new JSONObject() : k.optJSONObject("ekMesailer"), "program", prog));
            }
            for (JSONObject e : rows(c, "calisanlar", r -> tel.equals(r.optString("tel")) && !r.optBoolean("ayrildi") && r.optJSONObject("program") != null))
                out.put(Util.o("firmaKodu", e.optString("firma"), "firmaAdi", firmName(c, e.optString("firma")), "gorevli", e.optString("tur"), "mesaiNo", ++no,
                        "kaynak", firmName(c, e.optString("firma")), "ekMesailer", new JSONObject(), "program", e.optJSONObject("program")));
            return out;
        });
        put("mesai_oturumlarim", c -> {
            String tel = c.tel();
            long since = Util.now() - c.body.optLong("gun", 120) * 24 * 3600 * 1000;
            List<JSONObject> out = new ArrayList<>();
            for (String f : firmsOf(c, tel)) {
                JSONObject hist = c.store.obj(courierNode(c, f, tel) + "/mesaiGecmisi");
                for (String key : hist.keySet()) {
                    JSONObject s = hist.optJSONObject(key);
                    if (s == null || s.optLong("baslangic") < since) continue;
                    String place = s.optString("gorevYeri", f);
                    out.add(new JSONObject(s.toString()).put("id", key).put("firmaKodu", f).put("yerler", new JSONArray().put(Util.o("kod", place))));
                }
            }
            for (JSONObject v : rows(c, "vardiyalar", v -> tel.equals(v.optString("tel")) && v.optLong("baslangic") >= since))
                out.add(new JSONObject(v.toString()).put("firmaKodu", v.optString("firma")).put("yerler", new JSONArray().put(Util.o("kod", v.optString("firma")))));
            out.sort(Comparator.comparingLong(s -> s.optLong("baslangic")));
            return Util.array(out);
        });
        put("calisan_mesailerim", c -> employeeShifts(c, c.tel(), c.body.optInt("gun", 60)));
        put("calisan_mesai", CourierRpcs::shiftEvent);
        put("calisan_vardiya_sifresi", c -> {
            String pin = c.need("sifre");
            JSONObject emp = needRow(c, "calisanlar", c.body.optLong("calisan"), "CALISAN: Çalışan kaydı bulunamadı");
            if (c.str("anahtar") != null) {
                // From a company device (no user session): only a first PIN, for staff of the device's firm.
                if (!device(c).optString("firma").equals(emp.optString("firma"))) throw new Err(403, "Permission denied: bu çalışan bu işletmenin değil");
                if (!emp.optString("sifre").isEmpty()) throw new Err(409, "CALISAN: Şifre zaten belirlenmiş; değiştirmek için kendi telefonunuzu kullanın");
            } else if (!c.tel().equals(emp.optString("tel")) && !role(c, c.tel(), emp.optString("firma")).matches("patron|mudur")) {
                throw new Err(403, "Permission denied: bu çalışan sizin değil");
            }
            if (!pin.matches("\\d{4}")) throw new Err(400, "CALISAN: Şifre 4 haneli olmalı");
            save(c, "calisanlar", emp.put("sifre", hash(emp.optLong("id") + ":" + pin)));
            return ok();
        });

        // ── profile ──
        put("kurye_profilim", c -> profile(c, c.str("kod") != null && !c.str("kod").isEmpty() ? Util.digits(c.str("kod")) : c.tel()));
        put("profil_ozetli", c -> {
            StubServer.Rpc source = StubServer.RPCS.get(c.need("tur"));
            if (source == null || c.need("tur").equals("profil_ozetli")) throw new Err(404, "Bilinmeyen profil türü: " + c.str("tur"));
            JSONObject inner = new JSONObject();
            if (c.str("kod") != null) inner.put("kod", c.str("kod"));
            Object data = source.call(new Call(c.server, c.store, inner, c.query, c.user));
            String sum = hash(String.valueOf(data));
            if (sum.equals(c.str("ozet"))) return Util.o("ayni", true, "ozet", sum);
            return Util.o("ayni", false, "veri", data, "ozet", sum);
        });
        put("kurye_profil_kaydet", c -> {
            String tel = c.tel();
            JSONObject veri = c.obj("veri");
            if (veri.has("adSoyad") && veri.optString("adSoyad").trim().length() < 3) throw new Err(400, "PROFIL: Ad soyad en az 3 harf olmalı");
            if (veri.has("plaka") && !veri.optString("plaka").replace(" ", "").matches("(?i)|\\d{2}[a-zğüşıöç]{1,3}\\d{2,5}")) throw new Err(400, "PROFIL: Plaka geçersiz");
            for (String k : veri.keySet()) {
                if (k.equals("adSoyad")) c.store.set("basvurular/" + tel + "/adSoyad", veri.optString(k).trim());
                else if (!k.matches("telefon|kisiNo|isNo|eposta|gorseller|gorselSurumleri")) c.store.set("kuryeProfilleri/" + tel + "/" + k, veri.opt(k));
            }
            return profile(c, tel);
        });
        put("kurye_gorsel_kaydet", c -> {
            String tel = c.tel(), name = c.need("ad"), img = c.str("gorsel") == null ? "" : c.str("gorsel");
            if (!name.matches("[A-Za-z0-9_]+")) throw new Err(400, "PROFIL: Geçersiz görsel adı");
            if (!img.isEmpty()) {
                try { if (Base64.getMimeDecoder().decode(img.replaceFirst("^data:[^,]*,", "")).length == 0) throw new IllegalArgumentException(); }
                catch (IllegalArgumentException e) { throw new Err(400, "PROFIL: Görsel okunamadı"); }
            }
            c.store.set("kuryeGorselleri/" + tel + "/" + name, img.isEmpty() ? null : img);
            long version = c.store.obj("kuryeProfilleri/" + tel + "/gorselSurumleri").optLong(name) + 1;
            c.store.set("kuryeProfilleri/" + tel + "/gorselSurumleri/" + name, img.isEmpty() ? null : version);
            return ok().put("surum", img.isEmpty() ? 0 : version);
        });
        put("kurye_gorseli", c -> {
            c.uid();
            Object img = c.store.get("kuryeGorselleri/" + Util.digits(c.need("tel")) + "/" + c.need("ad"));
            return img instanceof String ? img : null;
        });
        put("kurye_okc_fis_yukle", c -> {
            String tel = c.tel();
            if (c.need("gorsel").length() < 8) throw new Err(400, "Fiş görseli okunamadı");
            return ok().put("id", insert(c, "okc_fisleri", Util.o("tel", tel, "firma", firmOf(c, tel), "gorsel", c.str("gorsel"))));
        });

        // ── job types ──
        put("is_turlerim", c -> jobTypes(c, c.tel(), c.str("cihaz")));
        put("is_turu_ekle", c -> {
            String tel = c.tel(), tur = c.need("tur");
            if (catalog(c).optJSONObject(tur) == null) throw new Err(400, "Bilinmeyen iş türü: " + tur);
            c.store.set("basvurular/" + tel + "/isTurleri/" + tur, Util.o("onayli", true, "zaman", Util.now()));
            return jobTypes(c, tel, c.str("cihaz"));
        });
        put("is_turu_sil", c -> {
            String tel = c.tel(), tur = c.need("tur");
            if (account(c, tel).optJSONObject("isTurleri") != null && account(c, tel).optJSONObject("isTurleri").optJSONObject(tur) != null
                    && account(c, tel).optJSONObject("isTurleri").optJSONObject(tur).optBoolean("firmadan")) throw new Err(409, "Bu iş türü işletmenizden geliyor; işletmeden ayrılınca kalkar.");
            c.store.set("basvurular/" + tel + "/isTurleri/" + tur, null);
            JSONObject devices = account(c, tel).optJSONObject("cihazTurleri");
            if (devices != null) for (String d : devices.keySet().toArray(new String[0])) if (tur.equals(devices.optString(d))) c.store.set("basvurular/" + tel + "/cihazTurleri/" + d, null);
            return jobTypes(c, tel, c.str("cihaz"));
        });
        put("is_turu_sec", c -> {
            String tel = c.tel(), tur = c.need("tur"), device = c.need("cihaz");
            c.store.set("basvurular/" + tel + "/cihazTurleri/" + device, tur);
            return jobTypes(c, tel, device);
        });

        // ── ads (extra earnings) ──
        put("reklam_ayarlarim", c -> adSettings(c, c.tel()));
        put("reklam_ayarla", c -> {
            String tel = c.tel();
            JSONObject terms = c.store.obj("reklamBolumu/kosullar");
            for (String k : c.body.keySet()) {
                if (!k.matches("acik|onay|otomatik|yogun_kapat|yolda_gizle|cinsiyet|iban")) continue;
                if (k.equals("acik") && c.body.optBoolean("acik") && !c.body.has("onay") && terms.has("surum")
                        && !Util.same(c.store.obj("reklamAyarlari/" + tel).opt("onay"), terms.opt("surum"))) throw new Err(400, "Önce koşulları okuyup onaylayın");
                c.store.set("reklamAyarlari/" + tel + "/" + k, c.body.opt(k));
            }
            return adSettings(c, tel);
        });
        put("reklam_getir", c -> {
            String tel = c.tel();
            JSONObject s = adSettings(c, tel);
            if (!s.optBoolean("bolumAcik")) return Util.o("kapali", true, "neden", "Ek kazanç bölümü şu an kapalı.");
            if (!s.optBoolean("acik")) return Util.o("kapali", true, "neden", "Reklam izleme kapalı.", "onayGerekli", !s.optBoolean("onayli"));
            if (!s.optBoolean("onayli")) return Util.o("kapali", true, "neden", "Koşullar güncellendi.", "onayGerekli", true);
            JSONObject watched = c.store.obj("reklamAyarlari/" + tel + "/izlemeler");
            String today = Util.day(Util.now());
            for (JSONObject ad : rows(c, "reklamlar", r -> r.optBoolean("aktif", true) && r.optDouble("kalan", 0) > 0)) {
                boolean seen = false;
                for (JSONObject w : Util.children(watched)) seen |= w.optLong("reklam") == ad.optLong("id") && Util.day(w.optLong("zaman")).equals(today);
                if (!seen) return new JSONObject(ad.toString()).put("sureSn", ad.optInt("sureSn", 15));
            }
            return Util.o("bitti", true, "neden", "Şu an reklam yok.");
        });

        // ── company device (shared phone at a business) ──
        put("sirket_cihazi_bagla", c -> {
            String code = c.str("kod");
            String fcode = code;
            List<JSONObject> found = rows(c, "sirket_cihazlari", r -> fcode != null && fcode.equals(r.optString("baglantiKodu")));
            if (found.isEmpty()) throw new Err(404, "Kod bulunamadı; işletmeden yeni kod isteyin.");
            JSONObject d = found.get(0);
            String model = c.str("model");
            d.put("anahtar", java.util.UUID.randomUUID().toString().replace("-", "")).put("model", model).put("baglanmaZamani", Util.now()).remove("baglantiKodu");
            save(c, "sirket_cihazlari", d);
            return Util.o("anahtar", d.optString("anahtar"), "tur", d.optString("tur"), "ad", d.optString("ad"), "firmaAdi", firmName(c, d.optString("firma")));
        });
        put("sirket_cihazi_durumu", c -> deviceStatus(c, device(c)));
        put("sirket_cihazi_vardiya", c -> {
            JSONObject d = device(c);
            if (!d.optBoolean("aktif", true)) return Util.o("ok", false, "mesaj", "Bu cihaz işletme tarafından kapatıldı.");
            String action = c.need("islem");
            JSONObject emp = row(c, "calisanlar", c.body.optLong("calisan"));
            if (emp == null || !emp.optString("firma").equals(d.optString("firma")) || emp.optBoolean("ayrildi")) return Util.o("ok", false, "mesaj", "Çalışan bulunamadı");
            if (emp.optString("sifre").isEmpty()) return Util.o("ok", false, "sifreYok", true);
            if (!emp.optString("sifre").equals(hash(emp.optLong("id") + ":" + c.str("sifre")))) return Util.o("ok", false, "mesaj", "Şifre hatalı");
            String name = emp.optString("adSoyad", emp.optString("tel"));
            if (action.equals("oturum")) {
                save(c, "sirket_cihazlari", d.put("sonKullanici", name).put("sonKullaniciId", emp.optLong("id")).put("sonKullanimZamani", Util.now()));
                return deviceStatus(c, d).put("ok", true);
            }
            toggleShift(c, emp, action, null, "cihaz");
            return Util.o("ok", true, "mesaj", action.equals("baslat") ? name + " vardiyaya girdi" : "Görüşmek üzere, " + name);
        });
        put("sirket_cihazi_cikis", c -> {
            JSONObject d = device(c);
            d.remove("sonKullanici");
            d.remove("sonKullaniciId");
            save(c, "sirket_cihazlari", d);
            return ok();
        });
    }

    // ── helpers ──

    private static Object register_(Call c) throws Exception {
        String tel = Util.digits(c.str("telefon")), name = c.str("ad_soyad") == null ? "" : c.str("ad_soyad").trim();
        String email = c.str("eposta") == null ? "" : c.str("eposta").trim().toLowerCase();
        if (name.length() < 3) throw new Err(400, "KAYIT: Ad soyad en az 3 harf olmalı");
        if (tel.length() < 10) throw new Err(400, "KAYIT: Telefon numarası hatalı");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Err(400, "KAYIT: E-posta adresi hatalı");
        String uid = c.user == null ? null : c.user.optString("id");
        JSONObject old = c.store.obj("basvurular/" + tel);
        if (old.length() > 0 && !(uid != null && uid.equals(old.optString("uid")))) throw new Err(409, "KAYIT: Bu telefon numarasıyla zaten bir hesap var");
        JSONObject rec = Util.o("adSoyad", name, "telefon", tel, "eposta", email, "rol", "kurye", "onayDurumu", "onaylandi",
                "isNo", old.optString("isNo", c.store.randomDigits(4)), "kisiNo", old.has("kisiNo") ? old.optString("kisiNo") : String.valueOf(1000 + c.store.nextId("kisiNo")), "basvuruZamani", Util.now(),
                "calismaBolgeleri", c.body.opt("calisma_bolgeleri"), "uid", uid, "isTurleri", Util.o("kurye", Util.o("onayli", true, "zaman", Util.now())));
        c.store.set("basvurular/" + tel, rec);
        c.store.set("kuryeHesaplar/" + tel, Util.o("uid", uid, "zaman", Util.now()));
        return ok().put("telefon", tel).put("kisiNo", rec.optString("kisiNo"));
    }

    /** kurye_degerlendirmelerim: the firms the courier works or worked for, with the courier's rating of each. */
    static JSONArray ratingsOf(Call c, String tel) throws Exception {
        List<String> current = firmsOf(c, tel), all = new ArrayList<>(current);
        JSONObject firms = c.store.obj("firmalar");
        for (String f : firms.keySet()) if (!all.contains(f) && c.store.get("firmalar/" + f + "/kuryeler/" + tel) != null) all.add(f);
        for (String f : firms.keySet()) if (!all.contains(f) && c.store.get("firmalar/" + f + "/degerlendirmeler/" + tel) != null) all.add(f);
        JSONArray out = new JSONArray();
        for (String f : all) {
            JSONObject r = c.store.obj("firmalar/" + f + "/degerlendirmeler/" + tel);
            out.put(Util.o("kod", f, "ad", firmName(c, f), "yildiz", r.has("yildiz") ? r.opt("yildiz") : null, "calisiyor", current.contains(f)).putOpt("yorum", r.opt("yorum")));
        }
        return out;
    }

    /** "patron", "mudur" or "" for the person's role in a firm. */
    static String role(Call c, String tel, String f) {
        JSONObject firm = c.store.obj("firmalar/" + f), acc = account(c, tel);
        if (tel.equals(firm.optString("sahipTel")) || (acc.optString("rol").equals("patron") && f.equals(acc.optString("firmaKodu")))) return "patron";
        if (firm.optJSONObject("mudurler") != null && firm.optJSONObject("mudurler").has(tel)) return "mudur";
        return acc.optString("rol").equals("mudur") && f.equals(acc.optString("firmaKodu")) ? "mudur" : "";
    }

    /** Today's code of a firm (made on first ask), shown to its patron or managers. */
    private static Object dayCode(Call c, String wanted) throws Exception {
        String tel = c.tel(), f = c.need("f");
        String r = role(c, tel, f);
        if (!(r.equals(wanted) || r.equals("patron"))) throw new Err(403, "Permission denied: bu işletmede " + wanted + " değilsiniz");
        String path = "firmalar/" + f + "/gunKodlari/" + Util.day(Util.now());
        if (c.store.get(path) == null) c.store.set(path, c.store.randomDigits(6));
        return Util.o("kod", c.store.get(path), "gun", Util.day(Util.now()), "firma", f, "firmaAdi", firmName(c, f));
    }

    /** The firm-side node of a courier: firmalar/F/kuryeler/tel, or araciKurumlar/F/kuryeler/tel for a pool organisation. */
    static String courierNode(Call c, String f, String tel) {
        boolean pool = c.store.get("firmalar/" + f) == null && c.store.get("araciKurumlar/" + f) != null;
        return (pool ? "araciKurumlar/" : "firmalar/") + f + "/kuryeler/" + tel;
    }

    /** Average of couriers' stars as 0..100, or null without ratings. */
    static Object firmScore(Call c, String f) {
        double sum = 0; int n = 0;
        for (JSONObject r : Util.children(c.store.obj("firmalar/" + f + "/degerlendirmeler"))) { sum += r.optDouble("yildiz", 0); n++; }
        return n == 0 ? JSONObject.NULL : (Object) (int) Math.round(sum / n * 20);
    }

    /** Shift places of a firm: its centre and mesaiYerleri, with the distance from (lat, lng) in metres. */
    static List<JSONObject> places(Call c, String f, double lat, double lng) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONObject firm = firm(c, f), centre = firm.optJSONObject("merkez");
        if (centre != null) out.add(Util.o("firmaKodu", f, "firmaAdi", firmName(c, f), "kod", f, "ad", firmName(c, f), "lat", centre.opt("lat"), "lng", centre.opt("lng")));
        JSONObject more = firm.optJSONObject("mesaiYerleri");
        if (more != null) for (String k : more.keySet()) {
            JSONObject p = more.optJSONObject(k);
            if (p != null) out.add(Util.o("firmaKodu", f, "firmaAdi", firmName(c, f), "kod", k, "ad", p.optString("ad", k), "lat", p.opt("lat"), "lng", p.opt("lng")));
        }
        for (JSONObject p : out)
            if (!Double.isNaN(lat) && p.opt("lat") instanceof Number) p.put("mesafe", Math.round(Util.metres(lat, lng, p.optDouble("lat"), p.optDouble("lng"))));
        out.sort(Comparator.comparingDouble(p -> p.optDouble("mesafe", Double.MAX_VALUE)));
        return out;
    }

    /** The employee row of (firm, tel), created with the given type when missing. */
    static JSONObject employee(Call c, String f, String tel, String tur) throws Exception {
        for (JSONObject r : rows(c, "calisanlar", r -> f.equals(r.optString("firma")) && tel.equals(r.optString("tel")))) return r.put("ayrildi", false);
        JSONObject r = Util.o("firma", f, "tel", tel, "adSoyad", account(c, tel).optString("adSoyad"), "tur", tur, "gorevler", new JSONArray(), "baslama", Util.day(Util.now()));
        insert(c, "calisanlar", r);
        return r;
    }

    private static Object shiftEvent(Call c) throws Exception {
        String tel = c.tel();
        JSONObject emp = needRow(c, "calisanlar", c.body.optLong("calisan"), "CALISAN: Çalışan kaydı bulunamadı");
        boolean self = tel.equals(emp.optString("tel"));
        if (!self && !role(c, tel, emp.optString("firma")).matches("patron|mudur")) throw new Err(403, "Permission denied: bu çalışan sizin değil");
        if (self && c.body.optBoolean("sahte")) throw new Err(400, "CALISAN: Sahte konum algılandı; gerçek konumunuzla tekrar deneyin");
        if (self && c.body.optString("islem").equals("baslat") && emp.optBoolean("konumGerekli")) {
            double lat = Util.num(c.body.opt("lat"), Double.NaN), lng = Util.num(c.body.opt("lng"), Double.NaN);
            if (Double.isNaN(lat)) throw new Err(400, "CALISAN: Bu işletmede vardiyaya girmek için konum gerekli");
            List<JSONObject> ps = places(c, emp.optString("firma"), lat, lng);
            double limit = firm(c, emp.optString("firma")).optDouble("mesaiYaricapi", 80) + Math.min(Util.num(c.body.opt("dogruluk"), 0), 50);
            if (!ps.isEmpty() && ps.get(0).optDouble("mesafe", 0) > limit)
                throw new Err(400, "CALISAN: İşletmeden " + ps.get(0).optLong("mesafe") + " m uzaktasınız; işletmeye gelince tekrar deneyin");
        }
        toggleShift(c, emp, c.need("islem"), c.body, self ? "calisan" : "yonetici");
        return employeeShifts(c, emp.optString("tel"), 60);
    }

    /** Opens (baslat) or closes (bitir) the employee's shift row in tablolar/vardiyalar. */
    static void toggleShift(Call c, JSONObject emp, String action, JSONObject where, String source) throws Exception {
        long id = emp.optLong("id"), now = Util.now();
        List<JSONObject> open = rows(c, "vardiyalar", v -> v.optLong("calisan") == id && !v.has("bitis"));
        if (action.equals("baslat")) {
            if (!open.isEmpty()) throw new Err(409, "CALISAN: Zaten vardiyadasınız");
            JSONObject plan = emp.optJSONObject("program") == null ? null : emp.optJSONObject("program").optJSONObject(Util.dayName(now));
            int late = plan == null || Util.minutes(plan.optString("bas")) < 0 ? 0 : Math.max(0, Util.minuteOfDay(now) - Util.minutes(plan.optString("bas")));
            JSONObject v = Util.o("calisan", id, "tel", emp.optString("tel"), "firma", emp.optString("firma"), "baslangic", now, "gecDk", late, "kaynak", source);
            if (where != null && where.has("lat")) v.put("lat", where.opt("lat")).put("lng", where.opt("lng"));
            insert(c, "vardiyalar", v);
            if (late > 0) c.store.set("performansOlaylari/" + emp.optString("tel") + "/" + c.store.pushKey(),
                    Util.o("zaman", now, "firma", emp.optString("firma"), "tur", "mesaiGecKaldi", "dk", late));
        } else if (action.equals("bitir")) {
            if (open.isEmpty()) throw new Err(409, "CALISAN: Açık vardiyanız yok");
            JSONObject v = open.get(0);
            JSONObject plan = emp.optJSONObject("program") == null ? null : emp.optJSONObject("program").optJSONObject(Util.dayName(v.optLong("baslangic")));
            int end = plan == null ? -1 : Util.minutes(plan.optString("bit"));
            v.put("bitis", now).put("dk", (now - v.optLong("baslangic")) / 60000).put("ekDk", end < 0 ? 0 : Math.max(0, Util.minuteOfDay(now) - end));
            save(c, "vardiyalar", v);
        } else {
            throw new Err(400, "CALISAN: Bilinmeyen işlem " + action);
        }
    }

    /** calisan_mesailerim: one card per workplace with today's plan, the open shift, this month and the records. */
    static JSONArray employeeShifts(Call c, String tel, int days) throws Exception {
        JSONArray out = new JSONArray();
        long now = Util.now(), since = now - days * 24L * 3600 * 1000;
        String month = Util.day(now).substring(0, 7);
        for (JSONObject e : rows(c, "calisanlar", r -> tel.equals(r.optString("tel")) && !r.optBoolean("ayrildi"))) {
            long id = e.optLong("id");
            List<JSONObject> shifts = rows(c, "vardiyalar", v -> v.optLong("calisan") == id);
            shifts.sort(Comparator.comparingLong((JSONObject v) -> v.optLong("baslangic")).reversed());
            JSONObject open = null, ay = Util.o("mesai", 0, "dk", 0, "gecDk", 0, "ekDk", 0);
            JSONArray records = new JSONArray();
            for (JSONObject v : shifts) {
                if (!v.has("bitis") && open == null) open = v;
                if (v.has("bitis") && v.optLong("baslangic") >= since && records.length() < 40)
                    records.put(Util.o("baslangic", v.opt("baslangic"), "bitis", v.opt("bitis"), "gecDk", v.optInt("gecDk"), "ekDk", v.optInt("ekDk"), "dk", v.optInt("dk")));
                if (v.has("bitis") && Util.day(v.optLong("baslangic")).startsWith(month))
                    for (String k : new String[]{"dk", "gecDk", "ekDk"}) ay.put(k, ay.optInt(k) + v.optInt(k));
                if (Util.day(v.optLong("baslangic")).startsWith(month)) ay.put("mesai", ay.optInt("mesai") + 1);
            }
            double wage = e.optDouble("ucret", 0);
            String wageType = e.optString("ucretTuru", "aylik");
            double earned = wageType.equals("saatlik") ? wage * ay.optInt("dk") / 60.0 : wageType.equals("gunluk") ? wage * ay.optInt("mesai") : wage;
            ay.put("hakedis", Math.round(earned)).put("ucretTuru", wageType);
            JSONObject program = e.optJSONObject("program") != null ? e.optJSONObject("program") : new JSONObject();
            JSONObject today = program.optJSONObject(Util.dayName(now));
            out.put(Util.o("id", id, "firmaKodu", e.optString("firma"), "firmaAdi", firmName(c, e.optString("firma")), "tur", e.optString("tur"),
                    "gorevler", e.optJSONArray("gorevler") == null ? new JSONArray() : e.optJSONArray("gorevler"),
                    "bugun", today, "acik", open == null ? null : Util.o("baslangic", open.optLong("baslangic"), "gecDk", open.optInt("gecDk"), "dk", (now - open.optLong("baslangic")) / 60000),
                    "konumGerekli", e.optBoolean("konumGerekli"), "sifreVar", !e.optString("sifre").isEmpty(), "program", program, "ay", ay, "mesailer", records));
        }
        return out;
    }

    static JSONObject profile(Call c, String tel) throws Exception {
        JSONObject acc = account(c, tel);
        if (acc.length() == 0) throw new Err(404, "PROFIL: Kurye bulunamadı");
        JSONObject p = new JSONObject(c.store.obj("kuryeProfilleri/" + tel).toString());
        for (String k : new String[]{"adSoyad", "telefon", "kisiNo", "isNo", "eposta"}) p.put(k, acc.optString(k));
        JSONArray images = new JSONArray();
        for (String k : c.store.obj("kuryeGorselleri/" + tel).keySet()) images.put(k);
        if (!p.has("gorselSurumleri")) p.put("gorselSurumleri", new JSONObject());
        return p.put("gorseller", images).put("ad", acc.optString("adSoyad")).put("tur", "kurye").put("kod", tel)
                .put("calisiyor", firmOf(c, tel) != null).put("firmaKodu", acc.optString("firmaKodu", null));
    }

    static JSONObject catalog(Call c) throws Exception {
        JSONObject stored = c.store.obj("katalog/isTurleri");
        if (stored.length() > 0) return stored;
        JSONObject out = new JSONObject();
        for (String[] t : JOB_TYPES) out.put(t[0], Util.o("tur", t[0], "ad", t[1], "aciklama", t[2], "meslekler", new JSONArray(List.of(t[3].split(","))), "eklenebilir", true));
        return out;
    }

    /** is_turlerim: {katalog, turler, aktif}. A type comes from the account or from a workplace (firmadan). */
    static JSONObject jobTypes(Call c, String tel, String device) throws Exception {
        JSONObject cat = catalog(c), own = account(c, tel).optJSONObject("isTurleri");
        JSONArray katalog = new JSONArray(), turler = new JSONArray();
        for (String k : cat.keySet()) katalog.put(cat.optJSONObject(k));
        List<String> seen = new ArrayList<>();
        if (own != null) for (String k : own.keySet()) {
            JSONObject t = cat.optJSONObject(k) != null ? new JSONObject(cat.optJSONObject(k).toString()) : Util.o("tur", k, "ad", k, "aciklama", "", "meslekler", new JSONArray());
            turler.put(t.put("onayli", own.optJSONObject(k).optBoolean("onayli", true)).put("firmadan", own.optJSONObject(k).optBoolean("firmadan")));
            seen.add(k);
        }
        for (JSONObject e : rows(c, "calisanlar", r -> tel.equals(r.optString("tel")) && !r.optBoolean("ayrildi"))) {
            String k = e.optString("tur");
            if (seen.contains(k) || cat.optJSONObject(k) == null) continue;
            turler.put(new JSONObject(cat.optJSONObject(k).toString()).put("onayli", true).put("firmadan", true));
            seen.add(k);
        }
        JSONObject devices = account(c, tel).optJSONObject("cihazTurleri");
        String active = devices == null || device == null ? null : devices.optString(device, null);
        if (active == null && !seen.isEmpty()) active = seen.get(0);
        return Util.o("katalog", katalog, "turler", turler, "aktif", active);
    }

    static JSONObject adSettings(Call c, String tel) throws Exception {
        JSONObject s = new JSONObject(c.store.obj("reklamAyarlari/" + tel).toString()), terms = c.store.obj("reklamBolumu/kosullar");
        JSONArray history = new JSONArray(), days = new JSONArray(), paid = new JSONArray();
        double total = 0, today = 0, paidSum = 0;
        String day = Util.day(Util.now());
        JSONObject perDay = new JSONObject();
        for (JSONObject w : Util.children(s.optJSONObject("izlemeler"))) {
            total += w.optDouble("kazanc", 0);
            if (Util.day(w.optLong("zaman")).equals(day)) today += w.optDouble("kazanc", 0);
            perDay.put(Util.day(w.optLong("zaman")), perDay.optDouble(Util.day(w.optLong("zaman")), 0) + w.optDouble("kazanc", 0));
            history.put(w);
        }
        for (String d : perDay.keySet()) days.put(Util.o("gun", d, "tutar", perDay.optDouble(d)));
        for (JSONObject p : Util.children(s.optJSONObject("odemeler"))) { paidSum += p.optDouble("tutar", 0); paid.put(p); }
        s.remove("izlemeler");
        boolean accepted = !terms.has("surum") || Util.same(s.opt("onay"), terms.opt("surum"));
        return s.put("acik", s.optBoolean("acik")).put("onayli", accepted).put("yogunKapat", s.optBoolean("yogun_kapat")).put("bolumAcik", c.store.obj("reklamBolumu").optBoolean("acik", true))
                .put("kosullar", terms).put("bugun", today).put("toplam", total).put("bekleyen", total - paidSum).put("odenen", paidSum)
                .put("altSinir", c.store.obj("reklamBolumu").optDouble("altSinir", 50)).put("gecmis", history).put("gunler", days).put("odemeler", paid);
    }

    private static JSONObject device(Call c) {
        String key = c.need("anahtar");
        List<JSONObject> found = rows(c, "sirket_cihazlari", r -> key.equals(r.optString("anahtar")));
        if (found.isEmpty()) throw new Err(404, "Bu cihazın bağlantısı silinmiş; yeniden bağlayın.");
        return found.get(0);
    }

    private static JSONObject deviceStatus(Call c, JSONObject d) throws Exception {
        JSONArray staff = new JSONArray();
        for (JSONObject e : rows(c, "calisanlar", r -> r.optString("firma").equals(d.optString("firma")) && !r.optBoolean("ayrildi"))) {
            long id = e.optLong("id");
            staff.put(Util.o("id", id, "ad", e.optString("adSoyad", e.optString("tel")), "sifre", !e.optString("sifre").isEmpty(),
                    "vardiyada", !rows(c, "vardiyalar", v -> v.optLong("calisan") == id && !v.has("bitis")).isEmpty()));
        }
        return Util.o("aktif", d.optBoolean("aktif", true), "ad", d.optString("ad"), "tur", d.optString("tur"), "anonim", d.optBoolean("anonim"),
                "firmaAdi", firmName(c, d.optString("firma")), "sonKullanici", d.optString("sonKullanici", null), "calisanlar", staff);
    }

    static String hash(String text) throws Exception {
        return String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))));
    }
}
