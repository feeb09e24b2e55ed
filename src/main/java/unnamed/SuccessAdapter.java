package unnamed;

/** A task's result handed to a function; kind 29: a read value, as the Boolean it holds (null when absent). */
public final class SuccessAdapter implements SuccessCallback {
    public final ActionFunction callback;
    public final byte kind;

    public SuccessAdapter(ActionFunction callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 29:
                this.callback.apply2(result instanceof Assignment ? ((Assignment) result).getValue(Boolean.class) : result);
                return;
        }
    }
}
