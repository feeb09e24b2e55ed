/*
 * Passes the match result up through MatchHolder to RegexMatch and adds nothing.
 */
package unnamed;

import java.util.regex.MatchResult;

public class MatchResultWrapper extends MatchHolder {
    MatchResultWrapper(MatchResult result) {
        super(result);
    }
}
