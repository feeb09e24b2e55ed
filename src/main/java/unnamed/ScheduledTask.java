package unnamed;

/** What keeps a listened path (kind 0: value, 1: child events) running; cancel stops it. */
public final class ScheduledTask {
    public final SuggestionSearch search;
    public final byte kind;

    public ScheduledTask(SuggestionSearch search, byte kind) {
        this.search = search;
        this.kind = kind;
    }

    public void cancel() {
        search.stop();
    }
}
