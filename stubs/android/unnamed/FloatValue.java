// Stand-in for the fixed-value FloatProvider (FormState timeouts).
package unnamed;

public final class FloatValue implements FloatProvider {
    private final float value;

    public FloatValue(float value) {
        this.value = value;
    }

    @Override
    public float get() {
        return value;
    }
}
