/*
 * Passes the match result and the missing-group string to GroupValues unchanged and adds nothing.
 */
package unnamed;

import java.util.regex.MatchResult;

public class MatchGroups extends GroupValues {
    MatchGroups(MatchResult result, String missing) {
        super(result, missing);
    }
}
