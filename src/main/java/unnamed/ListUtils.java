package unnamed;

import java.util.ArrayList;

public abstract class ListUtils extends CollectionUtils {
    /** A data path made of the given key. */
    public static ArrayList listOf(String key) {
        return KeyUtils.pathOf(key);
    }
}
