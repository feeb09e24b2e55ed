package unnamed;

import java.util.AbstractList;
import java.util.regex.MatchResult;

/** The group texts of a match; missing groups read as the given placeholder. */
public class GroupList extends AbstractList<String> {
    private final MatchResult result;
    private final String missing;

    GroupList(MatchResult result, String missing) {
        this.result = result;
        this.missing = missing;
    }

    @Override
    public String get(int index) {
        String group = result.group(index);
        return group != null ? group : missing;
    }

    @Override
    public int size() {
        return result.groupCount() + 1;
    }
}
