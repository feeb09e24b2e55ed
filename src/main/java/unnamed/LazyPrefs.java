package unnamed;

/** Preferences opened once, when first needed. */
public final class LazyPrefs {
    public final LazyValue value;

    public LazyPrefs(Task initializer) {
        this.value = new LazyValue(initializer);
    }

    public final Object get() {
        return value.getValue();
    }
}
