// Stand-in for constraintlayout-core's LinearSystem: variables per anchor and the rows added. The solver itself is not rebuilt; values are those last computed.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LinearSystem {
    public final List<ArrayRow> rows = new ArrayList<>();

    // The solved value of an anchor's variable.
    public static int m(ConstraintAnchor anchor) {
        SolverVariable variable = anchor.solverVariable;
        return variable == null ? 0 : (int) (variable.computedValue + 0.5f);
    }

    // The variable of an anchor, created on first use.
    public SolverVariable j(ConstraintAnchor anchor) {
        if (anchor.solverVariable == null) {
            anchor.solverVariable = new SolverVariable();
        }
        return anchor.solverVariable;
    }

    public ArrayRow k() {
        return new ArrayRow();
    }

    public void c(ArrayRow row) {
        rows.add(row);
    }

    // a = b + margin.
    public void e(SolverVariable a, SolverVariable b, int margin, int strength) {
        ArrayRow row = k();
        row.constant = margin;
        row.d.j(a, -1f);
        row.d.j(b, 1f);
        c(row);
    }

    // a >= b + margin.
    public void f(SolverVariable a, SolverVariable b, int margin, int strength) {
        e(a, b, margin, strength);
    }
}
