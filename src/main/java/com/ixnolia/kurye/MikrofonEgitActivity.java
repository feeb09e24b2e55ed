/*
 * Lets the courier attach their own spoken or typed phrases to each voice command and test
 * recognition. render lists each named command from VoiceCommands.commands, with the phrases
 * loaded by VoiceCommandSettings.loadKeywords and its Söyle, Yaz and Temizle buttons. listen
 * starts speech recognition only once microphone permission is granted. saveMapping and
 * removeMappings edit a JSON object of command key -> phrase array, kept in prefs "sesli_komutlar"
 * under "ifadeler", and then call render.
 */
package com.ixnolia.kurye;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionClickListener2;
import unnamed.ActionDispatcher;
import unnamed.BaseActivity2;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.KeywordMatch;
import unnamed.ListUtils3;
import unnamed.PendingKey;
import unnamed.RowFormatter;
import unnamed.ToastUtil;
import unnamed.ViewBuilder;
import unnamed.VoiceCommandSettings;
import unnamed.VoiceCommands;

/**
 * "Mikrofon Eğit": the courier's own phrases for the voice commands. A phrase is said (the
 * recognised variants are offered, PendingKey 27) or typed, and kept in prefs "sesli_komutlar";
 * "Dene" tells which command a spoken sentence runs (ActionDispatcher 26).
 */
public final class MikrofonEgitActivity extends BaseActivity2 {
    public LinearLayout list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = ViewBuilder.createPageLayout(this, "Mikrofon Eğit");
        page.addView(ViewBuilder.createCaption(this, "Her işlem için kendi sözlerinizi ekleyin. \"Söyle\" ile konuşun ya da \"Yaz\" ile girin."));
        Button test = new Button(this);
        test.setText("🎤 Dene: bir cümle söyleyin");
        test.setAllCaps(false);
        test.setOnClickListener(v -> listen(new ActionDispatcher(this, (byte) 26)));
        page.addView(test);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        render();
    }

    private void listen(unnamed.ActionFunction onHeard) {
        // 0 is PackageManager.PERMISSION_GRANTED; without it the permission is requested with code
        // 4712 and nothing is heard on this tap, so recognition starts on a tap after the grant.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 4712);
            return;
        }
        VoiceCommands.startVoiceRecognition(this, onHeard);
    }

    public void render() {
        // Rebuilt from scratch on each call, so every save or clear only has to call it again.
        list.removeAllViews();
        LinkedHashMap taught = VoiceCommandSettings.loadKeywords(this);
        for (KeywordMatch command : VoiceCommands.commands) {
            // Commands whose name was lost can't be told apart; they are not offered.
            if (command.key.length() == 0 || command.label.length() == 0) continue;
            TextView title = new TextView(this);
            title.setText(command.label);
            title.setTextSize(16.0f);
            title.setPadding(0, 24, 0, 4);
            list.addView(title);
            // taught maps a command key to its phrase list; a missing key and an empty list both
            // show "Sizin sözünüz yok".
            List own = (List) taught.get(command.key);
            TextView phrases = new TextView(this);
            phrases.setText(own == null || own.isEmpty() ? "Sizin sözünüz yok"
                    : "Sözleriniz: " + ListUtils3.joinToString(own, ", ", new RowFormatter((byte) 12), 30));
            phrases.setTextColor(0xFF6B7280);
            list.addView(phrases);
            LinearLayout buttons = new LinearLayout(this);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            Button say = new Button(this);
            say.setText("Söyle");
            // Each command's buttons capture that command's label and key, so a phrase heard or
            // typed is stored under that command's key.
            say.setOnClickListener(v -> listen(new PendingKey(this, command.label, command.key, (byte) 27)));
            Button type = new Button(this);
            type.setText("Yaz");
            type.setOnClickListener(v -> typePhrase(command));
            buttons.addView(say);
            buttons.addView(type);
            // Temizle appears only when there are phrases, and it drops all phrases of the
            // command, not just one.
            if (own != null && !own.isEmpty()) {
                Button clear = new Button(this);
                clear.setText("Temizle");
                clear.setOnClickListener(v -> removeMappings(command.key));
                buttons.addView(clear);
            }
            list.addView(buttons);
        }
    }

    private void typePhrase(KeywordMatch command) {
        EditText text = new EditText(this);
        // The hint lowercases the label with Turkish rules, so a label "İptal" gives "iptal".
        text.setHint("Söz (ör. " + command.label.toLowerCase(new java.util.Locale("tr")) + ")");
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = command.label;
        params.view = text;
        builder.setPositiveButton("Ekle", new ActionClickListener2(this, command.key, text, (byte) 20));
        builder.setNegativeButton("Vazgeç", null);
        builder.show();
    }

    /** Adds the phrase to the command with that key; the same phrase is kept once. */
    public void saveMapping(String key, String phrase) {
        // Stored trimmed and lowercased with Turkish rules: " Yola ÇIKTIM " becomes "yola çıktım",
        // since 'I' lowers to dotless 'ı'. The length check runs after trimming, so " a " is
        // rejected.
        String text = phrase.trim().toLowerCase(new java.util.Locale("tr"));
        if (text.length() < 2) {
            ToastUtil.show(this, "Söz en az 2 harf olmalı", 0);
            return;
        }
        try {
            String stored = getSharedPreferences("sesli_komutlar", 0).getString("ifadeler", null);
            JSONObject all = stored != null ? new JSONObject(stored) : new JSONObject();
            JSONArray phrases = all.optJSONArray(key);
            if (phrases == null) phrases = new JSONArray();
            // Duplicates are checked on the normalised text, so "Geldim" and "geldim " count as
            // the same phrase.
            for (int i = 0; i < phrases.length(); i++) {
                if (phrases.optString(i).equals(text)) {
                    ToastUtil.show(this, "Bu söz zaten ekli", 0);
                    return;
                }
            }
            // JSONArray.put appends and returns the same array, so the new or existing array goes
            // back under the key.
            all.put(key, phrases.put(text));
            getSharedPreferences("sesli_komutlar", 0).edit().putString("ifadeler", all.toString()).apply();
            ToastUtil.show(this, "\"" + text + "\" eklendi", 0);
            render();
        } catch (org.json.JSONException e) {
            // A stored string that is not a JSON object ends up here as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private void removeMappings(String key) {
        try {
            String stored = getSharedPreferences("sesli_komutlar", 0).getString("ifadeler", null);
            JSONObject all = stored != null ? new JSONObject(stored) : new JSONObject();
            // Removing an absent key leaves the object unchanged, so clearing twice writes the
            // same value again.
            all.remove(key);
            getSharedPreferences("sesli_komutlar", 0).edit().putString("ifadeler", all.toString()).apply();
            render();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
