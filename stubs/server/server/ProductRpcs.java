// Part of the stand-in for the app's backend: the business side's products, order text parsing (voice, assistant) and WhatsApp orders.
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
 * Rows: urunler {f, kategori, ad, fiyat, aciklama, aktif, gorsel, icerikler[{ad, miktar, tur, secenekler[{ad, fiyat}]}], ekstralar[{ad, fiyat}],
 * hazirlikDk, istasyon}; wa_siparisleri {f, tur (paket|alim), kaynak, durum (bekliyor|onaylandi|reddedildi), karar, musteri{ad, telefon, adres, not},
 * odeme, metin, kalemler, eslesmeyen, yzCozdu, tanidik, kayitliAdres, redNotu, siparis}.
 * Firm nodes: ogrenmeler/&lt;key&gt;{ifade, urunId} (phrases learned from approved orders), wa/&lt;tel&gt;{ad, devralmada, bekleyen, mesajlar/&lt;push&gt;
 * {yon, kaynak, durum, metin, zaman}}.
 */
final class ProductRpcs extends Rpcs {
    private static final String[] NUMBERS = {"sifir", "bir", "iki", "uc", "dort", "bes", "alti", "yedi", "sekiz", "dokuz", "on"};

    static void register() {
        // ── products ──
        put("firma_urunleri", c -> {
            // A manager also reads another firm's catalogue: one firma_ara finds (not deleted), or one a cari of theirs links.
            String g = firmArg(c);
            JSONObject other = g == null ? new JSONObject() : c.store.obj("firmalar/" + g);
            boolean partner = g != null && !managedFirms(c).isEmpty() && (other.length() > 0 && !other.optString("durum").equals("silindi")
                    || !rows(c, "cariler", r -> g.equals(r.optString("bagliFirma")) && managedFirms(c).contains(r.optString("f"))).isEmpty());
            String f = partner ? g : staff(c, g);
            List<JSONObject> all = rows(c, "urunler", p -> f.equals(p.optString("f")));
            all.sort(Comparator.comparing((JSONObject p) -> p.optString("kategori")).thenComparingLong(p -> p.optLong("id")));
            JSONArray out = new JSONArray();
            JSONObject group = null;
            for (JSONObject p : all) {
                if (group == null || !group.optString("kategori").equals(p.optString("kategori"))) out.put(group = Util.o("kategori", p.optString("kategori"), "urunler", new JSONArray()));
                group.getJSONArray("urunler").put(product(c, p));
            }
            return out;
        });
        put("firma_urunu_kaydet", c -> {
            String f = managed(c), name = c.need("ad").trim();
            JSONObject p = c.body.isNull("urun") || !c.body.has("urun") ? Util.o("f", f, "aktif", true) : ownRow(c, "urunler", c.body.optLong("urun"), "Ürün bulunamadı");
            managed(c, p.optString("f"));
            Object price = c.body.opt("fiyat");
            double value = Util.num(price, Double.NaN);
            if (price != null && price != JSONObject.NULL && (Double.isNaN(value) || value < 0)) throw new Err(400, "Fiyat geçersiz");
            p.put("ad", name).put("kategori", c.str("kategori") == null || c.str("kategori").trim().isEmpty() ? "Diğer" : c.str("kategori").trim())
                    .put("fiyat", Double.isNaN(value) ? null : (Object) value).put("aciklama", c.str("aciklama") == null ? "" : c.str("aciklama")).put("aktif", c.body.optBoolean("aktif", true));
            if (p.has("id")) save(c, "urunler", p); else insert(c, "urunler", p);
            return Util.o("id", p.optLong("id"));
        });
        put("firma_urunu_sil", c -> {
            JSONObject p = ownRow(c, "urunler", c.body.optLong("urun"), "Ürün bulunamadı");
            managed(c, p.optString("f"));
            c.store.set("tablolar/urunler/" + p.optLong("id"), null);
            return ok();
        });
        put("urun_gorseli_kaydet", c -> {
            JSONObject p = ownRow(c, "urunler", c.body.optLong("urun"), "Ürün bulunamadı");
            String img = c.str("gorsel");
            if (img != null && !img.startsWith("data:image/")) throw new Err(400, "Görsel okunamadı");
            if (img == null) p.remove("gorsel"); else p.put("gorsel", img);
            save(c, "urunler", p);
            return ok();
        });
        put("urun_hazirlik_yaz", c -> {
            JSONObject p = ownRow(c, "urunler", c.body.optLong("urun"), "Ürün bulunamadı");
            Object v = c.body.opt("dk");
            if (v == null || v == JSONObject.NULL) p.remove("hazirlikDk"); else p.put("hazirlikDk", (int) Util.num(v, 0));
            save(c, "urunler", p);
            return ok();
        });
        put("urun_istasyonu_ayarla", c -> {
            JSONObject p = ownRow(c, "urunler", c.body.optLong("urun"), "Ürün bulunamadı");
            String st = first(c.body, "istasyon");
            if (st == null) p.remove("istasyon"); else p.put("istasyon", st.trim());
            save(c, "urunler", p);
            return ok();
        });
        put("urun_icerik_kaydet", c -> {
            JSONObject p = ownRow(c, "urunler", c.body.optLong("urun"), "Ürün bulunamadı");
            JSONArray ings = new JSONArray(), extras = new JSONArray();
            for (JSONObject in : OrderRpcs.list(c.arr("icerikler"))) {
                String name = first(in, "ad");
                if (name == null) continue;
                JSONArray opts = new JSONArray();
                for (JSONObject o : OrderRpcs.list(in.optJSONArray("secenekler")))
                    if (first(o, "ad") != null) opts.put(Util.o("ad", first(o, "ad"), "fiyat", Util.num(o.opt("fiyat"), 0)));
                ings.put(Util.o("ad", name.trim(), "miktar", in.optString("miktar", null), "tur", in.optString("tur", null), "secenekler", opts));
            }
            for (JSONObject e : OrderRpcs.list(c.arr("ekstralar")))
                if (first(e, "ad") != null) extras.put(Util.o("ad", first(e, "ad").trim(), "fiyat", Util.num(e.opt("fiyat"), 0)));
            save(c, "urunler", p.put("icerikler", ings).put("ekstralar", extras));
            return ok();
        });
        put("urun_satistan_cikar", c -> {
            JSONObject p = ownRow(c, "urunler", c.body.optLong("urun"), "Ürün bulunamadı");
            save(c, "urunler", p.put("aktif", false).put("satistanCikma", Util.now()));
            return ok();
        });
        put("urun_hazirlik_ortalamasi", c -> {
            JSONObject p = ownRow(c, "urunler", c.body.optLong("urun"), "Ürün bulunamadı");
            long since = Util.now() - c.body.optInt("gun", 30) * 86400000L;
            double sum = 0;
            int n = 0;
            double[] hourSum = new double[24];
            int[] hourN = new int[24];
            for (JSONObject o : rows(c, "siparis", o -> p.optString("f").equals(o.optString("f")) && o.has("hazirZamani") && o.optLong("zaman") >= since)) {
                boolean has = false;
                for (JSONObject l : OrderRpcs.list(o.optJSONArray("kalemler"))) has |= l.optLong("urunId") == p.optLong("id");
                if (!has) continue;
                double dk = (o.optLong("hazirZamani") - o.optLong("zaman")) / 60000.0;
                int h = Util.cal(o.optLong("zaman")).get(Calendar.HOUR_OF_DAY);
                sum += dk; n++; hourSum[h] += dk; hourN[h]++;
            }
            JSONArray hours = new JSONArray();
            for (int h = 0; h < 24; h++) if (hourN[h] > 0) hours.put(Util.o("saat", h, "ortalama", Math.round(hourSum[h] / hourN[h] * 10) / 10.0, "adet", hourN[h]));
            return Util.o("ortalama", n == 0 ? null : Math.round(sum / n * 10) / 10.0, "adet", n, "saatler", hours);
        });

        // ── text to order lines ──
        put("sesli_siparis", c -> {
            String f = staff(c, firmArg(c)), text = c.str("metin") == null ? "" : c.str("metin");
            JSONObject r = parse(c, f, text);
            if (r.getJSONArray("kalemler").length() == 0) return Util.o("hata", "Söylenenlerde ürün bulunamadı", "eslesmeyen", r.get("eslesmeyen"));
            return r;
        });
        put("yz-asistan", c -> {
            String f = managed(c);
            if (c.body.has("siparisCoz")) {
                JSONObject o = ownRow(c, "wa_siparisleri", c.body.optLong("siparisCoz"), "SIPARIS: Sipariş bulunamadı");
                if (o.optString("metin").trim().isEmpty()) return Util.o("hata", "Siparişte okunacak metin yok.");
                JSONObject r = parse(c, f, o.optString("metin"));
                save(c, "wa_siparisleri", o.put("kalemler", r.get("kalemler")).put("eslesmeyen", r.get("eslesmeyen")).put("yzCozdu", true));
                return r;
            }
            if (c.body.has("degerEslestir")) return matchValues(c.obj("degerEslestir"));
            if (c.str("soru") != null) return SettingsRpcs.answer(c, f, c.str("soru"));
            throw new Err(400, "Asistana ne yapacağı söylenmedi");
        });
        put("siparis_ogrenmelerim", c -> {
            String f = managed(c);
            JSONArray out = new JSONArray();
            for (JSONObject l : Util.children(c.store.obj("firmalar/" + f + "/ogrenmeler"))) {
                JSONObject p = row(c, "urunler", l.optLong("urunId"));
                out.put(Util.o("ifade", l.optString("ifade"), "urunId", l.optLong("urunId"), "urun", p == null ? "—" : p.optString("ad")));
            }
            return out;
        });
        put("siparis_ogrenmesi_sil", c -> {
            String f = managed(c);
            c.store.set("firmalar/" + f + "/ogrenmeler/" + phraseKey(c.need("ifade")), null);
            return ok();
        });

        // ── WhatsApp orders and conversations ──
        put("siparislerim", c -> {
            String f = managed(c);
            long since = Util.now() - 24L * 3600 * 1000;
            List<JSONObject> list = newest(c, "wa_siparisleri", o -> f.equals(o.optString("f")) && (o.optString("durum").equals("bekliyor") || o.optLong("kararZamani", o.optLong("zaman")) >= since));
            return Util.array(list);
        });
        put("whatsapp_siparisi_olustur", c -> {
            String f = managed(c), text = c.str("metin") == null ? "" : c.str("metin").trim(), tel = Util.digits(c.str("telefon"));
            String kind = c.str("kaynak") == null ? "whatsapp" : c.str("kaynak");
            if (text.isEmpty()) throw new Err(400, "SIPARIS: Sipariş metnini yapıştırın");
            JSONObject known = tel.isEmpty() ? new JSONObject() : c.store.obj("firmalar/" + f + "/musteriler/" + tel);
            boolean fromRecord = c.body.optBoolean("adresKayittan");
            String address = fromRecord ? known.optString("adres") : c.str("adres") == null ? "" : c.str("adres");
            JSONObject o = Util.o("f", f, "tur", kind.equals("alim") ? "alim" : "paket", "kaynak", kind, "durum", "bekliyor", "odeme", c.str("odeme"), "metin", text,
                    "musteri", Util.o("ad", c.str("ad") != null ? c.str("ad") : known.optString("ad", null), "telefon", tel.isEmpty() ? null : tel, "adres", address, "not", c.str("ek")),
                    "kayitliAdres", fromRecord, "tanidik", known.optInt("siparisSayisi") > 0 ? (Object) known.optInt("siparisSayisi") : null,
                    "kalemler", new JSONArray(), "eslesmeyen", new JSONArray());
            long id = insert(c, "wa_siparisleri", o);
            if (!tel.isEmpty()) message(c, f, tel, "gelen", "musteri", text, c.str("ad"));
            JSONObject auto = c.store.obj("firmalar/" + f + "/otomatik");
            if (auto.optBoolean("acik")) {
                // With the assistant on, the text is read at once; at level "tam" a fully understood order goes straight to the order list.
                JSONObject r = parse(c, f, text);
                o = row(c, "wa_siparisleri", id);
                save(c, "wa_siparisleri", o.put("kalemler", r.get("kalemler")).put("eslesmeyen", r.get("eslesmeyen")).put("yzCozdu", true));
                ManagerRpcs.autoLog(c, f, "siparisOku", "WhatsApp siparişi #" + id + " okundu");
                if (auto.optString("seviye").equals("tam") && r.getJSONArray("eslesmeyen").length() == 0 && r.getJSONArray("kalemler").length() > 0 && !address.isEmpty()) {
                    approve(c, o, address, r.getJSONArray("kalemler"), "otomatik");
                    ManagerRpcs.autoLog(c, f, "siparisOnay", "WhatsApp siparişi #" + id + " otomatik onaylandı");
                }
            }
            return Util.o("id", id);
        });
        put("siparis_onayla", c -> {
            JSONObject o = ownRow(c, "wa_siparisleri", c.body.optLong("siparis"), "SIPARIS: Sipariş bulunamadı");
            managed(c, o.optString("f"));
            if (!o.optString("durum").equals("bekliyor")) throw new Err(409, "SIPARIS: Bu sipariş zaten işlendi");
            String address = c.str("adres") == null ? "" : c.str("adres").trim();
            if (address.isEmpty()) throw new Err(400, "SIPARIS: Adresi yazın");
            if (c.arr("kalemler").length() == 0 && !o.optString("tur").equals("alim")) throw new Err(400, "SIPARIS: Ürün seçin");
            return approve(c, o, address, c.arr("kalemler"), "yonetici");
        });
        put("siparis_reddet", c -> {
            JSONObject o = ownRow(c, "wa_siparisleri", c.body.optLong("siparis"), "SIPARIS: Sipariş bulunamadı");
            managed(c, o.optString("f"));
            if (!o.optString("durum").equals("bekliyor")) throw new Err(409, "SIPARIS: Bu sipariş zaten işlendi");
            save(c, "wa_siparisleri", o.put("durum", "reddedildi").put("redNotu", c.str("not")).put("kararZamani", Util.now()));
            return ok();
        });
        put("wa_konusmalar", c -> {
            String f = managed(c);
            JSONObject all = c.store.obj("firmalar/" + f + "/wa");
            List<JSONObject> out = new ArrayList<>();
            for (String tel : all.keySet()) {
                JSONObject conv = all.optJSONObject(tel);
                List<JSONObject> msgs = Util.children(conv.optJSONObject("mesajlar"));
                msgs.sort(Comparator.comparingLong(m -> m.optLong("zaman")));
                JSONObject last = msgs.isEmpty() ? new JSONObject() : msgs.get(msgs.size() - 1);
                out.add(Util.o("telefon", tel, "ad", conv.optString("ad", null), "devralmada", conv.optBoolean("devralmada"),
                        "bekleyen", conv.optJSONObject("bekleyen") == null ? null : conv.optJSONObject("bekleyen").optString("metin"),
                        "son", last.optLong("zaman"), "sonMetin", last.optString("metin", "")));
            }
            out.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("son")).reversed());
            return Util.array(out);
        });
        put("wa_konusma", c -> {
            String f = managed(c), tel = Util.digits(c.need("tel")), base = "firmalar/" + f + "/wa/" + tel;
            if (c.store.get(base) == null) throw new Err(404, "Konuşma bulunamadı");
            c.store.set(base + "/devralmada", true);
            List<JSONObject> msgs = Util.children(c.store.obj(base + "/mesajlar"));
            msgs.sort(Comparator.comparingLong(m -> m.optLong("zaman")));
            return Util.array(msgs);
        });
        put("wa_mesaj_gonder", c -> {
            String f = managed(c), tel = Util.digits(c.need("tel")), text = c.need("metin").trim();
            message(c, f, tel, "giden", "patron", text, null);
            c.store.set("firmalar/" + f + "/wa/" + tel + "/devralmada", true);
            return ok();
        });
        put("wa_devri_birak", c -> {
            String f = managed(c), tel = Util.digits(c.need("tel"));
            c.store.set("firmalar/" + f + "/wa/" + tel + "/devralmada", null);
            return ok();
        });
        put("wa_bekleyen_yanit", c -> {
            String f = managed(c), tel = Util.digits(c.need("tel")), base = "firmalar/" + f + "/wa/" + tel + "/bekleyen";
            JSONObject pending = c.store.obj(base);
            if (pending.length() == 0) throw new Err(404, "Bekleyen yanıt yok");
            if (c.body.optBoolean("gonder")) message(c, f, tel, "giden", "bot", pending.optString("metin"), null);
            c.store.set(base, null);
            return ok();
        });
    }

    static JSONObject product(Call c, JSONObject p) throws Exception {
        JSONObject v = Util.o("id", p.optLong("id"), "ad", p.optString("ad"), "fiyat", p.opt("fiyat"), "aciklama", p.optString("aciklama"), "aktif", p.optBoolean("aktif", true),
                "gorsel", p.optString("gorsel", null), "kategori", p.optString("kategori"), "icerikler", p.optJSONArray("icerikler") == null ? new JSONArray() : p.optJSONArray("icerikler"),
                "ekstralar", p.optJSONArray("ekstralar") == null ? new JSONArray() : p.optJSONArray("ekstralar"), "hazirlikDk", p.opt("hazirlikDk"), "istasyon", p.opt("istasyon"));
        // Cost from the stock items the ingredients name (stok rows with birimFiyat).
        List<JSONObject> stock = rows(c, "stok", s -> p.optString("f").equals(s.optString("f")) && s.has("birimFiyat"));
        double cost = 0;
        boolean any = false;
        JSONArray missing = new JSONArray();
        for (JSONObject ing : OrderRpcs.list(p.optJSONArray("icerikler"))) {
            JSONObject s = null;
            for (JSONObject x : stock) if (OrderRpcs.plain(x.optString("ad")).equals(OrderRpcs.plain(ing.optString("ad")))) s = x;
            if (s == null) { missing.put(ing.optString("ad")); continue; }
            any = true;
            cost += Util.num(ing.optString("miktar").replaceAll("[^0-9.,]", ""), 1) * s.optDouble("birimFiyat");
        }
        if (any) v.put("maliyet", round2(cost)).put("oran", p.optDouble("fiyat", 0) > 0 ? Math.round(cost / p.optDouble("fiyat") * 100) : null).put("eksik", missing);
        return v;
    }

    /**
     * Reads order lines from free text: parts split at commas, "ve", "+" and new lines; a leading count (digits or a Turkish number word);
     * the rest matched against learned phrases, then product names.
     */
    static JSONObject parse(Call c, String f, String text) throws Exception {
        List<JSONObject> products = rows(c, "urunler", p -> f.equals(p.optString("f")) && p.optBoolean("aktif", true));
        JSONObject learned = c.store.obj("firmalar/" + f + "/ogrenmeler");
        JSONArray lines = new JSONArray(), unmatched = new JSONArray();
        for (String part : segments(text)) {
            String[] words = part.split(" ");
            int count = 1, skip = 0;
            if (words[0].matches("\\d+")) { count = Integer.parseInt(words[0]); skip = 1; }
            else for (int i = 1; i < NUMBERS.length; i++) if (words[0].equals(NUMBERS[i])) { count = i; skip = 1; }
            List<String> rest = new ArrayList<>();
            for (int i = skip; i < words.length; i++) if (!words[i].matches("adet|tane|porsiyon|lutfen|rica|ederim|tesekkurler")) rest.add(words[i]);
            String name = String.join(" ", rest).trim();
            if (name.isEmpty()) continue;
            JSONObject hit = null;
            JSONObject l = learned.optJSONObject(phraseKey(name));
            if (l != null) hit = row(c, "urunler", l.optLong("urunId"));
            if (hit == null) {
                int best = 0;
                for (JSONObject p : products) {
                    String pn = OrderRpcs.plain(p.optString("ad"));
                    int score = pn.equals(name) ? 1000 : (" " + name + " ").contains(" " + pn + " ") ? 500 + pn.length() : (" " + pn + " ").contains(" " + name + " ") ? 300 + name.length() : 0;
                    if (score == 0) for (String w : name.split(" ")) if (w.length() >= 3 && (" " + pn + " ").contains(" " + w)) score += w.length();
                    if (score > best) { best = score; hit = p; }
                }
                if (best < 4) hit = null;
            }
            if (hit == null) { unmatched.put(part); continue; }
            lines.put(Util.o("urunId", hit.optLong("id"), "ad", hit.optString("ad"), "fiyat", hit.opt("fiyat"), "adet", Math.max(1, Math.min(99, count)), "ifade", name));
        }
        return Util.o("kalemler", lines, "eslesmeyen", unmatched);
    }

    /** The text's items: split at commas, "ve", "+" and new lines, and before each count that follows a name ("2 dürüm 1 ayran"). */
    private static List<String> segments(String text) {
        List<String> out = new ArrayList<>();
        for (String part : text.split("[,;+\\n]|\\bve\\b|\\bile\\b")) {
            StringBuilder cur = new StringBuilder();
            boolean named = false;
            for (String w : OrderRpcs.plain(part).split(" ")) {
                if (w.isEmpty()) continue;
                boolean count = w.matches("\\d+") || java.util.Arrays.asList(NUMBERS).indexOf(w) > 0;
                if (count && named) { out.add(cur.toString().trim()); cur.setLength(0); named = false; }
                cur.append(w).append(' ');
                named |= !count;
            }
            if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
        }
        return out;
    }

    static String phraseKey(String phrase) { return OrderRpcs.plain(phrase).replace(' ', '_').replace('#', '_'); }

    /** Approves a WhatsApp order: its lines become a delivery order, the phrases are learned, the address kept. */
    private static JSONObject approve(Call c, JSONObject w, String address, JSONArray lines, String decision) throws Exception {
        String f = w.optString("f");
        JSONArray items = new JSONArray();
        for (JSONObject l : OrderRpcs.list(lines)) {
            boolean hasProduct = l.has("urunId") && !l.isNull("urunId");
            if (hasProduct && l.optString("ifade", null) != null && !l.isNull("ifade"))
                c.store.set("firmalar/" + f + "/ogrenmeler/" + phraseKey(l.optString("ifade")), Util.o("ifade", OrderRpcs.plain(l.optString("ifade")), "urunId", l.optLong("urunId")));
            items.put(hasProduct ? Util.o("urunId", l.optLong("urunId"), "adet", l.optInt("adet", 1)) : Util.o("ad", l.optString("ad"), "adet", l.optInt("adet", 1), "fiyat", l.optDouble("fiyat", 0)));
        }
        JSONObject m = w.optJSONObject("musteri") != null ? w.optJSONObject("musteri") : new JSONObject();
        m.put("adres", address);
        long orderId = 0;
        if (items.length() > 0) {
            JSONObject o = OrderRpcs.newOrder(c, f, "dis", 0, items);
            o.put("kanal", "whatsapp").put("musteri", m).put("odeme", w.opt("odeme")).put("not", m.optString("not"));
            OrderRpcs.total(o);
            orderId = insert(c, "siparis", o);
            OrderRpcs.touchCustomer(c, f, o);
        }
        save(c, "wa_siparisleri", w.put("durum", "onaylandi").put("karar", decision).put("musteri", m).put("siparis", orderId > 0 ? (Object) orderId : null)
                .put("kararZamani", Util.now()).put("kalemler", lines));
        return ok().put("siparis", orderId > 0 ? (Object) orderId : null);
    }

    private static void message(Call c, String f, String tel, String dir, String source, String text, String name) throws Exception {
        String base = "firmalar/" + f + "/wa/" + tel;
        if (name != null && !name.isEmpty()) c.store.set(base + "/ad", name);
        c.store.set(base + "/mesajlar/" + c.store.pushKey(), Util.o("yon", dir, "kaynak", source, "durum", dir.equals("giden") ? "gonderildi" : "alindi", "metin", text, "zaman", Util.now()));
    }

    /** Pairs each imported value with the closest target ("hedefler": {field: [targets]}) by its plain text. */
    private static JSONObject matchValues(JSONObject req) throws Exception {
        JSONObject fields = req.optJSONObject("alanlar") != null ? req.optJSONObject("alanlar") : new JSONObject();
        JSONObject targets = req.optJSONObject("hedefler") != null ? req.optJSONObject("hedefler") : new JSONObject();
        JSONObject out = new JSONObject();
        for (String field : fields.keySet()) {
            JSONArray values = fields.optJSONArray(field), choices = targets.optJSONArray(field);
            if (choices == null) {
                choices = new JSONArray();
                for (String k : targets.keySet()) for (int i = 0; targets.optJSONArray(k) != null && i < targets.optJSONArray(k).length(); i++) choices.put(targets.optJSONArray(k).opt(i));
            }
            JSONObject pairs = new JSONObject();
            for (int i = 0; values != null && i < values.length(); i++) {
                String v = values.optString(i), pv = OrderRpcs.plain(v), best = null;
                for (int k = 0; choices != null && k < choices.length(); k++) {
                    String t = OrderRpcs.plain(choices.optString(k));
                    if (!t.isEmpty() && (pv.contains(t) || t.contains(pv))) { best = choices.optString(k); break; }
                }
                pairs.put(v, best == null ? JSONObject.NULL : best);
            }
            out.put(field, pairs);
        }
        return Util.o("eslesmeler", out);
    }
}
