package unnamed;

/**
 * Hands a task's outcome to the step it wraps; the tag tells the call sites apart. 15: the owner's
 * account was created (result to a function); 17: it was not (to the failure step); 1: a profile
 * section could not be loaded. Once a read completes (data import): 0 the payment types, 1 the
 * delivery platforms are handed on, an empty node when the read failed.
 */
public final class ErrorHandler implements SuccessCallback, FailureConsumer, FailureListener {
    public final byte kind;
    public final Object target;

    public ErrorHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 15:
            case 24:
                // 24: a pay rule was saved.
                ((ActionFunction) this.target).apply2(result);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 17:
                ((FailureConsumer) this.target).onFailure(exception);
                return;
            case 25:
                // The dispatch mode could not be saved.
                ((ActionFunction) this.target).apply2(exception);
                return;
            case 1:
                ((SectionBuilder) this.target).apply2(exception);
                return;
        }
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        switch (this.kind) {
            case 0:
            case 1: {
                Object node = task.isSuccessful() ? task.getResult() : new Assignment(EmptyList.INSTANCE, null, EmptyList.INSTANCE);
                ((ActionFunction) this.target).apply2(node);
                return;
            }
        }
    }
}
