package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class JoinUtils extends CollectionUtils {
    /** Identifies which packages a list holds, whatever their order: the sorted ids joined by ",". */
    public static String signature(List orders) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Object order : orders) {
            ids.add(((DeliveryOrder) order).id);
        }
        Collections.sort(ids);
        return joinToString(ids, ",", null, 62);
    }
}
