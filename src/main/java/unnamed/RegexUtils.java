package unnamed;

import java.util.regex.Matcher;

/** Kotlin Regex.find: the first match at or after startIndex, or null. */
public class RegexUtils {
    public static MatchResultOpt find(Matcher matcher, int startIndex, CharSequence input) {
        return matcher.find(startIndex) ? new MatchResultOpt(matcher.toMatchResult()) : null;
    }

    public static MatchResultOpt findMatch(Matcher matcher, int startIndex, CharSequence input) {
        return find(matcher, startIndex, input);
    }
}
