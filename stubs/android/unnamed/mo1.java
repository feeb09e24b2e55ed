// Stand-in for constraintlayout-core's row variables provider under its obfuscated name: ties a row to the solver cache.
package unnamed;

public final class mo1 {
    public final SolverRow row;
    public final PendingManager cache;

    public mo1(SolverRow row, PendingManager cache) {
        this.row = row;
        this.cache = cache;
    }
}
