// Stand-in for datatransport's SynchronizationGuard.CriticalSection. The copied code names its method execute() or storeEvent(); each reaches the one a section implements.
package unnamed;

public interface ErrorReporter2 {
    default Object execute() {
        return storeEvent();
    }

    default Object storeEvent() {
        return execute();
    }
}
