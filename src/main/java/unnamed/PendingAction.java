package unnamed;

/** A package of the dispatch board whose step could not be completed (see ItemFlags), as the failure report knows it. */
public interface PendingAction {
}
