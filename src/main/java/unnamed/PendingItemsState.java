/*
 * Starts as an empty, not-ready row with zero constant and a provider built from itself and the
 * given manager.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingItemsState extends SolverRow {

    public PendingItemsState(PendingManager pendingManager) {
        variable = null;
        constant = 0.0F;
        items = new ArrayList<>();
        ready = false;
        provider = new mo1(this, pendingManager);
    }
}
