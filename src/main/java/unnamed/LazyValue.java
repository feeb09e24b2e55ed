package unnamed;

/** A value computed by its initializer on first use, once (Kotlin lazy). */
public final class LazyValue {
    private Task initializer;
    private volatile Object value;
    private volatile boolean initialized;

    public LazyValue(Task initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = initializer.execute();
                    initialized = true;
                    initializer = null;
                }
            }
        }
        return value;
    }
}
