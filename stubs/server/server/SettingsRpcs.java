// Part of the stand-in for the app's backend: the business side's settings, API keys, e-documents, account deletion and export, device pairing and commands, rental handovers, and the assistant (its settings, instructions, log, suggestions and question mode: plain rules over the stored data, no model).
package server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Call;
import server.StubServer.Err;

/**
 * Firm nodes: ayarlar{konumAraligiDk, altUcret, nakitPayi, nakitTavan, iban, bonusModu, ozelPaket, hediyeUrun...}, eBelge{saglayici, kullanici, vkn,
 * ortam, durum, aktif, hata}, yz{paylasim{tutarlar, hakedis, gelistirme}, saglayici, gunluk/&lt;push&gt;{kanal, zaman, baslik, metin, maliyet}},
 * odemeTakvimiKurye/&lt;sigortali|esnaf&gt;, platformRedleri/&lt;push&gt;. Tables: api_anahtarlari {f, ad, ozet, ipucu, olusturma, sonKullanim, aktif},
 * yz_kurallari {f, metin}, yz_onerileri {f, tur, anahtar, baslik, metin, veri, durum (bekliyor|onaylandi|reddedildi|uygulandi)}.
 * Elsewhere: hesapSilme/&lt;uid&gt;{zaman}, cihazlar/&lt;uid&gt;/&lt;id&gt;{kasaNo, komutlar}, bildirimler/&lt;uid&gt;/&lt;push&gt;{veri, token, zaman}: pushes
 * (an FCM message's data) for the host to hand to the app's messaging service, as no push sender is here.
 */
final class SettingsRpcs extends Rpcs {
    static final String[][] CHANNELS = {{"paket", "Paket servis"}, {"gelal", "Gel al"}, {"masa", "Masada servis"}, {"whatsapp", "WhatsApp sipariş"},
            {"site", "Kendi siteniz"}, {"urunler", "Ürün kataloğu"}, {"trendyol", "Trendyol Yemek"}, {"yemeksepeti", "Yemeksepeti"}, {"getir", "Getir Yemek"}};
    /** Models the assistant can be pointed at: code, name, model, key page. */
    static final String[][] PROVIDERS = {{"openai", "OpenAI", "gpt-4o-mini", "https://platform.openai.com/api-keys"},
            {"anthropic", "Anthropic", "claude-3-5-haiku-latest", "https://console.anthropic.com/settings/keys"},
            {"gemini", "Google Gemini", "gemini-1.5-flash", "https://aistudio.google.com/app/apikey"},
            {"openrouter", "OpenRouter", "openrouter/auto", "https://openrouter.ai/keys"}};
    static final Set<String> PERSONAL = Set.of("telefon", "tel", "musteriTel", "kuryeTel", "adres", "musteriAdres", "alisAdres", "teslimAdres", "eposta");

    static void register() {
        // ── firm settings ──
        put("firma_ayarlari", c -> settings(c, managed(c)));
        put("firma_ayarlari_kaydet", c -> {
            String f = managed(c);
            JSONObject in = c.obj("ayarlar");
            for (String k : in.keySet()) c.store.set("firmalar/" + f + "/ayarlar/" + k, in.isNull(k) ? null : in.opt(k));
            return settings(c, f);
        });
        put("ozel_paket_ayarla", c -> {
            String f = managed(c);
            c.store.set("firmalar/" + f + "/ayarlar/ozelPaket", c.body.optBoolean("acik"));
            return settings(c, f);
        });
        put("bolum_ayarla", c -> {
            String f = managed(c), b = c.need("bolum");
            if (!List.of(ManagerRpcs.SECTIONS).contains(b)) throw new Err(400, "BOLUM: Bilinmeyen bölüm: " + b);
            c.store.set("firmalar/" + f + "/bolumler/" + b, c.body.optBoolean("acik"));
            return ok();
        });
        put("kanal_secimi", c -> {
            JSONObject sel = c.store.obj("firmalar/" + managed(c) + "/satisKanallari");
            JSONArray options = new JSONArray();
            for (String[] ch : CHANNELS) options.put(Util.o("kanal", ch[0], "ad", ch[1]));
            return Util.o("seviye", sel.opt("seviye"), "kanallar", sel.optJSONObject("ozel") == null ? new JSONObject() : Store.copy(sel.optJSONObject("ozel")),
                    "platformlar", Store.copy(sel.opt("platformlar")), "secenekler", options);
        });
        put("isletme_profil_turleri", c -> { c.uid(); return ManagerRpcs.types(); });
        put("isletme_profili_ayarla", c -> {
            String f = managed(c), p = c.need("profil"), old = firm(c, f).optString("profil", "restoran");
            if (ManagerRpcs.typeOf(p) == null) throw new Err(400, "PROFIL: Bilinmeyen iş türü");
            JSONArray list = ManagerRpcs.typeList(c, f), out = new JSONArray();
            for (int i = 0; i < list.length(); i++) { String t = list.optString(i).equals(old) ? p : list.optString(i); if (!Util.contains(out, t)) out.put(t); }
            if (!Util.contains(out, p)) out.put(p);
            c.store.set("firmalar/" + f + "/profiller", out);
            c.store.set("firmalar/" + f + "/profil", p);
            c.store.set("firmalar/" + f + "/bolumler", null);
            return ok().put("profil", p);
        });
        put("paket_ilani_ayarlari", c -> {
            String f = managed(c);
            JSONObject t = c.store.obj("firmalar/" + f + "/paketIlani");
            return Util.o("mod", t.optString("secimModu", "ilk"), "sure_dk", t.optInt("sureDk") > 0 ? t.optInt("sureDk") : 5,
                    "aracEki", t.optJSONObject("aracEki") == null ? new JSONObject() : Store.copy(t.optJSONObject("aracEki")), "otomatikIlan", firm(c, f).optBoolean("otomatikIlan"));
        });
        put("kurye_nakitleri", c -> {
            String f = managed(c);
            JSONArray out = new JSONArray();
            for (String tel : ManagerRpcs.couriersOf(c, f)) {
                double cash = 0;
                for (JSONObject e : Util.children(c.store.obj("nakit/" + tel))) if (f.equals(e.optString("firma"))) cash += e.optDouble("tutar", 0);
                if (Math.abs(cash) >= 0.01) out.put(Util.o("tel", tel, "ad", account(c, tel).optString("adSoyad", tel), "eldeNakit", round2(cash)));
            }
            return out;
        });
        put("odeme_takvimi_yaz", c -> {
            String f = managed(c, c.str("sahip")), kind = c.need("tur"), period = c.need("periyot");
            if (!kind.matches("sigortali|esnaf")) throw new Err(400, "Bilinmeyen kurye türü: " + kind);
            if (!period.matches("haftalik|iki_haftalik|aylik|iki_bolum")) throw new Err(400, "Bilinmeyen ödeme sıklığı: " + period);
            c.store.set("firmalar/" + f + "/odemeTakvimiKurye/" + kind, Util.o("periyot", period, "odemeGunu", day(c, "odemeGunu", 7), "ayGunu", day(c, "ayGunu", 31),
                    "bolumGunu", day(c, "bolumGunu", 31), "odemeGunu2", day(c, "odemeGunu2", 31), "zaman", Util.now()));
            return ok();
        });
        put("firma_profili", c -> {
            String f = managed(c, c.str("kod"));
            JSONObject x = firm(c, f);
            JSONObject out = x.optJSONObject("profilBilgileri") == null ? new JSONObject() : new JSONObject(x.optJSONObject("profilBilgileri").toString());
            for (String k : new String[]{"firmaAdi", "firmaNo", "adres", "telefon", "eposta", "vergiNo", "merkez", "profil"}) if (x.has(k)) out.put(k, Store.copy(x.opt(k)));
            return out.put("kod", f);
        });
        put("platform_siparis_reddet", c -> {
            String f = managed(c);
            if (!c.store.obj("firmalar/" + f + "/platformReddetme").optBoolean("acik", true)) throw new Err(409, "ISTEK: Platformda reddetme kapalı");
            c.store.set("firmalar/" + f + "/platformRedleri/" + c.store.pushKey(), Util.o("paket", c.str("paket"), "platform", c.need("platform"),
                    "siparisNo", c.str("siparisNo"), "zaman", Util.now()));
            return new JSONObject();
        });

        // ── API keys, e-documents ──
        put("api_anahtarlarim", c -> {
            String f = managed(c);
            List<JSONObject> keys = rows(c, "api_anahtarlari", r -> f.equals(r.optString("f")));
            keys.sort(Comparator.comparingLong((JSONObject r) -> r.optLong("olusturma")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject r : keys) out.put(Util.o("id", r.optLong("id"), "ad", r.optString("ad"), "ipucu", r.optString("ipucu"),
                    "olusturma", r.optLong("olusturma"), "sonKullanim", r.opt("sonKullanim"), "aktif", r.optBoolean("aktif")));
            return out;
        });
        put("api_anahtari_olustur", c -> {
            String f = managed(c), name = c.need("ad").trim();
            if (rows(c, "api_anahtarlari", r -> f.equals(r.optString("f")) && r.optBoolean("aktif")).size() >= 5) throw new Err(409, "En fazla 5 etkin anahtar olabilir");
            String key = "ixk_" + java.util.UUID.randomUUID().toString().replace("-", "") + java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 8);
            insert(c, "api_anahtarlari", Util.o("f", f, "ad", name.length() > 60 ? name.substring(0, 60) : name, "ozet", CourierRpcs.hash(key),
                    "ipucu", " · …" + key.substring(key.length() - 4), "olusturma", Util.now(), "aktif", true));
            return key;
        });
        put("api_anahtari_iptal", c -> {
            JSONObject r = needRow(c, "api_anahtarlari", c.body.optLong("id"), "Anahtar bulunamadı");
            managed(c, r.optString("f"));
            save(c, "api_anahtarlari", r.put("aktif", false).put("iptalZamani", Util.now()));
            return ok();
        });
        put("e_belge_ayari_kaydet", c -> {
            String f = managed(c), base = "firmalar/" + f + "/eBelge", vkn = Util.digits(c.str("vkn"));
            if (!vkn.isEmpty() && vkn.length() != 10 && vkn.length() != 11) throw new Err(400, "VKN 10, TCKN 11 haneli olmalı");
            for (String k : new String[]{"saglayici", "kullanici", "ortam"}) c.store.set(base + "/" + k, c.str(k) == null || c.str(k).isEmpty() ? null : c.str(k));
            c.store.set(base + "/vkn", vkn.isEmpty() ? null : vkn);
            if (c.str("sifre") != null && !c.str("sifre").isEmpty()) c.store.set("gizli/eBelgeSifreleri/" + f, c.str("sifre"));
            c.store.set(base + "/durum", "kaydedildi");
            c.store.set(base + "/aktif", false);
            c.store.set(base + "/hata", null);
            return new JSONObject(c.store.obj(base).toString());
        });
        put("e_belge_dene", c -> {
            // The integrator can't be reached from here: the saved account is checked for completeness.
            String f = managed(c), base = "firmalar/" + f + "/eBelge";
            JSONObject e = c.store.obj(base);
            String err = e.optString("saglayici").isEmpty() ? "Entegratörü yazın." : e.optString("kullanici").isEmpty() ? "Kullanıcı adını yazın."
                    : e.optString("vkn").isEmpty() ? "VKN / TCKN yazın." : c.store.get("gizli/eBelgeSifreleri/" + f) == null ? "Şifreyi yazın." : null;
            c.store.set(base + "/durum", err == null ? "bagli" : "hata");
            c.store.set(base + "/aktif", err == null);
            c.store.set(base + "/hata", err);
            return err == null ? Util.o("durum", "bagli")
                    : Util.o("durum", "hata", "hata", err);
        });

        // ── account, data, devices ──
        put("hesap_silme_talebi", c -> {
            String path = "hesapSilme/" + c.uid();
            if (c.store.get(path) == null)
                c.store.set(path, Util.o("zaman", Util.now(), "eposta", c.email(), "firmalar", new JSONArray(managedFirms(c)), "hesaplar", new JSONArray(myKeys(c))));
            return Util.o("zaman", c.store.obj(path).opt("zaman"));
        });
        put("hesap_silme_durumu", c -> Util.o("zaman", c.store.obj("hesapSilme/" + c.uid()).opt("zaman")));
        put("veri_disa_aktar", c -> {
            String f = managed(c);
            Object data = export(c, f, c.need("tur"));
            return c.body.optBoolean("kisisel") ? data : strip(data);
        });
        put("cihaz_verisi_aktar", c -> {
            String f = managed(c);
            JSONObject data = c.obj("veri");
            int n = 0;
            for (JSONObject m : OrderRpcs.list(data.optJSONArray("makineler"))) {
                long local = m.optLong("id");
                JSONArray log = new JSONArray();
                for (JSONObject r : OrderRpcs.list(data.optJSONArray("kayitlar"))) {
                    if (r.optLong("makineId") != local) continue;
                    JSONObject x = new JSONObject(r.toString());
                    x.remove("makineId");
                    log.put(x.put("zaman", x.has("zaman") ? x.opt("zaman") : time(x.opt("tarih"), Util.now())));
                }
                JSONObject row = new JSONObject(m.toString());
                row.remove("id");
                row.remove("");
                insert(c, "makineler", row.put("f", f).put("kayitlar", log));
                n++;
            }
            return ok().put("adet", n);
        });
        put("cihaz_kasa_no", c -> {
            String path = "cihazlar/" + c.uid() + "/" + c.need("hedef");
            if (c.store.get(path) == null) throw new Err(404, "Cihaz bulunamadı");
            Integer no = c.body.isNull("kasaNo") || !c.body.has("kasaNo") ? null : c.body.optInt("kasaNo");
            if (no != null && (no < 1 || no > 9)) throw new Err(400, "Kasa no 1-9 olmalı");
            c.store.set(path + "/kasaNo", no);
            return ok();
        });
        put("cihaz_komutu", c -> {
            String path = "cihazlar/" + c.uid() + "/" + c.need("hedef");
            if (c.store.get(path) == null) throw new Err(404, "Cihaz bulunamadı");
            c.store.set(path + "/komutlar/" + c.store.pushKey(), Util.o("komut", c.need("komut"), "veren", c.str("benim"), "zaman", Util.now()));
            return ok();
        });
        put("erisim_istegi_durumu", c -> {
            JSONObject r = needRow(c, "erisim_istekleri", c.body.optLong("id"), "İstek bulunamadı");
            if (!myKeys(c).contains(r.optString("tel"))) managed(c, r.optString("f"));
            return Util.o("durum", r.optString("durum", "bekliyor"));
        });

        // ── rental handovers ──
        put("kiralama_teslim", c -> handover(c, false));
        put("kiralama_iade", c -> handover(c, true));

        // ── assistant ──
        put("asistan_yetkim", c -> {
            String f = managed(c, c.str("f"));
            boolean owner = c.uid().equals(firm(c, f).optString("sahipUid"));
            for (String k : myKeys(c)) owner |= CourierRpcs.role(c, k, f).equals("patron");
            JSONArray codes = new JSONArray();
            for (JSONObject p : OrderRpcs.list(ManagerRpcs.profiles(c, f))) codes.put(p.optString("kod"));
            return Util.o("ana", owner, "profiller", owner ? null : codes);
        });
        put("yz_ayarlarim", c -> {
            String f = managed(c);
            JSONObject share = c.store.obj("firmalar/" + f + "/yz/paylasim");
            return Util.o("paylasim", Util.o("tutarlar", share.optBoolean("tutarlar"), "hakedis", share.optBoolean("hakedis"), "gelistirme", share.optBoolean("gelistirme")),
                    "saglayici", provider(c, f), "kurallar", rows(c, "yz_kurallari", r -> f.equals(r.optString("f"))).size());
        });
        put("yz_kotam", c -> {
            String f = managed(c);
            double used = 0, allowance = c.store.obj("ayarlar").optDouble("yzAylikHak", 5);
            String month = Util.day(Util.now()).substring(0, 7);
            for (JSONObject e : Util.children(c.store.obj("firmalar/" + f + "/yz/gunluk"))) if (Util.day(e.optLong("zaman")).startsWith(month)) used += e.optDouble("maliyet", 0);
            return Util.o("kendi", c.store.obj("firmalar/" + f + "/yz/saglayici").optBoolean("kendi"), "hak", allowance, "kalan", round2(allowance - used), "kullanilan", round2(used));
        });
        put("yz_saglayici_durumu", c -> {
            String f = managed(c);
            JSONObject now = provider(c, f);
            JSONArray list = new JSONArray();
            for (String[] p : PROVIDERS)
                list.put(Util.o("kod", p[0], "ad", p[1], "model", p[2], "kendi", p[0], "kendiModel", p[2], "kategoriler", Util.o("anahtarAdresi", p[3],
                        "adimlar", new JSONArray().put(p[1] + " hesabınıza girin").put("Yeni bir API anahtarı oluşturun").put("Anahtarı kopyalayıp buraya yapıştırın"),
                        "kota", "Ücreti " + p[1] + " hesabınızdan düşer.")));
            String active = now == null ? null : nameOf(now.optString("saglayici")) + (now.optString("model").isEmpty() ? "" : " · " + now.optString("model"))
                    + (now.optBoolean("kendi") ? " (kendi anahtarınız)" : "");
            return Util.o("aktif", active, "saglayicilar", list);
        });
        put("yz_baglanti_dene", c -> {
            // No model is called from here: the choice is checked as saved (a provider, and its key when it runs on one's own account).
            JSONObject p = provider(c, managed(c));
            if (p == null) return Util.o("tamam", false, "hata", "Önce bir yapay zekâ seçin.");
            if (p.optBoolean("kendi") && c.store.get("gizli/yzAnahtarlari/" + managed(c)) == null) return Util.o("tamam", false, "hata", "Anahtar kayıtlı değil.");
            return Util.o("tamam", true, "ad", nameOf(p.optString("saglayici")));
        });
        put("yz_firma_kurallari", c -> {
            String f = managed(c);
            return Util.array(rows(c, "yz_kurallari", r -> f.equals(r.optString("f"))));
        });
        put("yz_firma_kurali_sil", c -> {
            JSONObject r = needRow(c, "yz_kurallari", c.body.optLong("id"), "Yönerge bulunamadı");
            managed(c, r.optString("f"));
            c.store.set("tablolar/yz_kurallari/" + r.optLong("id"), null);
            return ok();
        });
        put("yz_gunluk", c -> {
            String f = managed(c), kind = c.str("kanal") == null ? "" : c.str("kanal");
            long today = startOfDay(Util.now());
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : Util.children(c.store.obj("firmalar/" + f + "/otomatik/islemler")))
                if (e.optLong("zaman") >= today) out.add(Util.o("kanal", "otomatik", "zaman", e.optLong("zaman"), "baslik", e.optString("tur"), "metin", e.optString("aciklama")));
            for (JSONObject e : Util.children(c.store.obj("firmalar/" + f + "/yz/gunluk"))) if (e.optLong("zaman") >= today) out.add(new JSONObject(e.toString()));
            JSONObject wa = c.store.obj("firmalar/" + f + "/wa");
            for (String tel : wa.keySet())
                for (JSONObject m : Util.children(wa.optJSONObject(tel).optJSONObject("mesajlar")))
                    if (m.optLong("zaman") >= today && m.optString("kaynak").equals("bot"))
                        out.add(Util.o("kanal", "whatsapp", "zaman", m.optLong("zaman"), "baslik", wa.optJSONObject(tel).optString("ad", tel), "metin", m.optString("metin")));
            out.removeIf(e -> !kind.isEmpty() && !kind.equals(e.optString("kanal")));
            out.sort(Comparator.comparingLong((JSONObject e) -> e.optLong("zaman")).reversed());
            return Util.array(out);
        });
        put("yz_onerileri", c -> {
            String f = managed(c);
            suggest(c, f);
            List<JSONObject> list = newest(c, "yz_onerileri", r -> f.equals(r.optString("f")) && r.optString("durum").equals("bekliyor"));
            return Util.array(list);
        });
        put("yz_oneri_durumu", c -> {
            JSONObject r = needRow(c, "yz_onerileri", c.body.optLong("oneri"), "Öneri bulunamadı");
            managed(c, r.optString("f"));
            if (!c.need("durum").matches("onaylandi|reddedildi|uygulandi")) throw new Err(400, "Bilinmeyen durum: " + c.str("durum"));
            if (!r.optString("durum").equals("uygulandi")) save(c, "yz_onerileri", r.put("durum", c.str("durum")).put("kararZamani", Util.now()));
            return ok();
        });
        put("otomatik_raporu", c -> {
            String f = managed(c);
            long since = c.body.optLong("sonra");
            JSONObject a = c.store.obj("firmalar/" + f + "/otomatik");
            List<JSONObject> log = new ArrayList<>();
            for (JSONObject e : Util.children(a.optJSONObject("islemler"))) if (e.optLong("zaman") >= since) log.add(new JSONObject(e.toString()));
            log.sort(Comparator.comparingLong(e -> e.optLong("zaman")));
            return Util.o("acik", a.optBoolean("acik"), "islemler", Util.array(log));
        });
    }

    // ── helpers ──

    private static JSONObject settings(Call c, String f) throws Exception {
        return new JSONObject(c.store.obj("firmalar/" + f + "/ayarlar").toString());
    }

    private static int day(Call c, String key, int max) {
        return Math.max(1, Math.min(max, c.body.optInt(key, 1)));
    }

    /** One collection of the firm's data for veri_disa_aktar. */
    private static Object export(Call c, String f, String kind) throws Exception {
        switch (kind) {
            case "paketler": return Store.copy(c.store.obj("firmalar/" + f + "/paketGecmisi"));
            case "mesailer": {
                JSONArray couriers = new JSONArray();
                for (String tel : ManagerRpcs.couriersOf(c, f))
                    couriers.put(Util.o("tel", tel, "ad", account(c, tel).optString("adSoyad", tel), "oturumlar", Store.copy(c.store.obj(CourierRpcs.courierNode(c, f, tel) + "/mesaiGecmisi"))));
                return Util.o("kuryeler", couriers, "calisanlar", Util.array(rows(c, "vardiyalar", v -> f.equals(v.optString("firma")))));
            }
            case "tahsilatlar": {
                JSONArray paid = new JSONArray();
                for (JSONObject o : rows(c, "siparis", o -> f.equals(o.optString("f")) && o.optBoolean("odendi")))
                    paid.put(Util.o("siparis", o.optLong("id"), "tutar", o.optDouble("toplam"), "odeme", o.opt("odeme"), "zaman", o.optLong("odemeZamani", o.optLong("zaman")), "musteri", o.opt("musteri")));
                JSONArray cash = new JSONArray();
                for (String tel : ManagerRpcs.couriersOf(c, f))
                    for (JSONObject e : Util.children(c.store.obj("nakit/" + tel))) if (f.equals(e.optString("firma"))) cash.put(new JSONObject(e.toString()).put("tel", tel));
                return Util.o("siparisler", paid, "kuryeNakitleri", cash);
            }
            case "kuryeler": {
                JSONArray out = new JSONArray();
                for (String tel : ManagerRpcs.couriersOf(c, f))
                    out.put(Util.o("tel", tel, "ad", account(c, tel).optString("adSoyad", tel), "istihdam", c.store.obj(CourierRpcs.courierNode(c, f, tel)).opt("istihdam")));
                return out;
            }
            case "urunler": return Util.array(rows(c, "urunler", p -> f.equals(p.optString("f"))));
            case "site": return Store.copy(c.store.obj("firmalar/" + f + "/site"));
            case "ayarlar": {
                JSONObject x = c.store.obj("firmalar/" + f), out = new JSONObject();
                for (String k : new String[]{"ayarlar", "hakedisDuzeni", "hakedisDuzeniEsnaf", "paketDuzeni", "maxPaketSayisi", "odemeTakvimiKurye", "satisKanallari", "paketIlani", "bolumler", "profil"})
                    if (x.has(k)) out.put(k, Store.copy(x.opt(k)));
                return out;
            }
            default: throw new Err(400, "Bilinmeyen bölüm: " + kind);
        }
    }

    /** The data without phone numbers and addresses. */
    private static Object strip(Object v) {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (String k : new ArrayList<>(o.keySet())) if (PERSONAL.contains(k)) o.remove(k); else strip(o.opt(k));
        } else if (v instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) v).length(); i++) strip(((JSONArray) v).opt(i));
        }
        return v;
    }

    /**
     * kiralama_teslim / kiralama_iade {id, km, yakit, fotograflar, hasarlar[{aciklama, tutar}], imza}: the record is kept on the rental
     * (teslimat / iade) and the state moves on. A return lists what differs from the handover (km over the limit, less fuel, new
     * damages, a late return) priced by the row of the firm's kiralamaFiyatlari/&lt;model&gt; for the stay [{gun, tutar, kmUcreti, kmSiniri (a day), yakitBedeli (a full tank)}];
     * priced differences join the rental's extras.
     */
    private static Object handover(Call c, boolean back) throws Exception {
        JSONObject k = needRow(c, "kiralamalar", c.body.optLong("id"), "Kiralama bulunamadı");
        String f = managed(c, k.optString("f"));
        if (!k.optString("durum").equals(back ? "teslim" : "rezerve")) throw new Err(409, back ? "Araç teslim edilmemiş" : "Bu kiralama teslime hazır değil");
        if (c.str("imza") == null || c.str("imza").isEmpty()) throw new Err(400, "İmza gerekli");
        long now = Util.now();
        JSONObject record = Util.o("km", c.body.isNull("km") ? null : c.body.opt("km"), "yakit", c.body.optInt("yakit", 100), "fotograflar", c.arr("fotograflar"),
                "hasarlar", c.arr("hasarlar"), "imza", c.str("imza"), "zaman", now);
        JSONObject v = row(c, "araclar", k.optLong("arac"));
        JSONArray diffs = new JSONArray();
        if (back) {
            JSONObject out = k.optJSONObject("teslimat") != null ? k.optJSONObject("teslimat") : new JSONObject();
            int days = Math.max(1, (int) Math.ceil((k.optLong("bit") - k.optLong("bas")) / 86400000.0));
            JSONObject price = v == null ? new JSONObject() : BusinessRpcs.priceRow(c, v, days);
            if (record.has("km") && out.has("km")) {
                double limit = k.optDouble("kmLimit", price.optDouble("kmSiniri", 0) * days), over = record.optDouble("km") - out.optDouble("km") - limit;
                if (limit > 0 && over > 0) diffs.put(Util.o("aciklama", "Km aşımı " + Math.round(over) + " km", "tutar", price.has("kmUcreti") ? round2(over * price.optDouble("kmUcreti")) : null));
            }
            int fuel = out.optInt("yakit", 100) - record.optInt("yakit");
            if (fuel > 0) diffs.put(Util.o("aciklama", "Yakıt eksik %" + fuel, "tutar", price.has("yakitBedeli") ? round2(fuel / 100.0 * price.optDouble("yakitBedeli")) : null));
            for (JSONObject h : OrderRpcs.list(record.optJSONArray("hasarlar")))
                diffs.put(Util.o("aciklama", "Hasar: " + h.optString("aciklama"), "tutar", h.isNull("tutar") || !h.has("tutar") ? null : h.opt("tutar")));
            if (now - k.optLong("bit") > 3600000L) {
                int late = (int) Math.ceil((now - k.optLong("bit")) / 86400000.0);
                double daily = v == null ? 0 : BusinessRpcs.daily(c, v, days);
                diffs.put(Util.o("aciklama", "Gecikme " + late + " gün", "tutar", daily > 0 ? round2(late * daily) : null));
            }
            JSONArray extras = k.optJSONArray("ekler") != null ? k.optJSONArray("ekler") : new JSONArray();
            double add = 0;
            for (JSONObject d : OrderRpcs.list(diffs)) if (!d.isNull("tutar")) { extras.put(new JSONObject(d.toString())); add += d.optDouble("tutar"); }
            k.put("iade", record).put("durum", "bitti").put("farklar", diffs).put("ekler", extras).put("tutar", round2(k.optDouble("tutar", 0) + add));
        } else {
            k.put("teslimat", record).put("durum", "teslim").put("hasarlar", record.optJSONArray("hasarlar"));
        }
        if (v != null && record.has("km")) save(c, "araclar", v.put("km", record.opt("km")));
        save(c, "kiralamalar", k);
        return ok().put("farklar", diffs);
    }

    /** The assistant's provider as saved (without its key), or null. */
    private static JSONObject provider(Call c, String f) throws Exception {
        JSONObject p = c.store.obj("firmalar/" + f + "/yz/saglayici");
        return p.length() == 0 ? null : new JSONObject(p.toString());
    }

    private static String nameOf(String code) {
        for (String[] p : PROVIDERS) if (p[0].equals(code)) return p[1];
        return code == null || code.isEmpty() ? "Kendi sunucunuz" : code;
    }

    /** Account ids (auth uids) of the firm's patron and managers. */
    static List<String> managerUids(Store store, String f) {
        Set<String> out = new LinkedHashSet<>();
        JSONObject firm = store.obj("firmalar/" + f), all = store.obj("basvurular");
        if (!firm.optString("sahipUid").isEmpty()) out.add(firm.optString("sahipUid"));
        for (String tel : all.keySet()) {
            JSONObject a = all.optJSONObject(tel);
            if (a == null || a.optString("uid").isEmpty()) continue;
            if (a.optString("rol").matches("patron|mudur") && f.equals(a.optString("firmaKodu")) || tel.equals(firm.optString("sahipTel"))
                    || firm.optJSONObject("mudurler") != null && firm.optJSONObject("mudurler").has(tel)) out.add(a.optString("uid"));
        }
        return new ArrayList<>(out);
    }

    /** Queues a push (an FCM message's data) for a user, with the token their app registered. */
    static void push(Store store, String uid, JSONObject data) throws Exception {
        store.set("bildirimler/" + uid + "/" + store.pushKey(), Util.o("veri", data, "token", store.get("kullanicilar/" + uid + "/bildirimToken"), "zaman", Util.now()));
    }

    // ── the assistant's plain rules ──

    private static boolean has(String q, String... words) {
        for (String w : words) if ((" " + q).contains(" " + w)) return true;
        return false;
    }

    /** yz-asistan {firma, soru}: an answer from the firm's data by the question's words, the day's log entry, and any new suggestion. */
    static JSONObject answer(Call c, String f, String question) throws Exception {
        String q = OrderRpcs.plain(question);
        JSONObject share = c.store.obj("firmalar/" + f + "/yz/paylasim"), out = new JSONObject();
        long now = Util.now(), today = startOfDay(now), month = time(Util.day(now).substring(0, 8) + "01", today);
        String reply, howTo = has(q, "nasil", "nerede", "nereden", "rehber", "yardim") ? guideLine(q) : null;
        if (howTo != null) {
            reply = howTo;
        } else if (has(q, "ciro", "satis", "gelir", "hasilat", "kazanc")) {
            if (!share.optBoolean("tutarlar")) reply = "Tutarları görme iznim kapalı; \"Neleri görebilir?\" bölümünden açabilirsiniz.";
            else {
                double day = 0, mon = 0;
                int n = 0;
                for (JSONObject o : rows(c, "siparis", o -> f.equals(o.optString("f")) && o.optBoolean("odendi"))) {
                    long t = o.optLong("odemeZamani", o.optLong("zaman"));
                    if (t >= month) mon += o.optDouble("toplam", 0);
                    if (t >= today) { day += o.optDouble("toplam", 0); n++; }
                }
                reply = "Bugün " + n + " ödenmiş sipariş, " + OrderRpcs.money(day) + " ciro; bu ay " + OrderRpcs.money(mon) + ".";
            }
        } else if (has(q, "hakedis")) {
            if (!share.optBoolean("hakedis")) reply = "Kurye hakedişlerini görme iznim kapalı; \"Neleri görebilir?\" bölümünden açabilirsiniz.";
            else {
                double sum = 0;
                List<String> lines = new ArrayList<>();
                for (String tel : ManagerRpcs.couriersOf(c, f)) {
                    JSONObject p = BusinessRpcs.courierPeriod(c, f, tel, month, now + 1);
                    if (p.isNull("kazanc")) continue;
                    sum += p.optDouble("kazanc");
                    lines.add(account(c, tel).optString("adSoyad", tel) + " " + OrderRpcs.money(p.optDouble("kazanc")));
                }
                reply = lines.isEmpty() ? "Bu ay hesaplanacak kurye hakedişi yok (hakediş düzeni ayarlı mı?)."
                        : "Bu ay kurye hakedişleri " + OrderRpcs.money(sum) + ": " + String.join(", ", lines.subList(0, Math.min(8, lines.size()))) + ".";
            }
        } else if (has(q, "siparis", "paket", "adisyon")) {
            List<JSONObject> orders = rows(c, "siparis", o -> f.equals(o.optString("f")) && o.optLong("zaman") >= today);
            long open = orders.stream().filter(o -> !o.optString("durum").matches("teslim|iptal")).count();
            int wa = rows(c, "wa_siparisleri", o -> f.equals(o.optString("f")) && o.optString("durum").equals("bekliyor")).size();
            int pool = c.store.obj("firmalar/" + f + "/havuz").length();
            reply = "Bugün " + orders.size() + " sipariş var, " + open + " tanesi açık." + (wa > 0 ? " Onay bekleyen " + wa + " WhatsApp siparişi var." : "")
                    + (pool > 0 ? " Havuzda " + pool + " paket bekliyor." : "");
        } else if (has(q, "kurye")) {
            List<String> all = ManagerRpcs.couriersOf(c, f), on = new ArrayList<>();
            for (String tel : all) if (c.store.obj(CourierRpcs.courierNode(c, f, tel)).optBoolean("mesaideMi")) on.add(account(c, tel).optString("adSoyad", tel));
            reply = all.isEmpty() ? "Kayıtlı kuryeniz yok." : on.isEmpty() ? all.size() + " kuryenizden şu an mesaide olan yok."
                    : "Mesaide " + on.size() + " kurye var: " + String.join(", ", on) + ".";
        } else if (has(q, "calisan", "personel", "vardiya", "mesai")) {
            List<JSONObject> staff = rows(c, "calisanlar", e -> f.equals(e.optString("firma")) && !e.optBoolean("ayrildi"));
            List<String> on = new ArrayList<>();
            for (JSONObject e : staff) if (!rows(c, "vardiyalar", v -> v.optLong("calisan") == e.optLong("id") && !v.has("bitis")).isEmpty()) on.add(e.optString("adSoyad"));
            reply = staff.isEmpty() ? "Kayıtlı çalışanınız yok." : staff.size() + " çalışanınızdan " + (on.isEmpty() ? "şu an vardiyada olan yok." : on.size() + " kişi vardiyada: " + String.join(", ", on) + ".");
        } else if (has(q, "stok", "eksik", "kritik", "bit")) {
            List<String> low = new ArrayList<>();
            for (JSONObject s : lowStock(c, f)) low.add(s.optString("ad") + " (" + BusinessRpcs.StokFormat.amount(s.optDouble("miktar", 0)) + " " + s.optString("birim", "adet") + ")");
            reply = low.isEmpty() ? "Kritik seviyede ürün yok." : "Kritik seviyede " + low.size() + " ürün: " + String.join(", ", low) + ".";
        } else if (has(q, "yonerge", "talimat", "kural")) {
            List<String> rules = new ArrayList<>();
            for (JSONObject r : rows(c, "yz_kurallari", r -> f.equals(r.optString("f")))) rules.add("• " + r.optString("metin"));
            reply = rules.isEmpty() ? "Henüz yönerge vermediniz (Ayarlar › Yönergeler)." : "Yönergeleriniz:\n" + String.join("\n", rules);
        } else {
            JSONObject known = c.store.obj("firmalar/" + f + "/musteriler");
            String tel = null;
            for (String t : known.keySet()) {
                String name = OrderRpcs.plain(known.optJSONObject(t) == null ? "" : known.optJSONObject(t).optString("ad"));
                if (name.length() >= 3 && has(q, name.split(" ")[0])) { tel = t; break; }
            }
            if (tel != null) {
                JSONObject m = known.optJSONObject(tel);
                reply = m.optString("ad") + ": " + m.optInt("siparisSayisi") + " sipariş" + (m.optString("adres").isEmpty() ? "" : ", adres " + m.optString("adres")) + ". Yazmak için dokunun.";
                out.put("whatsapp", tel);
            } else {
                String line = guideLine(q);
                reply = line != null ? line : "Şunları sorabilirsiniz: bugünkü siparişler, ciro, mesaideki kuryeler, vardiyadaki çalışanlar, kritik stok, kurye hakedişleri, "
                        + "bir müşterinin adı ya da yönergeleriniz.";
            }
        }
        List<JSONObject> made = suggest(c, f);
        if (!made.isEmpty()) out.put("oneriler", Util.array(made));
        c.store.set("firmalar/" + f + "/yz/gunluk/" + c.store.pushKey(), Util.o("kanal", "asistan", "zaman", now,
                "baslik", question.length() > 80 ? question.substring(0, 80) : question, "metin", reply, "maliyet", 0));
        return out.put("cevap", reply);
    }

    private static List<JSONObject> lowStock(Call c, String f) {
        return rows(c, "stok", s -> f.equals(s.optString("f")) && s.has("kritik") && !s.isNull("kritik") && s.optDouble("miktar", 0) <= s.optDouble("kritik"));
    }

    /** The guide's line sharing the most words (of 4 letters or more) with the question. */
    private static String guideLine(String q) {
        try {
            File file = new File(System.getProperty("server.files", "stubs/server/files"), "rehber/uygulama-rehberi.txt");
            String best = null;
            int score = 0;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.matches("[+\\->!] .*")) continue;
                int n = 0;
                for (String w : q.split(" ")) if (w.length() >= 4 && OrderRpcs.plain(line).contains(w.substring(0, Math.min(w.length(), 6)))) n++;
                if (n > score) { score = n; best = line.substring(2).trim(); }
            }
            return best;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** Suggestions from plain rules over the firm's data; each kind made once per key. */
    static List<JSONObject> suggest(Call c, String f) throws Exception {
        List<JSONObject> made = new ArrayList<>();
        List<String> low = new ArrayList<>();
        for (JSONObject s : lowStock(c, f)) low.add(s.optString("ad"));
        if (!low.isEmpty()) suggestion(c, f, made, "bilgi", "stok:" + Util.day(Util.now()), "Kritik stok", String.join(", ", low) + " kritik seviyede.", Util.o("adet", low.size()));
        if (firm(c, f).optString("profil", "restoran").equals("restoran") && rows(c, "masa", m -> f.equals(m.optString("f"))).isEmpty()) {
            JSONArray tables = new JSONArray();
            for (int i = 0; i < 6; i++) tables.put(Util.o("ad", String.valueOf(i + 1), "x", 40 + i % 3 * 120, "y", 40 + i / 3 * 120, "gen", 80, "yuk", 80, "kisi", 4));
            suggestion(c, f, made, "masa_plani", "masa_plani", "Masa planı", "Salon için 6 masalık bir plan.", Util.o("alan", "Salon", "masalar", tables));
        }
        if (c.store.get("firmalar/" + f + "/satisKanallari") == null && !rows(c, "urunler", p -> f.equals(p.optString("f"))).isEmpty())
            suggestion(c, f, made, "kanal_secimi", "kanal_secimi", "Satış kanalları", "Ürünleriniz var ama satış kanalı seçilmedi.",
                    Util.o("seviye", "ozel", "kanallar", Util.o("paket", true, "gelal", true, "site", true, "urunler", true), "platformlar", new JSONArray(), "notlar", ""));
        return made;
    }

    private static void suggestion(Call c, String f, List<JSONObject> made, String kind, String key, String title, String text, JSONObject data) throws Exception {
        if (!rows(c, "yz_onerileri", r -> f.equals(r.optString("f")) && key.equals(r.optString("anahtar"))).isEmpty()) return;
        JSONObject r = Util.o("f", f, "tur", kind, "anahtar", key, "baslik", title, "metin", text, "veri", data, "durum", "bekliyor");
        insert(c, "yz_onerileri", r);
        made.add(r);
    }
}
