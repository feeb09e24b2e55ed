/*
 * Callback that receives a SolverContext when a result is ready.
 */
package unnamed;

public interface ValueCallback2 {
    void onResult(SolverContext solverContext);
}
