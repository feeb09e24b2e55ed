package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ixnolia.kurye.CalisanEkraniActivity;
import com.ixnolia.kurye.MainActivity;

import java.util.Map;

/**
 * Opens a workplace's employee screen (calisan_ekranim: {firmaKodu, firmaAdi, tur, …}) in the
 * web view screen, at the workplace's panel for the job type.
 */
public final class EmployeeScreenStarter {
    private EmployeeScreenStarter() {
    }

    public static void start(Activity activity, Map workplace) {
        String type = String.valueOf(workplace.get("tur"));
        String title = MainActivity.ekranBasligi(type);
        Object firm = workplace.get("firmaAdi");
        activity.startActivity(new Intent(activity, CalisanEkraniActivity.class)
                .putExtra("baslik", (title != null ? title : "Çalışan ekranı") + (firm != null ? " · " + firm : ""))
                .putExtra("url", "https://panel.example/" + type + '/' + workplace.get("firmaKodu")));
    }
}
