package unnamed;

/** Once a read or write completes, its result or error goes to the callback; the tag tells the callers apart. */
public final class CompleteListener implements FailureListener {
    public final Object callback;
    public final byte kind;

    public CompleteListener(Object callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onTaskComplete(Task2 task) throws Exception {
        switch (this.kind) {
            case 11:
                // A deleted platform record: the callback gets the finished task.
                ((ActionFunction) this.callback).apply2(task);
                return;
            case 28:
                // The saved notification filters, read before a new one is added.
                if (task.isSuccessful()) {
                    ((SuccessCallback) this.callback).onSuccess(task.getResult());
                } else {
                    ((FailureConsumer) this.callback).onFailure(task.getException());
                }
                return;
        }
    }
}
