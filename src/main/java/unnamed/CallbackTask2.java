package unnamed;

/** ActivityCallback2 under the name some call sites give it: the same kinds with the same captures. */
public final class CallbackTask2 implements ActionFunction {
    public final ActivityCallback2 callback;

    public CallbackTask2(Object first, Object second, byte kind) {
        this.callback = new ActivityCallback2(first, second, kind);
    }

    @Override
    public final Object apply2(Object value) {
        return callback.apply2(value);
    }
}
