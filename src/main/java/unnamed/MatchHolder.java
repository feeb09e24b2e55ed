/*
 * Passes the regex match result unchanged to RegexMatch's constructor and adds nothing.
 */
package unnamed;

import java.util.regex.MatchResult;

public class MatchHolder extends RegexMatch {
    MatchHolder(MatchResult result) {
        super(result);
    }
}
