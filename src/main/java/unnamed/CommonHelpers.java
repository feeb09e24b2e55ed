package unnamed;

import java.util.Map;

public abstract class CommonHelpers extends Helpers {
    /** A new builder for a line about the given (non-null) map. */
    public static StringBuilder startLine(Map map) {
        return AppUtils.newEmptyBuilder(map);
    }
}
