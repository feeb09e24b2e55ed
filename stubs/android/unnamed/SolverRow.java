// Stand-in for constraintlayout-core's ArrayRow: a row of the linear system (variable = constant + sum of coefficient * variable).
package unnamed;

import java.util.ArrayList;

public class SolverRow {
    public ReferenceTracker variable;
    public float constant;
    public RowArray entries = new RowArray();
    public ArrayList items;
    public boolean ready;
    public mo1 provider;
    public final PendingManager cache;

    public SolverRow() {
        this.cache = null;
    }

    public SolverRow(PendingManager cache) {
        this.cache = cache;
    }

    // Adds another row to this one (the goal row overrides this).
    public void addConstraint(SolverRow row, boolean removeFromDefinition) {
        constant += row.constant;
        for (int i = 0; i < row.entries.count(); i++) {
            entries.put(row.entries.variableAt(i), row.entries.valueAt(i));
        }
    }

    // The variable to bring into the basis: the first one with a negative coefficient not excluded.
    public ReferenceTracker pickEntering(boolean[] excluded) {
        for (int i = 0; i < entries.count(); i++) {
            ReferenceTracker v = entries.variableAt(i);
            if (entries.valueAt(i) < 0 && (v.index < 0 || v.index >= excluded.length || !excluded[v.index])) {
                return v;
            }
        }
        return null;
    }

    // Replaces this row's use of the definition's variable by the definition.
    public void substituteRow(SolverRow definition, boolean removeFromDefinition) {
        addConstraint(definition, removeFromDefinition);
    }
}
