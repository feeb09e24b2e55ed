/*
 * Teaches a voice command a typed phrase. The "Mikrofon Eğit" screen is opened from settings,
 * "Yaz" brings up a dialog, and the phrase is entered and confirmed. A newly built screen must
 * then list the phrase again.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MikrofonEgitTest {
    @Test
    public void typedPhraseIsTaughtToTheCommand() {
        AppRun.courierHome("Ses Kurye", "05392220001", "05392220001@k3.example.com", "sifre123");
        AyarlarActivity settings = Robolectric.buildActivity(AyarlarActivity.class).setup().get();
        AppRun.find(settings.getWindow().getDecorView(), Button.class, "Mikrofon Eğit").performClick();
        MikrofonEgitActivity screen = AppRun.follow(settings, MikrofonEgitActivity.class);
        AppRun.find(screen.getWindow().getDecorView(), Button.class, "Yaz").performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's first EditText takes the phrase, and its positive button saves it.
        AppRun.first(dialog.getWindow().getDecorView(), EditText.class).setText("Paketi Kaptım");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The phrase is expected in lower case: "Paketi Kaptım" becomes "paketi kaptım".
        AppRun.waitFor("the taught phrase", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Sözleriniz: \"paketi kaptım\""));
        // A second instance reads the phrase from storage, not from the first screen's state.
        MikrofonEgitActivity again = Robolectric.buildActivity(MikrofonEgitActivity.class).setup().get();
        assertTrue(AppRun.texts(again.getWindow().getDecorView()).contains("Sözleriniz: \"paketi kaptım\""));
    }
}
