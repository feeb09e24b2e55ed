package unnamed;

/**
 * Kind 0 is the handle WorkScheduler returns: cancel() stops the callback from hearing further
 * connectivity changes. Kind 1 is a callback itself, telling its target each change.
 */
public final class CancelHandle implements ActionFunction {
    public final byte kind;
    public final ActionFunction target;

    public CancelHandle(ActionFunction target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void cancel() {
        CallbackRegistry.callbacks.remove(this.target);
    }

    @Override
    public final Object apply2(Object available) {
        return this.target.apply2(available);
    }
}
