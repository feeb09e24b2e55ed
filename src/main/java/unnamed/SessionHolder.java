package unnamed;

import android.content.SharedPreferences;

import com.ixnolia.kurye.MainActivity;

/**
 * The courier's session on the home screen: the screen itself and the firm's package order
 * ("otomatik" or "yonetici", kept in the preferences "kurye" under paketDuzeni).
 */
public final class SessionHolder {
    public static MainActivity activity;
    public static String paketDuzeni = "yonetici";

    private SessionHolder() {
    }

    /** Reads the firm's package order once (firmalar/<firm>/paketDuzeni) and keeps it. */
    public static void load(MainActivity screen) {
        SharedPreferences kurye = screen.getSharedPreferences("kurye", 0);
        String firmaKodu = kurye.getString("firmaKodu", null);
        if (firmaKodu == null) {
            return;
        }
        new DataStore(KeyUtils.ROOT, null).child("firmalar").child(firmaKodu).child("paketDuzeni").fetchOnce(new EventListener() {
            @Override
            public void onResult(Assignment snapshot) {
                String duzen = "otomatik".equals(snapshot.value) ? "otomatik" : "yonetici";
                paketDuzeni = duzen;
                kurye.edit().putString("paketDuzeni", duzen).apply();
            }

            @Override
            public void handle(ApiError error) {
            }
        });
    }
}
