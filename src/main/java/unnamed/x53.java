package unnamed;

import java.util.Map;

public abstract class x53 {
    /** How many elements fall under each key (Kotlin Grouping.eachCount). */
    public static Map a(ContainerSource source) {
        return OccurrenceCountKt.countOccurrences(source);
    }
}
