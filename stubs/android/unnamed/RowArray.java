// Stand-in for constraintlayout-core's ArrayRow variables (ArrayLinkedVariables): the variables of a row with their coefficients.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RowArray {
    private final List<ReferenceTracker> variables = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();

    public int count() {
        return variables.size();
    }

    public ReferenceTracker variableAt(int index) {
        return variables.get(index);
    }

    public float valueAt(int index) {
        return values.get(index);
    }

    /**
     * A zero value is stored like any other in this stub, unlike constraintlayout-core, whose put
     * removes the variable instead.
     */
    public void put(ReferenceTracker variable, float value) {
        int index = variables.indexOf(variable);
        if (index >= 0) {
            values.set(index, value);
        } else {
            variables.add(variable);
            values.add(value);
        }
    }
}
