// Stand-in for constraintlayout-core's ArrayRow as the linear system creates it: its variables with their coefficients.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ArrayRow extends SolverRow {
    public final Variables d = new Variables();

    public static final class Variables {
        public final Map<SolverVariable, Float> values = new LinkedHashMap<>();

        // Sets a variable's coefficient.
        public void j(SolverVariable variable, float value) {
            values.put(variable, value);
        }
    }
}
