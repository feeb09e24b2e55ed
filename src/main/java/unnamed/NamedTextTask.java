package unnamed;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Kind 0 (off the main thread): one field of the courier's profile, under its key, takes the text
 * typed (kurye_profil_kaydet {veri: {key: text}}); the result is the profile as saved.
 */
public final class NamedTextTask implements Callable {
    public final String key;
    public final String text;
    public final byte kind;

    public NamedTextTask(String key, String text, byte kind) {
        this.key = key;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                return CourierRepository.fromJson(ClientProvider.call("kurye_profil_kaydet",
                        new JSONObject().put("veri", new JSONObject().put(this.key, this.text.trim()))));
            default:
                return null;
        }
    }
}
