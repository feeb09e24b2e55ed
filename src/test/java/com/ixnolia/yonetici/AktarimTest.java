package com.ixnolia.yonetici;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.ixnolia.AppRun;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AktarimTest {
    @Test
    public void csvCustomersAreImported() throws Exception {
        PatronActivity home = AppRun.managerHome("Emre Kök", "05321111601", "emre@aktarim.test", "sifre123", "Emre Su");
        Intent open = new Intent(home, AktarimActivity.class).putExtra("firmaKodu", home.getSharedPreferences("patron", 0).getString("firmaKodu", null))
                .putExtra("baslik", "Başka sistemden aktar");
        AktarimActivity page = Robolectric.buildActivity(AktarimActivity.class, open).setup().get();
        View root = page.getWindow().getDecorView();
        Panel.click(root, "Aktarılacak: Paket geçmişi");
        Panel.item(2);
        Panel.click(root, "CSV dosyası seç");
        File csv = new File(RuntimeEnvironment.getApplication().getCacheDir(), "musteriler.csv");
        Files.write(csv.toPath(), "İsim;Cep\nMehmet Yılmaz;05321239876\n".getBytes(StandardCharsets.UTF_8));
        Intent picker = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        Panel.waitShows(page, "musteriler.csv · 1 satır");
        Panel.click(root, "İsim (ör. Mehmet Yılmaz) → Aktarma");
        Panel.item(1);
        Panel.click(root, "Cep (ör. 05321239876) → Aktarma");
        Panel.item(2);
        Panel.click(root, "Aktar");
        Panel.waitShows(page, "Önceki aktarımlar");
    }

    @Test
    public void importOpenedFromSettingsIsUndone() throws Exception {
        PatronActivity home = AppRun.managerHome("Ela Kurt", "05321111602", "ela@aktarim.test", "sifre123", "Ela Kitap");
        AyarlarActivity settings = Panel.open(home, "ayarlar", AyarlarActivity.class);
        AppRun.find(settings.getWindow().getDecorView(), android.widget.TextView.class, "Veri ve hesap").performClick();
        Panel.click(settings.getWindow().getDecorView(), "Aktar");
        AktarimActivity page = AppRun.follow(settings, AktarimActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.click(root, "Aktarılacak: Paket geçmişi");
        Panel.item(2);
        Panel.click(root, "CSV dosyası seç");
        File csv = new File(RuntimeEnvironment.getApplication().getCacheDir(), "eski.csv");
        Files.write(csv.toPath(), "İsim;Cep\nSelin Ak;05321239877\n".getBytes(StandardCharsets.UTF_8));
        Intent picker = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        Panel.waitShows(page, "eski.csv · 1 satır");
        Panel.click(root, "İsim (ör. Selin Ak) → Aktarma");
        Panel.item(1);
        Panel.click(root, "Aktar");
        Panel.waitShows(page, "Önceki aktarımlar");
        Panel.click(root, "Geri al");
        Panel.click(null, "Geri al");
        Panel.waitShows(page, " satır · geri alındı");
    }
}
