package unnamed;

/** Hands a finished task on to a completion listener; the tag tells the call sites apart (19: a courier's removal). */
public final class CompleteAdapter implements FailureListener {
    public final byte kind;
    public final Object target;

    public CompleteAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTaskComplete(Task2 task) throws Exception {
        switch (this.kind) {
            case 19:
                ((FailureListener) this.target).onTaskComplete(task);
                return;
        }
    }
}
