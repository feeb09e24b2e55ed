/*
 * Serves as a ValueEncoder singleton whose only real work happens when the class is loaded. Its
 * static block registers a single descriptor built from TagAnnotation tags nested six levels deep.
 * encode accepts no value and always throws.
 */
package unnamed;

public final class DescriptorRegistry implements ValueEncoder {
    public static final DescriptorRegistry INSTANCE = new DescriptorRegistry();

    // Registers the nested tag descriptors (1 to 6) when the class is loaded.
    static {
        Class<TagAnnotation> first = TagAnnotation.class;
        Class<TagAnnotation> second = TagAnnotation.class;
        Class<TagAnnotation> third = TagAnnotation.class;
        Class<TagAnnotation> fourth = TagAnnotation.class;
        Class<TagAnnotation> fifth = TagAnnotation.class;
        // Built inside out: a TagValue of 1 is tagged, nested at level 2, tagged again, and so on
        // until the outer nesting at level 6 is tagged and registered.
        Descriptors.register(Descriptors.withTag(TagAnnotation.class,
                Descriptors.nested(Descriptors.withTag(fifth,
                Descriptors.nested(Descriptors.withTag(fourth, Descriptors.nested(Descriptors.withTag(third, Descriptors.nested(Descriptors.withTag(second, Descriptors.nested(Descriptors.withTag(first, new TagValue(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object target) {
        // Every value is rejected through ApiClient.unexpected, whatever its type.
        throw ApiClient.unexpected(value);
    }
}
