// Stand-in for the firebase-encoders FieldDescriptor building steps the copied encoders call under this name.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DescriptorBuilder {
    public static FieldDescriptor build(Map properties) {
        return FieldDescriptor.build(properties);
    }

    public static HashMap withAnnotation(Class annotationType, Object annotation) {
        return FieldDescriptor.properties(annotationType, annotation);
    }

    public static ProtobufTagAnnotation withTag(Map properties, int tag) {
        return FieldDescriptor.next(properties, tag);
    }
}
