// Stand-in for firebase-encoders-proto's default encoder, used when no encoder is registered for a value's type.
package unnamed;

public final class ObjectEncoder implements b21 {
    public static final ObjectEncoder DEFAULT = new ObjectEncoder();

    @Override
    public void encode(Object value, Object context) {
        throw new MissingConfigException("No encoder for " + value.getClass());
    }
}
