// Stand-in for the hash map implementation of FieldMap (FormState).
package unnamed;

import java.util.HashMap;

public final class HashFieldMap extends HashMap<String, Object> implements FieldMap {
}
