// Stand-in for Material's SnackbarManager.Callback: what the manager posts to the bar handler (the bar itself).
package unnamed;

public class PendingTarget {
    public final Object id;

    public PendingTarget(Object id) {
        this.id = id;
    }
}
