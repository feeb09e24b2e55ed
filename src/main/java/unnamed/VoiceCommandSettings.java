/*
 * Reads the stored JSON object back into a map from each command key to its list of phrases.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The phrases the courier taught for the voice commands (prefs "sesli_komutlar", key "ifadeler":
 * {command key: [phrase, …]}).
 */
public final class VoiceCommandSettings {
    private VoiceCommandSettings() {
    }

    public static LinkedHashMap loadKeywords(Context context) {
        LinkedHashMap result = new LinkedHashMap();
        try {
            String stored = context.getSharedPreferences("sesli_komutlar", 0).getString("ifadeler", null);
            // With nothing stored, the result is an empty map.
            if (stored == null) return result;
            JSONObject all = new JSONObject(stored);
            for (java.util.Iterator<String> it = all.keys(); it.hasNext(); ) {
                String key = it.next();
                // A key whose value is not an array still appears, with an empty list.
                JSONArray phrases = all.optJSONArray(key);
                List list = new ArrayList();
                for (int i = 0; phrases != null && i < phrases.length(); i++) {
                    // Phrases are trimmed and blank ones are dropped: ["  ", "dur "] becomes
                    // ["dur"].
                    String phrase = phrases.optString(i).trim();
                    if (phrase.length() > 0) list.add(phrase);
                }
                result.put(key, list);
            }
        } catch (Exception unreadable) {
            // Unreadable settings teach nothing.
        }
        // After a failure partway through, the keys read before it are still returned.
        return result;
    }
}
