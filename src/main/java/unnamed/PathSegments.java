package unnamed;

import java.util.ArrayList;

/** The names of a data tree path (see KeyUtils). */
public final class PathSegments {
    private PathSegments() {
    }

    public static ArrayList of(String path) {
        return KeyUtils.split(path);
    }

    public static ArrayList split(String path) {
        return KeyUtils.split(path);
    }
}
