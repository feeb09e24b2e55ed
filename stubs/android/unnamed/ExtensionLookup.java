// Stand-in for protobuf-lite's ExtensionRegistryLite: extensions by containing message and field number.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ExtensionLookup {
    private final Map<String, ExtensionInfo> extensions = new HashMap<>();

    public ExtensionInfo find(SerializableMessage containing, int number) {
        return extensions.get(containing.getClass().getName() + "#" + number);
    }
}
