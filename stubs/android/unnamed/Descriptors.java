// Stand-in for the firebase-encoders FieldDescriptor building steps the copied encoders call under this name.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method hands on to FieldDescriptor; register equals build, annotate equals withTag on a
 * class, nested equals withTag on a map.
 */
public final class Descriptors {
    public static FieldDescriptor register(Map properties) {
        return FieldDescriptor.build(properties);
    }

    public static FieldDescriptor build(Map properties) {
        return FieldDescriptor.build(properties);
    }

    public static HashMap withTag(Class annotationType, Object annotation) {
        return FieldDescriptor.properties(annotationType, annotation);
    }

    public static HashMap annotate(Class annotationType, Object annotation) {
        return FieldDescriptor.properties(annotationType, annotation);
    }

    public static ProtobufTagAnnotation nested(Map properties, int tag) {
        return FieldDescriptor.next(properties, tag);
    }

    public static ProtobufTagAnnotation withTag(Map properties, int tag) {
        return FieldDescriptor.next(properties, tag);
    }
}
