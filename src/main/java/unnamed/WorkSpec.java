package unnamed;

/** Tells its target each connectivity change (kind 0 is the only one the callers make). */
public final class WorkSpec implements ActionFunction {
    public final byte kind;
    public final ActionFunction target;

    public WorkSpec(ActionFunction target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply2(Object available) {
        return this.target.apply2(available);
    }
}
