package unnamed;

import java.util.Locale;

/** A recognised phrase as it is kept and matched: lower case (Turkish), letters and digits, single spaces. */
public final class VoiceTextNormalizer {
    private VoiceTextNormalizer() {
    }

    public static String normalize(String text) {
        return text.toLowerCase(new Locale("tr")).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }
}
