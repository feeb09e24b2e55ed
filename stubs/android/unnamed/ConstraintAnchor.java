// Stand-in for constraintlayout-core's ConstraintAnchor: one side of a widget and its solver variable.
package unnamed;

public final class ConstraintAnchor {
    public final ConstraintWidget owner;
    public final int type;
    public SolverVariable solverVariable;

    public ConstraintAnchor(ConstraintWidget owner, int type) {
        this.owner = owner;
        this.type = type;
    }
}
