/*
 * Passes the match result and the missing-group string up through MatchGroups and adds nothing.
 */
package unnamed;

import java.util.regex.MatchResult;

public final class MatchGroupList extends MatchGroups {
    MatchGroupList(MatchResult result, String missing) {
        super(result, missing);
    }
}
