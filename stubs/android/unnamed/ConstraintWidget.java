// Stand-in for constraintlayout-core's ConstraintWidget under the R8-shortened member names the copied Guideline uses.
package unnamed;

import java.util.ArrayList;

public class ConstraintWidget {
    // Left and top anchors.
    public final ConstraintAnchor x = new ConstraintAnchor(this, 2);
    public final ConstraintAnchor y = new ConstraintAnchor(this, 3);
    public final ConstraintAnchor right = new ConstraintAnchor(this, 4);
    public final ConstraintAnchor bottom = new ConstraintAnchor(this, 5);
    // The anchors, and the per-side anchor array.
    public final ArrayList G = new ArrayList();
    public final ConstraintAnchor[] F = {x, y, right, bottom, null, null};
    public ConstraintWidget I;
    // Position, size and the horizontal and vertical dimension behaviours (2 = match parent).
    public int N;
    public int O;
    public int width;
    public int height;
    public final int[] c0 = {0, 0};

    public ConstraintWidget() {
        G.add(x);
        G.add(y);
        G.add(right);
        G.add(bottom);
    }

    // Adds the widget's equations to the system.
    public void a(LinearSystem system) {
    }

    // Reads the widget's position back from the solved system.
    public void A(LinearSystem system) {
        N = LinearSystem.m(x);
        O = LinearSystem.m(y);
    }

    public boolean b() {
        return false;
    }

    public ConstraintAnchor g(int type) {
        switch (type) {
            case 2:
                return x;
            case 3:
                return y;
            case 4:
                return right;
            case 5:
                return bottom;
            default:
                return null;
        }
    }

    public void v(int width) {
        this.width = width;
    }

    public void y(int height) {
        this.height = height;
    }

    public int i() {
        return width;
    }

    public int l() {
        return height;
    }
}
