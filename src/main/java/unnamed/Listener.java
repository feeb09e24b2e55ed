package unnamed;

/**
 * Completes a task from the code that produces its result: the task is handed out through
 * request (also read as result and task), and finished once with setResult or setException.
 * The other methods are the names some callers use for these two (the try... forms return
 * false instead of throwing when the task has already completed).
 */
public class Listener {
    public final Task2 request = new Task2();
    public final Task2 result = this.request;
    public final Task2 task = this.request;

    public void setResult(Object value) {
        this.request.setResult(value);
    }

    public void setException(Exception exception) {
        this.request.setException(exception);
    }

    public boolean trySetResult(Object value) {
        return this.request.trySetResult(value);
    }

    public boolean trySetException(Exception exception) {
        return this.request.trySetException(exception);
    }

    public void onResult(Object value) {
        setResult(value);
    }

    public void onDone(Object value) {
        setResult(value);
    }

    public boolean onToken(Object token) {
        return trySetResult(token);
    }

    public void onNotice(Exception exception) {
        setException(exception);
    }

    public void onFailed(Exception exception) {
        setException(exception);
    }

    public void fail(Exception exception) {
        setException(exception);
    }

    public boolean onError(Exception exception) {
        return trySetException(exception);
    }
}
