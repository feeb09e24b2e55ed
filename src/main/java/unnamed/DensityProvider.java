package unnamed;

/** The screen density, read once when first needed. */
public final class DensityProvider {
    public final LazyValue value;

    public DensityProvider(Task initializer) {
        this.value = new LazyValue(initializer);
    }

    public final Object density() {
        return value.getValue();
    }
}
