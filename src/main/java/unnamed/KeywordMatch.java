package unnamed;

import java.util.List;

/** A voice command: its key, what it does in words, the phrases that say it, and its action. */
public final class KeywordMatch {
    public final String key;
    public final String label;
    public final List keywords;
    public final ActionFunction action;

    public KeywordMatch(String key, String label, List keywords, ActionFunction action) {
        this.key = key;
        this.label = label;
        this.keywords = keywords;
        this.action = action;
    }
}
