// Stand-in for firebase-encoders-proto's @Protobuf annotation: a field's tag and int encoding.
package unnamed;

import java.lang.annotation.Annotation;

public interface ProtobufAnnotation extends Annotation, ClassHandler {
    int tag();

    ProtobufIntEncoding intEncoding();
}
