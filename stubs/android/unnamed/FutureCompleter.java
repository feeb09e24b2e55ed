// Stand-in for firebase-common's DelegatingScheduledFuture.Completer: completes the future with a value or a failure.
package unnamed;

public final class FutureCompleter {
    public final ResultFuture future = new ResultFuture();

    public void set(Object value) {
        if (FutureBase.helper.casValue(future, null, value == null ? FutureBase.NULL_VALUE : value)) {
            FutureBase.complete(future);
        }
    }

    public void setException(Exception e) {
        synchronized (future) {
            if (future.value == null) {
                future.failure = e;
                future.value = FutureBase.NULL_VALUE;
                future.notifyAll();
            }
        }
    }
}
