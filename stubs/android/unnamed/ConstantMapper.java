// Stand-in for firebase-components' factory of a component made from a fixed value (kind 1): it always gives that value.
package unnamed;

public final class ConstantMapper implements ResultMapper {
    private final Object value;

    public ConstantMapper(Object value, byte kind) {
        this.value = value;
    }

    @Override
    public Object create(ComponentLookup container) {
        return value;
    }
}
