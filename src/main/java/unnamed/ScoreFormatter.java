package unnamed;

import java.util.Locale;

/** The courier's score (0–100 from the server) as points out of 10: 95 → "9,5", 100 → "10". */
public final class ScoreFormatter {
    private ScoreFormatter() {
    }

    public static String format(int score) {
        if (score % 10 == 0) return String.valueOf(score / 10);
        return String.format(new Locale("tr"), "%.1f", score / 10.0);
    }
}
