// Stand-in for the name-to-values map type of an unidentified HTTP options library (FormState).
package unnamed;

import java.util.Map;

public interface FieldMap extends Map<String, Object> {
}
