package unnamed;

import java.util.List;
import java.util.regex.MatchResult;

/** One match of a pattern (Kotlin MatchResult). */
public class RegexMatch {
    final MatchResult result;

    RegexMatch(MatchResult result) {
        this.result = result;
    }

    /** The matched texts: index 0 is the whole match, then each group ("" for a group that did not take part). */
    public List groupValues() {
        return new MatchGroupList(result, "");
    }

    /** Like groupValues, with null for a group that did not take part. */
    public List groups() {
        return new MatchGroupList(result, null);
    }
}
