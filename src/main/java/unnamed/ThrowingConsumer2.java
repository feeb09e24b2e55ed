/*
 * A shared Consumer whose fail method throws whatever FormHelpers.castFailure returns for its
 * first argument. The second argument is ignored, and the class holds no state.
 */
package unnamed;

public final class ThrowingConsumer2 implements Consumer {
    public static final ThrowingConsumer2 INSTANCE = new ThrowingConsumer2();

    // Builds field descriptors for tags 1 to 4; the result is not kept
    static {
        Class<FieldTag> firstType = FieldTag.class;
        Class<FieldTag> secondType = FieldTag.class;
        Class<FieldTag> thirdType = FieldTag.class;
        DescriptorBuilder.build(DescriptorBuilder.withAnnotation(FieldTag.class, DescriptorBuilder.withTag(DescriptorBuilder.withAnnotation(thirdType, DescriptorBuilder.withTag(DescriptorBuilder.withAnnotation(secondType, DescriptorBuilder.withTag(DescriptorBuilder.withAnnotation(firstType, new FieldTagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public final void fail(Object p0, Object p1) {
        throw FormHelpers.castFailure(p0);
    }
}
