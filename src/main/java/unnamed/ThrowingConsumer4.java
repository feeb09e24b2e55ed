/*
 * A single shared BiCallback whose accept ignores its context argument and always throws the
 * exception FormHelpers.createException builds from the given value.
 */
package unnamed;

/** Her çağrıda istisna fırlatan tüketici. */
public final class ThrowingConsumer4 implements BiCallback {
    /**
     * Holds no state, so one instance serves every caller.
     */
    public static final ThrowingConsumer4 INSTANCE = new ThrowingConsumer4();

    // Sınıf yüklenirken alan tanımlayıcısını oluşturur.
    static {
        Class<FieldAnnotation> type = FieldAnnotation.class;
        Descriptors.build(Descriptors.annotate(FieldAnnotation.class,
                Descriptors.withTag(Descriptors.annotate(type, new AnnotationImpl(1)), 2)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw FormHelpers.createException(value);
    }
}
