// Stand-in for datatransport's SynchronizationGuard.CriticalSection under the name of its retry step; execute() and retryFailedEvents() are the one method.
package unnamed;

public interface RetryCallback {
    default Object execute() {
        return retryFailedEvents();
    }

    default Object retryFailedEvents() {
        return execute();
    }
}
