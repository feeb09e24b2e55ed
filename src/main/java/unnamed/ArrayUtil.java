package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayUtil extends CollectionUtils {
    /** The array's elements that are not null, in order (Kotlin filterNotNull). */
    public static List toList(Object[] items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            if (item != null) list.add(item);
        }
        return list;
    }
}
