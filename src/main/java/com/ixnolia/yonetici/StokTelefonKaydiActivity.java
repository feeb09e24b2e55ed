/*
 * Collects a stock record as free text, one item a line, typed or dictated, and posts it to the
 * server function "stok_telefon_kaydi". The constructor registers a speech-recognition launcher
 * whose result is appended to the text box that loadData builds. The record button is one of the
 * views loadData adds, so the launcher is registered first and the box exists before any result
 * arrives. Saving sends the firm id and the trimmed text, then closes the screen once the call
 * succeeds.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ActivityLauncher;
import unnamed.ClickDispatcher;

/**
 * A stock record by phone: what came in (or went out), written or spoken one item a line
 * ("3 koli su", "2 kg peynir"); the server splits it into lines to review in the records list.
 */
public class StokTelefonKaydiActivity extends BaseActivity {
    // Read by the handlers when they first touch the class.
    public static final Map cache = StokSatinAlmaActivity.unitLabels;

    private EditText text;
    private final ActivityLauncher voice;

    public StokTelefonKaydiActivity() {
        // Only the first recognition result is kept. It replaces an empty box or goes on a new
        // line: with "3 koli su" already typed and "2 kg peynir" heard, the box becomes "3 koli
        // su\n2 kg peynir". A cancelled or empty result leaves the text as it was.
        voice = registerForResult(result -> {
            Intent data = ((ActivityResult) result).getData();
            ArrayList heard = data != null ? data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) : null;
            if (heard != null && !heard.isEmpty()) {
                String before = text.getText().toString().trim();
                text.setText(before.isEmpty() ? (String) heard.get(0) : before + "\n" + heard.get(0));
            }
        }, new ActivityResultContracts.StartActivityForResult());
    }

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        // Falls back to the fixed title when the base class gives none.
        return title != null ? title : "Telefonla stok kaydı";
    }

    @Override
    public String getPanelPath() {
        return "/panel/stok";
    }

    @Override
    public void loadData() {
        getContainer().addView(createNote(0xFF6B7280, "Her satıra bir kalem yazın ya da söyleyin: \"3 koli su\", \"2 kg peynir\"."));
        text = new EditText(this);
        text.setMinLines(5);
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        getContainer().addView(text);
        getContainer().addView(createButton("Sesle yaz", null, (View.OnClickListener) v -> {
            // Devices with no speech recognizer make launch throw, which shows a message instead
            // of crashing the screen.
            try {
                // Asks for free-form Turkish dictation, since items are spoken as phrases such as
                // "2 kg peynir".
                voice.launch(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tr-TR"));
            } catch (RuntimeException e) {
                showMessage("Bu cihazda ses tanıma yok.");
            }
        }));
        android.widget.Button save = createButton("Kaydet", 0xFF047857, (Object) null);
        save.setOnClickListener(new ClickDispatcher(() -> {
            save();
            return null;
        }, (byte) 18));
        getContainer().addView(save);
    }

    private void save() {
        String written = text.getText().toString().trim();
        // Whitespace-only input counts as empty and sends nothing.
        if (written.isEmpty()) {
            showMessage("Kalemleri yazın.");
            return;
        }
        try {
            // "f" carries the firm and "metin" the whole multi-line text; the server does the
            // splitting into lines. The callback runs only on success, so the screen stays open if
            // the call fails.
            callFunction("stok_telefon_kaydi", new JSONObject().put("f", getCompanyId()).put("metin", written),
                    "Kaydedildi; satırlar kayıtlar listesinde.", result -> {
                        finish();
                        return null;
                    });
        } catch (JSONException e) {
            // Reached only if building the JSON body fails, before anything is sent.
            showMessage(e.getMessage());
        }
    }
}
