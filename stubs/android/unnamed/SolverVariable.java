// Stand-in for constraintlayout-core's SolverVariable as the linear system hands it out for an anchor.
package unnamed;

public final class SolverVariable {
    public float computedValue;
}
