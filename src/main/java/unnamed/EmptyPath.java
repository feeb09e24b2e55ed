package unnamed;

import java.util.List;

/** The root of the data tree: the empty path. */
public final class EmptyPath {
    public static final List ROOT = KeyUtils.ROOT;

    private EmptyPath() {
    }
}
