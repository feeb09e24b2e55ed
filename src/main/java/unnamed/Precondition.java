package unnamed;

import java.util.List;

/** A PathCondition under the name the package transfer uses. */
public final class Precondition extends PathCondition {
    public Precondition(String path, String type, List values) {
        super(path, type, values);
    }
}
