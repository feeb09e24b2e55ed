package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixnolia.kurye.AyarlarActivity;
import com.ixnolia.kurye.GecmisActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.MesailerActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.kurye.PerformansActivity;

/**
 * The courier home screen's header and menu buttons; the tag picks the button: 1 menu, 2 start or
 * end the shift, 3 break, 4 history, 5 shifts, 6 performance, 7 job ads, 8 package ads, 9
 * settings, 10 the business panel, 11 voice command, 12 my packages, 14 refresh.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public ButtonClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    // The manager's guide screen uses the same tags for its own buttons (see onGuideClick).
    public com.ixnolia.yonetici.RehberActivity guide;

    public ButtonClickListener(com.ixnolia.yonetici.RehberActivity guide, byte kind) {
        this.activity = null;
        this.kind = kind;
        this.guide = guide;
    }

    @Override
    public final void onClick(View view) {
        if (this.guide != null) {
            onGuideClick(this.guide);
            return;
        }
        MainActivity activity = this.activity;
        switch (kind) {
            case 1:
                activity.getAltMenu().show();
                return;
            case 2:
                activity.getAltMenu().select();
                ShiftManagerKt.toggleShift(activity);
                return;
            case 3:
                activity.getAltMenu().select();
                ShiftBreak.toggle(activity);
                return;
            case 4:
                open(GecmisActivity.class);
                return;
            case 5:
                open(MesailerActivity.class);
                return;
            case 6:
                open(PerformansActivity.class);
                return;
            case 7:
                open(IlanlarActivity.class);
                return;
            case 8:
                open(PaketIlanlariActivity.class);
                return;
            case 9:
                open(AyarlarActivity.class);
                return;
            case 10:
                activity.getAltMenu().select();
                RoleNavigator.switchToEmployer(activity);
                return;
            case 11:
                // The microphone permission is asked with code 4711; its answer starts listening
                // (MainActivity.onRequestPermissionsResult).
                if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0) {
                    VoiceCommands.startListening(activity, new MessageSink(activity, (byte) 4));
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, 4711);
                }
                return;
            case 12:
                activity.startActivity(new Intent(activity, PaketlerimActivity.class));
                return;
            case 14:
                // Everything the screen shows is read and listened to again.
                activity.recreate();
                return;
            default:
        }
    }

    /**
     * The guide's buttons: 0 "Bize önerin" (the search text goes into the suggestion), 1 "İşletmeme
     * göre", 2 "Bütün türler", 3 "Öneriyi gönder", 4 show the welcome again, 5 show the section
     * introductions again.
     */
    private void onGuideClick(com.ixnolia.yonetici.RehberActivity guide) {
        switch (kind) {
            case 0:
                guide.suggestionInput.setText(guide.searchText.trim());
                guide.suggestionInput.requestFocus();
                return;
            case 1:
            case 2:
                guide.showAllTypes = kind == 2;
                guide.buildScreen();
                return;
            case 3: {
                String text = guide.suggestionInput.getText().toString().trim();
                if (text.length() == 0) {
                    ToastUtil.show(guide, "Önerinizi yazın", 0);
                    return;
                }
                try {
                    guide.sendSuggestion(text, null);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
            case 4:
                // The home shows the welcome again on its next start.
                guide.getSharedPreferences("ogretici", 0).edit().putBoolean("karsilama", false).apply();
                ToastUtil.show(guide, "Karşılama, panel bir sonraki açılışında yeniden gösterilecek.", 1);
                return;
            case 5: {
                android.content.SharedPreferences prefs = guide.getSharedPreferences("ogretici", 0);
                android.content.SharedPreferences.Editor editor = prefs.edit();
                for (String key : prefs.getAll().keySet()) {
                    if (key.startsWith("tanitim:")) {
                        editor.remove(key);
                    }
                }
                editor.apply();
                ToastUtil.show(guide, "Bölüm tanıtımları yeniden gösterilecek.", 1);
                return;
            }
        }
    }

    private void open(Class screen) {
        activity.getAltMenu().select();
        activity.startActivity(new Intent(activity, screen));
    }
}
