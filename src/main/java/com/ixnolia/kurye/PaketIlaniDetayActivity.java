/*
 * Builds the detail screen for one package listing from a JSON string passed in the launching
 * intent. onCreate parses that string and reads each field through the null-tolerant helpers
 * optStringOrNull and optDoubleOrNull. It collects label/value pairs with addRow, which drops
 * empty values, and renders them in order as a card of stacked labels and values. An apply button
 * sits below the card, and everything is wrapped in a ScrollView. Field order in the card follows
 * the order of the addRow calls.
 */
package com.ixnolia.kurye;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.ActionListener;
import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.Checks;
import unnamed.FailureResult;
import unnamed.KeyValue;
import unnamed.MapFactory;
import unnamed.PaymentFormatter;
import unnamed.StringUtils;

/**
 * Açık paket ilanının ayrıntıları — işletme, adresler, mesafe, saatler, ücret,
 * ödeme ve paket bilgileri — ile "Başvur" butonu.
 */
public final class PaketIlaniDetayActivity extends BaseActivity2 {

  /** Değer boş değilse satırı listeye ekler; boş satır hiç gösterilmez. */
  public static final void addRow(ArrayList<KeyValue> rows, String label, String value) {
    if (value != null && !StringUtils.isBlank(value)) {
      rows.add(new KeyValue(label, value));
    }
  }

  /**
   * Returns null when the key is absent or holds JSON null. A present but non-numeric value still
   * comes back as NaN from optDouble.
   */
  public static final Double optDoubleOrNull(String key, JSONObject obj) {
    if (obj.has(key) && !obj.isNull(key)) {
      return obj.optDouble(key);
    }
    return null;
  }

  /** Boş ya da "null" metni olan alanlar için null döner. */
  public static final String optStringOrNull(String key, JSONObject obj) {
    // optString yields an empty string for a missing key and the text "null" for JSON null, so
    // both checks are needed to map either case to null.
    String value = obj.optString(key);
    if (!StringUtils.isBlank(value) && !value.equals("null")) {
      return value;
    }
    return null;
  }

  /**
   * Whole amounts drop the decimals, so 150.0 gives "150 TL" and 12.5 gives "12.50 TL". A null
   * amount yields a dash, so callers never get a blank string.
   */
  public static final String formatLira(Double amount) {
    if (amount != null) {
      double v = amount.doubleValue();
      if (v % 1.0 == 0.0) {
        return (long) v + " TL";
      }
      return String.format("%.2f", v).concat(" TL");
    }
    return "\u2014";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A missing extra parses as "{}". Malformed JSON is caught and replaced by an empty object, so
    // every optional row is then skipped and the screen still opens.
    Object ilanResult;
    try {
      String ilanExtra = getIntent().getStringExtra("ilan");
      ilanResult = new org.json.JSONObject(ilanExtra != null ? ilanExtra : "{}");
    } catch (Throwable e) {
      ilanResult = new FailureResult(e);
    }
    org.json.JSONObject i;
    if (ilanResult instanceof FailureResult) {
      i = new org.json.JSONObject();
    } else {
      i = (org.json.JSONObject) ilanResult;
    }

    // Every pixel size below is a dp value multiplied by the screen density.
    float d = getResources().getDisplayMetrics().density;
    LinearLayout content = new LinearLayout(this);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setPadding((int) (16 * d), (int) (16 * d), (int) (16 * d), (int) (24 * d));
    content.setBackgroundColor(Color.parseColor("#F4F4F5"));

    SimpleDateFormat saatFmt = new SimpleDateFormat("HH:mm", new Locale("tr"));

    TextView firma = new TextView(this);
    String fn = optStringOrNull("firmaAdi", i);
    firma.setText(fn != null ? fn : "İşletme");
    firma.setTextSize(20);
    firma.setTypeface(null, Typeface.BOLD);
    firma.setPadding(0, 0, 0, (int) (10 * d));
    content.addView(firma);

    // Ayrıntı kartı
    java.util.ArrayList<KeyValue> satirlar = new ArrayList<>();
    addRow(satirlar, "Alış adresi", optStringOrNull("alisAdres", i));
    {
      String va = optStringOrNull("teslimAdres", i);
      // The delivery region is only a fallback when no full delivery address exists.
      if (va == null) va = optStringOrNull("teslimBolge", i);
      addRow(satirlar, "Varış adresi", va);
    }
    Number _dbl_km = optDoubleOrNull("km", i);
      String kmStr = null;
      // The route minutes are appended only when a "rota" object exists. rota.optDouble returns
      // NaN for a missing "dk", and that NaN is turned back into null so the suffix is skipped.
      if (_dbl_km != null) { double km = _dbl_km.doubleValue(); kmStr = km + " km"; org.json.JSONObject rota = i.optJSONObject("rota"); Number _dbl_dkOpt = (rota != null) ? rota.optDouble("dk") : null; if (_dbl_dkOpt != null && Double.isNaN(_dbl_dkOpt.doubleValue())) _dbl_dkOpt = null; if (_dbl_dkOpt != null) kmStr += " · yaklaşık " + (int) _dbl_dkOpt.doubleValue() + " dk"; }
    addRow(satirlar, "Mesafe", kmStr);
    Number _dbl_siparis = optDoubleOrNull("siparisZamani", i);
      // The timestamp is read as epoch milliseconds. Elapsed minutes use integer division, so an
      // order placed 150000 ms ago shows "2 dk önce".
      if (_dbl_siparis != null) { double siparis = _dbl_siparis.doubleValue(); addRow(satirlar, "Sipariş geliş saati", saatFmt.format(new java.util.Date((long) siparis)) + " · " + (int) ((System.currentTimeMillis() - (long) siparis) / 60000) + " dk önce"); }
    Number _dbl_alis = optDoubleOrNull("alisSaati", i);
      // A positive difference means the pickup time has passed. Otherwise the sign is flipped to
      // show minutes remaining, so a difference under one minute shows "0 dk sonra".
      if (_dbl_alis != null) { double alis = _dbl_alis.doubleValue(); long fark = System.currentTimeMillis() - (long) alis; int dk = (int) (fark / 60000); String s = saatFmt.format(new java.util.Date((long) alis)) + (dk > 0 ? " · " + dk + " dk geçti" : " · " + (-dk) + " dk sonra"); addRow(satirlar, "Alış saati", s); }
    Number _dbl_teslim = optDoubleOrNull("teslimSaati", i);
      if (_dbl_teslim != null) { double teslim = _dbl_teslim.doubleValue(); addRow(satirlar, "En geç teslim saati", saatFmt.format(new java.util.Date((long) teslim))); }
    Double _ud = optDoubleOrNull("ucret", i);
    // This row is always added, because formatLira never returns blank; a missing fee shows the
    // dash plus the KDV suffix.
    addRow(satirlar, "Kurye ücreti", formatLira(_ud) + " + KDV");
    String yontem;
    // Only the "haftalik" payment mode shows the account text, falling back to "Cari". Any other
    // or missing value means payment on delivery.
    if (Checks.areEqual(optStringOrNull("odeme", i), "haftalik")) {
      String c = optStringOrNull("cariYazi", i);
      yontem = c != null ? c : "Cari";
    } else {
      yontem = "Paket tesliminde işletmeden";
    }
    addRow(satirlar, "Ödeme", yontem);
    addRow(satirlar, "Cari ödeme koşulu", optStringOrNull("cariKosul", i));
    // Müşteri ödemesi — işletme ne tahsil edecek.
      Double nkd = optDoubleOrNull("tahsilatNakit", i), kkd = optDoubleOrNull("tahsilatKart", i);
      // Missing amounts count as zero. Both positive gives a combined cash-plus-card line, only nk
      // gives a cash line, and only kk gives a POS card line. Neither gives "Online ödenmiş", so
      // with nk 50 and kk 0 the cash sentence is shown.
      double nk = nkd != null ? nkd.doubleValue() : 0, kk = kkd != null ? kkd.doubleValue() : 0; String tahsilat = nk > 0 && kk > 0 ? "Müşteriden nakit " + formatLira(nk) + " + kart " + formatLira(kk) + " tahsil, işletmeye ödenir" : nk > 0 ? "Müşteriden nakit " + formatLira(nk) + " tahsil, işletmeye ödenir" : kk > 0 ? "Müşteriden kart " + formatLira(kk) + " tahsil (POS), işletmeye ödenir" : "Online ödenmiş";
    addRow(satirlar, "Müşteri ödemesi", tahsilat);
      // The leading warning label is stripped from the formatter's text. A null result becomes
      // null, so addRow leaves the row out.
      String dk2 = PaymentFormatter.describePayment(nk, kk, optDoubleOrNull("ucret", i), Checks.areEqual(optStringOrNull("odeme", i), "haftalik")); addRow(satirlar, "Dikkat", dk2 != null ? StringUtils.removePrefix(dk2, "\u26a0 Dikkat: ") : null);
    String icerik = optStringOrNull("urunIcerigi", i);
    if (icerik == null) icerik = optStringOrNull("aciklama", i);
    addRow(satirlar, "Ürün içeriği", icerik);
    addRow(satirlar, "Ürün cinsi", optStringOrNull("urunCinsi", i));
    addRow(satirlar, "Boyut", optStringOrNull("boyut", i));
    addRow(satirlar, "Ağırlık", optStringOrNull("agirlik", i));
    String araclabel = null;
      // Known vehicle codes map to display names. An unknown code is shown as it arrived.
      String ac = optStringOrNull("aracCinsi", i); if (ac != null) { java.util.Map AC = MapFactory.toMap(new KeyValue[] {new KeyValue("motosiklet", "Motosiklet"), new KeyValue("bisiklet", "Bisiklet"), new KeyValue("otomobil", "Otomobil"), new KeyValue("kamyonet", "Kamyonet"), new KeyValue("kamyon", "Kamyon"), new KeyValue("yaya", "Yaya")}); String acLabel = (String) AC.get(ac); araclabel = acLabel != null ? acLabel : ac; }
    addRow(satirlar, "Araç", araclabel);
    // A single package, or a missing count, adds no row.
    addRow(satirlar, "Paket", i.optInt("paketSayisi", 0) > 1 ? i.optInt("paketSayisi") + " paket tek seferde" : null);
    Number _dbl_puan = optDoubleOrNull("firmaPuani", i);
      if (_dbl_puan != null) { double puan = _dbl_puan.doubleValue(); addRow(satirlar, "İşletme puanı", "★ " + String.format("%.1f", puan) + " · " + i.optInt("yorumSayisi") + " değerlendirme"); }
    // Complaint and late-payment rows appear only for counts above zero.
    if (i.optInt("sikayetSayisi", 0) > 0) addRow(satirlar, "Şikâyet", i.optInt("sikayetSayisi") + " şikâyet");
    if (i.optInt("gecikenOdeme", 0) > 0) addRow(satirlar, "Geciken ödeme", i.optInt("gecikenOdeme") + " hafta");

    LinearLayout kart = new LinearLayout(this);
    kart.setOrientation(LinearLayout.VERTICAL);
    android.graphics.drawable.GradientDrawable kb = AppUtils.createPaddedDrawable(kart, (int) (14 * d), (int) (12 * d), (int) (14 * d), (int) (12 * d));
    kb.setColor(0xFFFFFFFF);
    kb.setCornerRadius((int) (10 * d));
    kb.setStroke((int) (1 * d), Color.parseColor("#E4E4E7"));
    kart.setBackground(kb);
    // Each pair becomes a small grey label TextView followed by a larger dark value TextView
    // inside the card.
    for ( KeyValue sat : satirlar) {
      TextView l = new TextView(this);
      l.setText((String) sat.key);
      l.setTextSize(12);
      l.setTextColor(Color.parseColor("#71717A"));
      l.setPadding(0, (int) (6 * d), 0, 0);
      kart.addView(l);
      TextView v = new TextView(this);
      v.setText((String) sat.value);
      v.setTextSize(15);
      v.setTextColor(Color.parseColor("#18181B"));
      kart.addView(v);
    }
    content.addView(kart);

    // Only the status "bekliyor" switches the button text to the already-applied wording.
    boolean basvurdum = Checks.areEqual(optStringOrNull("basvurum", i), "bekliyor");
    Button basvur = new Button(this);
    basvur.setText(basvurdum ? "Başvurdunuz · ayrıntı / geri al" : "Başvur");
      basvur.setAllCaps(false);
      basvur.setTextSize(16);
      basvur.setTextColor(0xFFFFFFFF);
      GradientDrawable bb = new GradientDrawable();
      bb.setColor(Color.parseColor("#047857"));
      bb.setCornerRadius((int) (10 * d));
      basvur.setBackground(bb);
      // The click handler receives this activity and the parsed listing object.
      basvur.setOnClickListener(new ActionListener(this, i, (byte) 1));
    LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (52 * d));
    bp.topMargin = (int) (16 * d);
    content.addView(basvur, bp);

    // The ScrollView lets a long card scroll on small screens.
    ScrollView sv = new ScrollView(this);
    sv.addView(content);
    setContentView(sv);
    setTitle("Paket ilanı");
  }
}
