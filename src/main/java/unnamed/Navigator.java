/*
 * Maps a panel page key to the manager screen that shows it, and starts that screen with the firm
 * code and title as extras. open relies on screenFor, which returns null for any key it does not
 * know; in that case open shows a message and starts nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ixnolia.yonetici.AraclarActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.GecmisActivity;
import com.ixnolia.yonetici.GunlukLogActivity;
import com.ixnolia.yonetici.HavuzBolgeleriActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryelerActivity;
import com.ixnolia.yonetici.MakinelerActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.MutfakActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.RezerveActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.SiteActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

/** Opens the screen of a panel page (PanelRoutes key) for the firm, under the menu's title. */
public final class Navigator {
    private Navigator() {
    }

    /**
     * A switch on a String calls key.hashCode(), so a null key throws NullPointerException instead
     * of reaching default.
     */
    public static Class screenFor(String key) {
        switch (key) {
            // The empty key maps to OzetActivity.
            case "":
                return OzetActivity.class;
            case "siparisler":
                return SiparislerActivity.class;
            case "mutfak":
                return MutfakActivity.class;
            case "rezerve":
                return RezerveActivity.class;
            case "masalar":
                return MasalarActivity.class;
            case "urunler":
                return UrunlerActivity.class;
            case "site":
                return SiteActivity.class;
            case "whatsapp":
                return WhatsAppActivity.class;
            // paketler and dagitim both open PaketYonetimActivity, and open adds no extra that
            // tells the two apart.
            case "paketler":
            case "dagitim":
                return PaketYonetimActivity.class;
            case "kuryeler":
                return KuryelerActivity.class;
            case "ortak-havuz":
                return FirmalarActivity.class;
            case "havuzlar":
                return HavuzBolgeleriActivity.class;
            case "mesai-plani":
                return MesaiPlaniActivity.class;
            case "calisanlar":
                return CalisanlarActivity.class;
            case "performans":
                return PerformansActivity.class;
            case "ilan":
                return IlanVerActivity.class;
            case "stok":
                return StokActivity.class;
            case "muhasebe":
                return MuhasebeActivity.class;
            case "araclar":
                return AraclarActivity.class;
            case "makineler":
                return MakinelerActivity.class;
            case "kiralama":
                return KiralamaActivity.class;
            case "gecmis":
                return GecmisActivity.class;
            case "asistan":
                return AsistanActivity.class;
            case "ayarlar":
                return AyarlarActivity.class;
            case "hareketler":
                return GunlukLogActivity.class;
            // Keys are matched exactly, so "Siparisler" or "siparisler " with a trailing space
            // also ends up here as null.
            default:
                return null;
        }
    }

    /** firmaKodu: the firm whose page opens. */
    public static void open(Activity activity, String title, String key, String firmaKodu) {
        // Example: key "stok" gives StokActivity, while an unknown key such as "raporlar" gives
        // null and stops at the toast.
        Class screen = screenFor(key);
        if (screen == null) {
            ToastUtil.show(activity, "Bu bölüm bu sürümde yok", 0);
            return;
        }
        // The extras are named firmaKodu and baslik, and the target screens have to use these same
        // names; a null firmaKodu is still put as an extra.
        activity.startActivity(new Intent(activity, screen).putExtra("firmaKodu", firmaKodu).putExtra("baslik", title));
    }
}
