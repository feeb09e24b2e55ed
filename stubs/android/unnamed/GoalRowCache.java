// Stand-in for constraintlayout-core's PriorityGoalRow.GoalVariableAccessor: the variable being looked at and its goal row.
package unnamed;

import java.util.Arrays;

public final class GoalRowCache {
    public ReferenceTracker current;
    public final GoalRow row;

    public GoalRowCache(GoalRow row) {
        this.row = row;
    }

    @Override
    public String toString() {
        return current == null ? "[]" : "[ " + Arrays.toString(current.matrixB) + " ] " + current;
    }
}
