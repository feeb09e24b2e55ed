package unnamed;

import java.util.ArrayList;

/** The names of a data tree path (see KeyUtils). */
public final class PathSegment {
    private PathSegment() {
    }

    public static ArrayList of(String path) {
        return KeyUtils.split(path);
    }
}
