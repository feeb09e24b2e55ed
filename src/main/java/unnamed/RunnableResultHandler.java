package unnamed;

/** A server answer that runs a task; 7: an order is no longer marked ready, its list is refreshed. */
public final class RunnableResultHandler implements ActionFunction {
    public final byte kind;
    public final Task task;

    public RunnableResultHandler(Task task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 7:
                this.task.run();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
