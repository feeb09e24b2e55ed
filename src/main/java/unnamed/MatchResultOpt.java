/*
 * Passes the match result up through MatchResultWrapper to RegexMatch and adds nothing.
 */
package unnamed;

import java.util.regex.MatchResult;

public final class MatchResultOpt extends MatchResultWrapper {
    MatchResultOpt(MatchResult result) {
        super(result);
    }
}
