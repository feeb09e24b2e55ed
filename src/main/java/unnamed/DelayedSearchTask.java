package unnamed;

/** Reads a live search again (kind 0), once the changes collected for it have stopped coming. */
public final class DelayedSearchTask implements Runnable {
    public final SuggestionSearch search;
    public final byte kind;

    public DelayedSearchTask(SuggestionSearch search, byte kind) {
        this.search = search;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (search) {
            search.pendingValues.clear();
            search.pendingTask = null;
        }
        search.refresh();
    }
}
