package unnamed;

import java.util.ArrayList;

/** The names of a data tree path (see KeyUtils). */
public final class FirmaPaths {
    private FirmaPaths() {
    }

    public static ArrayList get(String path) {
        return KeyUtils.split(path);
    }

    /** The names of a path to write to; a name the tree can't hold (with . # $ [ or ]) fails the write. */
    public static ArrayList segments(String path) throws Notice {
        ArrayList names = KeyUtils.split(path);
        for (Object name : names) {
            if (String.valueOf(name).matches(".*[.#$\\[\\]].*")) {
                throw new Notice("Geçersiz yol: " + path, null, false);
            }
        }
        return names;
    }
}
