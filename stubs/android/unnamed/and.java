// Stand-in for firebase-encoders-json's fallback encoder (kind 0), used when a type has no encoder.
package unnamed;

public final class and implements Consumer {
    public and(byte kind) {
    }

    @Override
    public void accept(Object value, Object context) {
        throw new MissingConfigException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
