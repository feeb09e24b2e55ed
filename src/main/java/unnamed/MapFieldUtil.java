/*
 * Static helpers for map fields in the message runtime. One totals the encoded size of every entry
 * in a map field. The other merges one map into another without writing to an immutable target.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public final class MapFieldUtil {
    public static final int computeMapFieldSize(Object obj, int i, Object obj2) {
        EmptyBytes fields = (EmptyBytes) obj;
        MapEntryDefaults defaults = (MapEntryDefaults) obj2;
        int i2 = 0;
        // An empty map adds nothing, not even a tag.
        if (fields.isEmpty()) {
            return 0;
        }
        Set<Map.Entry> entrySet = fields.entrySet();
        for (Map.Entry next : entrySet) {
            Object key = next.getKey();
            Object value = next.getValue();
            Logger logger = OutputWriter.logger;
            // Each entry is sized as a nested message, with the key as field 1 and the value as
            // field 2.
            int keySize = MapFieldCodec.computeSize((WireFieldType) defaults.manager.host, 1, key);
            int entrySize = MapFieldCodec.computeSize((WireFieldType) defaults.manager.current, 2, value) + keySize;
            // i << 3 places the field number above the three wire-type bits, so field 5 gives 40.
            // That tag, the entry's length prefix plus body, and the running total go to
            // accumulateSize.
            i2 = ExceptionRegistry.accumulateSize(i << 3, OutputWriter.computeUInt32Size(entrySize) + entrySize, i2);
        }
        return i2;
    }

    public static final EmptyBytes mergeMaps(Object obj, Object obj2) {
        EmptyBytes target = (EmptyBytes) obj;
        AbstractMap map = (EmptyBytes) obj2;
        if (!map.isEmpty()) {
            // An immutable target is never written. An empty one is replaced by a new map, and a
            // non-empty one by a mutable copy.
            if (!target.mutable) {
                if (target.isEmpty()) {
                    target = new EmptyBytes();
                } else {
                    EmptyBytes copy = new EmptyBytes(target);
                    copy.mutable = true;
                    target = copy;
                }
            }
            target.ensureMutable();
            if (!map.isEmpty()) {
                target.putAll(map);
            }
        }
        // When the source is empty, the target comes back unchanged, even if it is immutable.
        return target;
    }
}
