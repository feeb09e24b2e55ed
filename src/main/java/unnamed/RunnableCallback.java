package unnamed;

/** A server answer that runs a task; 1: an order was cancelled, its list is refreshed. */
public final class RunnableCallback implements ActionFunction {
    public final byte kind;
    public final Task task;

    public RunnableCallback(Task task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 1:
                this.task.run();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
