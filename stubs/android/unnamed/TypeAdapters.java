// Stand-in for the firebase-encoders FieldDescriptor building steps the copied encoders call under this name.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TypeAdapters {
    public static FieldDescriptor register(Map properties) {
        return FieldDescriptor.build(properties);
    }

    public static HashMap create(Class annotationType, Object annotation) {
        return FieldDescriptor.properties(annotationType, annotation);
    }
}
