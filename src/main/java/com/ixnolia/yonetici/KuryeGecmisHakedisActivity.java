/*
 * Shows one courier's work history and estimated earnings for a chosen day or week. onCreate reads
 * firmaKodu, kuryeTel and kuryeAd from the intent, using "" for missing values. It puts the
 * current ISO week number into the week field and wires the week and day buttons, then reads
 * firmalar/<firma>/hakedisDuzeni once into ActivityActionTask along with the four note and total
 * views. renderDay requires mesaiKayitlari and paketKayitlari to be filled first. It cuts each
 * shift down to the chosen day and passes each piece to satirEkle. satirEkle counts this courier's
 * packages in that piece and prices it with TimeFormatter.estimate using ucret_tipi, ucret_temel
 * and ucret_bonus. The static helpers read values out of stored record maps, using fallbacks.
 */
package com.ixnolia.yonetici;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.esnavia.calisan.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import unnamed.ActivityActionTask;
import unnamed.AppUtils;
import unnamed.Assignment;
import unnamed.BaseActivity2;
import unnamed.ClickListener;
import unnamed.CourierClickListener;
import unnamed.DataStore;
import unnamed.DispatchingClickListener;
import unnamed.EmptyList;
import unnamed.FormHelpers;
import unnamed.TimeFormatter;

public final class KuryeGecmisHakedisActivity extends BaseActivity2 {

    public static final int VARSAYILAN = 0;

    public String firmaKodu;
    public String kuryeTel;
    public String kuryeAd;

    public Assignment mesaiKayitlari;
    public Assignment paketKayitlari;

    public String ucret_tipi;
    public double ucret_temel, ucret_bonus;

    // true: iptal paketleri de sayılır | false: sadece teslim edilenler (varsayılan)
    public boolean iptalPaketlerDahil = false;

    // Mesai kayıtlarından, verilen zamandan sonra başlayanların toplam süresini hesapla
    public static long sumWorkMillis(Assignment mesailer, long baslangic, long bitis) {
        // Only shifts starting at or after baslangic count, and a shift that began earlier is left
        // out entirely. An open shift is measured up to bitis; for example, start 1000 with no end
        // and bitis 5000 adds 4000.
        long toplam = 0L;
        for (Assignment mesai : mesailer.children()) {
            Long bas = (Long) mesai.child("baslangic").getValue(long.class);
            if (bas == null || bas < baslangic) continue;
            Long bit = (Long) mesai.child("bitis").getValue(long.class);
            long mb = bit != null ? bit : bitis;
            toplam += (mb - bas);
        }
        return toplam;
    }

    public static long startOfDay(long zaman) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(zaman);
        // Field 11 is Calendar.HOUR_OF_DAY; the 13 and 14 passed on are Calendar.SECOND and
        // Calendar.MILLISECOND, each paired with 0.
        cal.set(11, 0);
        cal.set(Calendar.MINUTE,      0);
        return AppUtils.calendarToMillis(cal, 13, 0, 14, 0);
    }

    public static final String formatRange(SimpleDateFormat format, long baslangic, long bitis) {
        String basStr = AppUtils.formatDate(baslangic, format);
        String bitStr = AppUtils.formatDate(bitis, format);
        // When both ends give the same formatted text, for example the same day under a date-only
        // pattern, a single date is built with concatWithChar from "(" and ')'; otherwise the
        // result is "(start - end)".
        if (Objects.equals(basStr, bitStr)) {
            return FormHelpers.concatWithChar(')', "(", basStr);
        }
        return "(" + basStr + " - " + bitStr + ")";
    }

    public static final String savedEarningsText(String ucretTipi, Map kayit) {
        // Text appears only when a pay type is set and "kazanc" is a Number; the leading newline
        // lets it be appended to other text.
        if (ucretTipi != null) {
            Object deger = kayit.get("kazanc");
            Number sayi = deger instanceof Number ? (Number) deger : null;
            if (sayi != null) {
                // String.format uses the device's default locale, so the decimal separator follows
                // it.
                return "\nTahmini Kazanç: " + String.format("%.2f", sayi.doubleValue()) + " ₺";
            }
        }
        return "";
    }

    public static final long workMillisOrDefault(long varsayilan, Map kayit) {
        // A null map, a missing key or a non-numeric value all fall back to varsayilan.
        Object deger = kayit != null ? kayit.get("mesaiMs") : null;
        Number sayi = deger instanceof Number ? (Number) deger : null;
        return sayi != null ? sayi.longValue() : varsayilan;
    }

    public static final Map subMap(String anahtar, Map kayit) {
        Object deger = kayit != null ? kayit.get(anahtar) : null;
        // Returns the nested map stored under the key, or null when it is absent or not a map.
        if (deger instanceof Map) {
            return (Map) deger;
        }
        return null;
    }

    public static final int getPackageCount(Map kayit, int varsayilan) {
        Object deger = kayit != null ? kayit.get("paket") : null;
        Number sayi = deger instanceof Number ? (Number) deger : null;
        if (sayi != null) {
            // intValue truncates a fractional count, for example 3.9 becomes 3.
            return sayi.intValue();
        }
        return varsayilan;
    }

    public static String estimatedEarningsText(String ucretTipi, double temel, double bonus, double normalSa, int packages) {
        // The "aylikPaketBasi" pay type never gets an estimate here.
        if (ucretTipi != null && !ucretTipi.equals("aylikPaketBasi")) {
            // Saat cinsinden süre milisaniyeye çevrilir
            Double kazanc = TimeFormatter.estimate(ucretTipi, temel, bonus, (long) (normalSa * 3.6E06), packages);
            if (kazanc != null) {
                return "\nTahmini Kazanç: " + String.format("%.2f", kazanc) + " ₺";
            }
        }
        return "";
    }

    public static String formatDuration(long ms) {
        // Seconds are dropped; for example 5,400,000 ms is 90 minutes, which shows as "1 sa 30
        // dk".
        long dk = ms / 60_000L;
        long sa = dk / 60;
        long d  = dk % 60;
        return sa + " sa " + d + " dk";
    }

    @Override
    public final void onCreate(Bundle kayitliDurum) {
        super.onCreate(kayitliDurum);
        setContentView(R.layout.activity_kurye_gecmis_hakedis);

        String gelenFirmaKodu = getIntent().getStringExtra("firmaKodu");
        // Replacing null with "" keeps the child paths and the kuryeTel comparisons below from
        // receiving null.
        firmaKodu = gelenFirmaKodu == null ? "" : gelenFirmaKodu;
        String gelenKuryeTel = getIntent().getStringExtra("kuryeTel");
        kuryeTel  = gelenKuryeTel == null ? "" : gelenKuryeTel;
        String gelenKuryeAd = getIntent().getStringExtra("kuryeAd");
        kuryeAd   = gelenKuryeAd != null ? gelenKuryeAd : "";

        TextView txtKuryeAdi = findViewById(R.id.txtKuryeAdiHakedis);
        txtKuryeAdi.setText(kuryeAd);

        findViewById(R.id.btnPaketGecmisiAc).setOnClickListener(new CourierClickListener(this, (byte) 14));

        LinearLayout containerGunluk = findViewById(R.id.containerGunlukDetay);
        EditText edtHaftaNo = findViewById(R.id.edtHaftaNo);
        // Bugünün hafta numarasını hesapla
        long dunBaslangici = System.currentTimeMillis();
        java.util.Calendar bugunHafta = java.util.Calendar.getInstance();
        bugunHafta.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        // A Monday week start plus at least four days in the first week gives ISO week numbers,
        // whatever the device locale would use by default.
        bugunHafta.setMinimalDaysInFirstWeek(4); // ISO 8601
        bugunHafta.setTimeInMillis(dunBaslangici);
        edtHaftaNo.setText(String.valueOf(bugunHafta.get(java.util.Calendar.WEEK_OF_YEAR)));
        findViewById(R.id.btnHaftaSecGoster).setOnClickListener(
                new DispatchingClickListener(edtHaftaNo, this, containerGunluk, (byte) 19));

        findViewById(R.id.btnGunSec).setOnClickListener(new ClickListener(this, containerGunluk, (byte) 22));

        // Hakediş düzeni
        DataStore kokRef = new DataStore(EmptyList.INSTANCE, null);
        TextView txtNot      = findViewById(R.id.txtHakedisNot);
        TextView txtGunluk   = findViewById(R.id.txtHakedisGunluk);
        TextView txtHaftalik = findViewById(R.id.txtHakedisHaftalik);
        TextView txtAylik    = findViewById(R.id.txtHakedisAylik);

        kokRef.child("firmalar").child(firmaKodu).child("hakedisDuzeni")
                .readOnce(new ActivityActionTask(this, txtNot, kokRef, txtGunluk, txtHaftalik, txtAylik));
    }

    /** Seçilen günün mesailerini ve paket sayılarını listede gösterir. */
    public final void renderDay(LinearLayout veriler, Calendar takvim) {
        // Both record sets arrive asynchronously, so rendering waits until both are present.
        if (mesaiKayitlari == null || paketKayitlari == null) {
            Toast.makeText(this, "Veriler henüz yüklenmedi, biraz bekleyin", Toast.LENGTH_SHORT).show();
            return;
        }

        // Works on a clone so the caller's calendar is not moved to midnight.
        Calendar secimTakvim = (Calendar) takvim.clone();
        secimTakvim.set(11, 0);
        secimTakvim.set(Calendar.MINUTE,      0);
        long gunBaslangici = AppUtils.calendarToMillis(secimTakvim, 13, 0, 14, 0);
        // The day window is half-open, [gunBaslangici, gunBitisi).
        long gunBitisi     = gunBaslangici + 86_400_000L; // 24 saat sonra

        // Başlık: Gün adı + tarih
        TextView txtBaslik = new TextView(this);
        String[] gunAdlari = {"Pazar", "Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi"};
        java.util.Calendar dc = java.util.Calendar.getInstance();
        dc.setTimeInMillis(gunBaslangici);
        // DAY_OF_WEEK runs from 1 for Sunday, so subtracting 1 indexes the array, which starts at
        // Pazar.
        String gunAdi = gunAdlari[dc.get(java.util.Calendar.DAY_OF_WEEK) - 1];
        java.text.SimpleDateFormat dfBaslik = new java.text.SimpleDateFormat("dd.MM.yyyy", new java.util.Locale("tr"));
        txtBaslik.setText(gunAdi + " " + dfBaslik.format(new java.util.Date(gunBaslangici)));
        txtBaslik.setTypeface(null, android.graphics.Typeface.BOLD);
        txtBaslik.setPadding(0, 12, 0, 4);
        veriler.addView(txtBaslik);

        // Bu günde çalışan kuryeleri filtrele: mesai aralığı günle kesişiyorsa
        boolean herhangiCalisiyor = false;

        for (Assignment mesai : mesaiKayitlari.children()) {
            Long bas = (Long) mesai.child("baslangic").getValue(long.class);
            if (bas == null) continue;

            Long bit = (Long) mesai.child("bitis").getValue(long.class);
            long bitisZaman;
            if (bit != null) {
                bitisZaman = bit;
            } else {
                // An ongoing shift is treated as ending now.
                bitisZaman = System.currentTimeMillis(); // Devam eden mesai
            }

            // Mesai bu güne hiç denk gelmiyorsa atla
            if (bitisZaman <= gunBaslangici || bas >= gunBitisi) continue;

            // Mesai birden fazla güne yayılıyor mu?
            int mesiaGunSayisi = (int) ((startOfDay(bitisZaman) - startOfDay(bas)) / 86_400_000L);
            // A shift is split across days only when it crosses two or more midnights, so a single
            // overnight shift stays whole.
            boolean gecce = mesiaGunSayisi > 1;

            // Gece mesaisinde bu güne ait bölümü hesapla
            long gosterBas, gosterBit;
            boolean tamGunBaslik = false;

            if (gecce) {
                // First day: from the shift start up to the next midnight.
                if (gunBaslangici <= bas && bas < gunBitisi) {
                    // Mesai bu gün başladı, gece yarısına kadar
                    gosterBas = bas;
                    gosterBit = startOfDay(bas) + 86_400_000L;
                } else if (gunBaslangici >= startOfDay(bas) + 86_400_000L && gunBitisi <= startOfDay(bitisZaman)) {
                    // Mesai bu gün boyunca tamamen devam ediyor
                    gosterBas     = gunBaslangici;
                    gosterBit     = gunBitisi;
                    tamGunBaslik  = true;
                } else if (gunBaslangici <= bitisZaman && bitisZaman < gunBitisi && gunBaslangici == startOfDay(bitisZaman) && bitisZaman > gunBaslangici) {
                    // Mesai bu gün bitti, gece yarısından sonra
                    gosterBas = gunBaslangici;
                    gosterBit = bitisZaman;
                } else {
                    continue;
                }
            } else {
                // En fazla ertesi güne sarkan mesai yalnızca başladığı günde gösterilir
                if (gunBaslangici <= bas && bas < gunBitisi) {
                    // The unsplit shift is shown in full on its start day, including any hours
                    // after midnight.
                    gosterBas = bas;
                    gosterBit = bitisZaman;
                } else {
                    continue;
                }
            }

            herhangiCalisiyor = true;
            // Each overlapping piece gets its own row.
            satirEkle(veriler, paketKayitlari, gosterBas, gosterBit, tamGunBaslik);
        }

        if (!herhangiCalisiyor) {
            TextView txtBos = new TextView(this);
            txtBos.setText("  Mesai yok");
            txtBos.setTextSize(13);
            txtBos.setTextColor(0xFF888888);
            veriler.addView(txtBos);
        }
    }

    /** Kuryenin tek bir gün için mesai satırını ekler. */
    public final void satirEkle(LinearLayout veriler, Assignment paketler, long gosterBas, long gosterBit, boolean tamGunMi) {
        // Duration of the shown piece only, so each day of a split shift is priced separately.
        long sure = gosterBit - gosterBas;

        // Bu mesai süresindeki paketleri say
        int paket = 0;
        for (Assignment k : paketler.children()) {
            String tel = (String) k.child("kuryeTel").getValue(String.class);
            // Only packages belonging to this activity's courier are counted.
            if (tel == null || !tel.equals(kuryeTel)) continue;
            Long zaman = (Long) k.child("zaman").getValue(long.class);
            if (zaman == null) continue;
            if (zaman >= gosterBas && zaman < gosterBit) {
                String durum = (String) k.child("durum").getValue(String.class);
                if (durum == null) durum = "";
                // Delivered packages always count; cancelled ones count only when
                // iptalPaketlerDahil is true.
                if (durum.equals("teslimEdildi") || (iptalPaketlerDahil && durum.equals("iptalEdildi")))
                    paket++;
            }
        }

        Double kazanc = TimeFormatter.estimate(ucret_tipi, ucret_temel, ucret_bonus, sure, paket);
        // With no estimate, the row simply has no amount.
        String kazancStr = kazanc != null ? ", " + String.format("%.2f", kazanc) + " ₺" : "";

        TextView txtSatir = new TextView(this);
        String etiket;
        if (tamGunMi) {
            // A full middle day shows a fixed label instead of the 00:00-00:00 times.
            etiket = "Tam Gün (24 sa)";
        } else {
            String bas = new SimpleDateFormat("HH:mm", new Locale("tr")).format(new Date(gosterBas));
            String bit = new SimpleDateFormat("HH:mm", new Locale("tr")).format(new Date(gosterBit));
            etiket = bas + "-" + bit + " mesaisi";
        }
        txtSatir.setText("  " + etiket + ": " + formatDuration(sure) + ", " + paket + " paket" + kazancStr);
        txtSatir.setPadding(16, 4, 0, 4);
        txtSatir.setTextSize(13);
        veriler.addView(txtSatir);
    }

    /**
     * Like the count in satirEkle, but it takes every package from baslangic onward with no upper
     * bound, and whether cancelled packages count is passed in.
     */
    public final int countDelivered(Assignment paketler, long baslangic, boolean dahilIptal) {
        int sayac = 0;
        for (Assignment paket : paketler.children()) {
            String tel = (String) paket.child("kuryeTel").getValue(String.class);
            if (tel == null || !tel.equals(kuryeTel)) continue;
            Long zaman = (Long) paket.child("zaman").getValue(long.class);
            if (zaman == null || zaman < baslangic) continue;
            String durum = (String) paket.child("durum").getValue(String.class);
            if (durum == null) durum = "";
            if (durum.equals("teslimEdildi") || (dahilIptal && durum.equals("iptalEdildi")))
                sayac++;
        }
        return sayac;
    }
}
