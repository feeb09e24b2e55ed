package unnamed;

/** A value computed by its initializer on first use, once (Kotlin lazy). */
public final class LazyValue {
    private y50 initializer;
    private volatile Object value;
    private volatile boolean initialized;

    public LazyValue(y50 initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = initializer.b();
                    initialized = true;
                    initializer = null;
                }
            }
        }
        return value;
    }
}
