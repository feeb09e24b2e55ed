package unnamed;

import android.content.Intent;

import com.ixnolia.yonetici.PatronActivity;

/** Makes another firm of the manager the current one and opens its panel afresh. */
public final class CompanySwitcher {
    private CompanySwitcher() {
    }

    public static void switchTo(PatronActivity activity, String kod, String ad) {
        activity.getSharedPreferences("patron", 0).edit().putString("firmaKodu", kod).putString("firmaAdi", ad).apply();
        activity.startActivity(new Intent(activity, PatronActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        activity.finish();
    }
}
