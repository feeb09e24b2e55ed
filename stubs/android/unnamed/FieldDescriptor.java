// Stand-in for firebase-encoders' FieldDescriptor: a field's name and its annotation properties.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public Object getAnnotation(Class type) {
        return properties.get(type);
    }

    // The steps the copied encoders build their descriptors with: a property map,
    // a field built from it followed by the tag annotation of the next field, and the last field.
    public static HashMap properties(Class annotationType, Object annotation) {
        HashMap map = new HashMap();
        map.put(annotationType, annotation);
        return map;
    }

    public static ProtobufTagAnnotation next(Map properties, int tag) {
        build(properties);
        return new ProtobufTagAnnotation(tag);
    }

    public static FieldDescriptor build(Map properties) {
        return new FieldDescriptor("", Collections.unmodifiableMap(new HashMap(properties)));
    }
}
