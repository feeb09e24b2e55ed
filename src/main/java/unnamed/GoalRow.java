/*
 * Holds a solver goal row as a list of variables, each carrying a 9-level strength vector in
 * matrixB that is worked through the shared helper cursor. addConstraint substitutes a solved row
 * into the goal and combines strength vectors scaled by each coefficient. addVariable and
 * removeVariable keep the rows array and each variable's inUse flag in step. pickEntering scans
 * those variables for a pivot candidate.
 */
package unnamed;

import java.util.Arrays;

public final class GoalRow extends SolverRow {
    /**
     * Scratch cursor: its current field is pointed at a variable before its vector is read or
     * changed, and addConstraint, pickEntering and toString each reset it.
     */
    public GoalRowCache helper;
    /**
     * Only the first size entries are live. tempRows is scratch space for sorting.
     */
    public ReferenceTracker[] rows;
    public int size;
    public ReferenceTracker[] tempRows;

    public GoalRow(PendingManager cache) {
        super(cache);
    }

    @Override // unnamed.SolverRow
    public final void addConstraint(SolverRow solverRow, boolean z) {
        ReferenceTracker referenceTracker = solverRow.variable;
        // A row with no variable of its own has nothing to substitute, so the goal is left
        // unchanged.
        if (referenceTracker == null) {
            return;
        }
        RowArray rowArray = solverRow.entries;
        int d = rowArray.count();
        for (int i = 0; i < d; i++) {
            ReferenceTracker f = rowArray.variableAt(i);
            float a = rowArray.valueAt(i);
            this.helper.current = f;
            // For a variable already in the goal, the row's strength times the coefficient is
            // added level by level, and any level below 1e-4 in magnitude snaps to zero. Example:
            // 0.5 plus 0.25 times -2 gives 0, so that level is zeroed; if all nine levels end at
            // zero, the variable is removed.
            if (f.inUse) {
                boolean z2 = true;
                for (int i2 = 0; i2 < 9; i2++) {
                    float[] fArr = this.helper.current.matrixB;
                    fArr[i2] = fArr[i2] + (referenceTracker.matrixB[i2] * a);
                    if (Math.abs(fArr[i2]) < 1.0E-4f) {
                        this.helper.current.matrixB[i2] = 0.0f;
                    } else {
                        z2 = false;
                    }
                }
                if (z2) {
                    this.helper.row.removeVariable(this.helper.current);
                }
            } else {
                // For a variable not yet in the goal, its vector is overwritten with the row's
                // strength scaled by the coefficient, using the same snap to zero, and the
                // variable is then added.
                for (int i3 = 0; i3 < 9; i3++) {
                    float f2 = referenceTracker.matrixB[i3];
                    if (f2 != 0.0f) {
                        float f3 = f2 * a;
                        if (Math.abs(f3) < 1.0E-4f) {
                            f3 = 0.0f;
                        }
                        this.helper.current.matrixB[i3] = f3;
                    } else {
                        this.helper.current.matrixB[i3] = 0.0f;
                    }
                }
                addVariable(f);
            }
            // This runs once per entry, so the goal constant gains the row constant times each
            // entry's coefficient in turn.
            this.constant += solverRow.constant * a;
        }
        // The substituted variable leaves the goal after all of its row's entries are merged.
        removeVariable(referenceTracker);
    }

    public final void addVariable(ReferenceTracker solverCache) {
        int i = this.size + 1;
        ReferenceTracker[] referenceTrackerArr = this.rows;
        if (i > referenceTrackerArr.length) {
            // When full, rows doubles, and tempRows becomes a copy of the new rows doubled again.
            // Example: length 8 grows rows to 16 and tempRows to 32.
            this.rows = (ReferenceTracker[]) Arrays.copyOf(referenceTrackerArr, referenceTrackerArr.length * 2);
            ReferenceTracker[] referenceTrackerArr2 = this.rows;
            this.tempRows = (ReferenceTracker[]) Arrays.copyOf(referenceTrackerArr2, referenceTrackerArr2.length * 2);
        }
        ReferenceTracker[] referenceTrackerArr3 = this.rows;
        int i2 = this.size;
        referenceTrackerArr3[i2] = solverCache;
        this.size = i2 + 1;
        if (this.size > 1 && this.rows[i2].index > solverCache.index) {
            int i3 = 0;
            int i4;
            while (true) {
                i4 = this.size;
                if (i3 >= i4) {
                    break;
                }
                this.tempRows[i3] = this.rows[i3];
                i3++;
            }
            ReferenceTracker[] referenceTrackerArr4 = this.tempRows;
            Arrays.sort(referenceTrackerArr4, 0, i4, new RecordComparator((byte) 0));
            for (int i5 = 0; i5 < this.size; i5++) {
                this.rows[i5] = this.tempRows[i5];
            }
        }
        // Marks membership before registering this row with the variable, which is what
        // removeVariable later clears.
        solverCache.inUse = true;
        solverCache.addConstraint(this);
    }

    // Picks the allowed variable with the lowest strength vector, compared from the highest level down.
    @Override // unnamed.SolverRow
    public final ReferenceTracker pickEntering(boolean[] zArr) {
        // Index into rows of the best candidate so far; -1 means none yet.
        int i2 = -1;
        candidates:
        for (int i3 = 0; i3 < this.size; i3++) {
            ReferenceTracker[] referenceTrackerArr = this.rows;
            ReferenceTracker solverCache = referenceTrackerArr[i3];
            // zArr is indexed by the variable's own index; a true entry excludes that variable.
            if (!zArr[solverCache.index]) {
                GoalRowCache goalRowCache = this.helper;
                goalRowCache.current = solverCache;
                int i4 = 8;
                // With no candidate yet, a variable qualifies only if its highest nonzero level is
                // negative. Example: levels 8 = 0 and 7 = -1 qualify, 8 = 0 and 7 = 2 do not, and
                // an all-zero vector does not.
                if (i2 == -1) {
                    while (true) {
                        if (i4 < 0) {
                            continue candidates;
                        }
                        float f = goalRowCache.current.matrixB[i4];
                        if (f > 0.0f) {
                            continue candidates;
                        }
                        if (f < 0.0f) {
                            break;
                        }
                        i4--;
                    }
                } else {
                    // Compared with the current best from level 8 down, the first level that
                    // differs decides: the variable replaces the best only if its value there is
                    // smaller. A tie on all nine levels keeps the earlier variable.
                    ReferenceTracker solverCache2 = referenceTrackerArr[i2];
                    while (true) {
                        if (i4 >= 0) {
                            float f2 = solverCache2.matrixB[i4];
                            float f3 = goalRowCache.current.matrixB[i4];
                            if (f3 == f2) {
                                i4--;
                                continue;
                            }
                            if (f3 < f2) {
                                break;
                            }
                        }
                        continue candidates;
                    }
                }
                i2 = i3;
            }
        }
        // Null means no allowed variable qualifies.
        if (i2 == -1) {
            return null;
        }
        return this.rows[i2];
    }

    public final void removeVariable(ReferenceTracker solverCache) {
        // The search is by reference. Later entries shift left, so the order is kept; if the
        // variable is absent, neither the array nor inUse changes.
        for (int i = 0; i < this.size; i++) {
            if (this.rows[i] == solverCache) {
                while (true) {
                    int i2 = this.size;
                    if (i < i2 - 1) {
                        ReferenceTracker[] referenceTrackerArr = this.rows;
                        referenceTrackerArr[i] = referenceTrackerArr[i + 1];
                        i++;
                    } else {
                        this.size = i2 - 1;
                        solverCache.inUse = false;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        GoalRowCache solverVariableValues = this.helper;
        String str = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.size; i++) {
            solverVariableValues.current = this.rows[i];
            // Each variable is printed through the helper's own toString, which is why current is
            // set first.
            str = new StringBuilder(str).append(solverVariableValues).append(" ").toString();
        }
        return str;
    }
}
