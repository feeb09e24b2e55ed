// Stand-in for the next upload attempt datatransport schedules for a transport context.
package unnamed;

public final class RetryAlarmEvent {
    public final long timeMillis;
    public final RetryCompletion context;

    public RetryAlarmEvent(long timeMillis, RetryCompletion context) {
        this.timeMillis = timeMillis;
        this.context = context;
    }
}
