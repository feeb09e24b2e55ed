package unnamed;

/** What reads the dispatch board again after a package changed (a Task under the name the swipe uses). */
public interface PackageRefresher extends Task {
    default Object refresh() {
        return execute();
    }
}
