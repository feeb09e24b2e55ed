/*
 * The same group list as GroupList under a second name, with no behaviour added.
 */
package unnamed;

import java.util.regex.MatchResult;

public class GroupValues extends GroupList {
    GroupValues(MatchResult result, String missing) {
        super(result, missing);
    }
}
