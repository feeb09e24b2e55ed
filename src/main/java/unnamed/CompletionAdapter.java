package unnamed;

/** Hands a finished task to a callback; the tag tells the callers apart. */
public final class CompletionAdapter implements FailureListener {
    public final Object callback;
    public final byte kind;

    public CompletionAdapter(Object callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        switch (this.kind) {
            case 12:
                // The seeded defaults are written (or failed): the list is read again either way.
                ((ActionFunction) this.callback).apply2(task);
                return;
        }
    }
}
