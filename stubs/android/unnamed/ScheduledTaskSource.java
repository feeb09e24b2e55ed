// Stand-in for firebase-common's DelegatingScheduledFuture.Resolver: schedules the work once its completer exists.
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledTaskSource {
    ScheduledFuture schedule(FutureCompleter completer);
}
