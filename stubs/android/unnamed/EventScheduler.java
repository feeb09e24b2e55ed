// Stand-in for datatransport's DefaultScheduler as its store step sees it: the event store and the work scheduler.
package unnamed;

public class EventScheduler {
    public final EventStoreDb eventStore;
    public final Work workScheduler;

    public EventScheduler(EventStoreDb eventStore, Work workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }

    // Stand-in for datatransport's WorkScheduler.
    public interface Work {
        void schedule(ContextFactory context, int attemptNumber, boolean force);
    }
}
