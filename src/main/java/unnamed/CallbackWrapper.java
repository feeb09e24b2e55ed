package unnamed;

/** Runs a task once a call went through; the tag tells the call sites apart. 2: a stock transfer to another profile: its form closes. */
public final class CallbackWrapper implements ActionFunction {
    public final byte kind;
    public final Task task;

    public CallbackWrapper(Task task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 2:
                task.run();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
