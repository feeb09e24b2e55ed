package unnamed;

import java.util.ArrayList;

/** The names of a data tree path (see KeyUtils). */
public final class FirmaPaths {
    private FirmaPaths() {
    }

    public static ArrayList get(String path) {
        return KeyUtils.split(path);
    }

    public static ArrayList segments(String path) {
        return KeyUtils.split(path);
    }
}
