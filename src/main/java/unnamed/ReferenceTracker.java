/*
 * Holds one solver variable's state together with the list of SolverRow objects that refer to it.
 * addConstraint adds a row at most once and doubles the array when it is full, and
 * removeConstraint deletes a row while keeping the others in order. removeAllConstraints asks
 * every listed row to substitute the given row and then empties the list. reset puts the fields
 * back to their defaults so the object can be reused.
 */
package unnamed;

import java.util.Arrays;

public final class ReferenceTracker {
    public float value;
    /**
     * -1 is both the initial value and the reset value for index and column.
     */
    public int index = -1;
    public int column = -1;
    public int type;
    public int flags = 0;
    public boolean locked = false;
    public final float[] matrixA = new float[9];
    public final float[] matrixB = new float[9];
    /**
     * Starts with 16 slots; only the first size entries are valid.
     */
    public SolverRow[] items = new SolverRow[16];
    public int size = 0;
    public int generation = 0;
    public boolean inUse;

    public ReferenceTracker(int i) {
        type = i;
    }

    /**
     * Compares by identity, so a row already in the list is ignored; with 16 rows in 16 slots, the
     * array grows to 32 before the new row goes into slot 16.
     */
    public final void addConstraint(SolverRow row) {
        int i = 0;
        while (true) {
            int i2 = this.size;
            if (i < i2) {
                if (this.items[i] != row) {
                    i++;
                } else {
                    return;
                }
            } else {
                SolverRow[] rows = this.items;
                if (i2 >= rows.length) {
                    this.items = (SolverRow[]) Arrays.copyOf(rows, rows.length * 2);
                }
                SolverRow[] grownRows = this.items;
                int i3 = this.size;
                grownRows[i3] = row;
                this.size = i3 + 1;
                return;
            }
        }
    }

    /**
     * Removes only the first identical row and shifts the later ones left; removing b from [a, b,
     * c] leaves [a, c] with size 2, while slot 2 still holds c beyond size.
     */
    public final void removeConstraint(SolverRow row) {
        int i = this.size;
        int i2 = 0;
        while (i2 < i) {
            if (this.items[i2] == row) {
                while (i2 < i - 1) {
                    SolverRow[] rows = this.items;
                    int i3 = i2 + 1;
                    rows[i2] = rows[i3];
                    i2 = i3;
                }
                this.size--;
                return;
            }
            i2++;
        }
    }

    /**
     * Slots up to size are nulled so the reused tracker no longer refers to old rows; type returns
     * to 5 whatever value the constructor set.
     */
    public final void reset() {
        this.type = 5;
        this.flags = 0;
        this.index = -1;
        this.column = -1;
        this.value = 0.0f;
        this.locked = false;
        int size2 = this.size;
        for (int i = 0; i < size2; i++) {
            this.items[i] = null;
        }
        this.size = 0;
        this.generation = 0;
        this.inUse = false;
        Arrays.fill(this.matrixB, 0.0f);
    }

    /**
     * substituteRow runs on every listed row before the list is emptied.
     */
    public final void removeAllConstraints(SolverRow row) {
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            this.items[i2].substituteRow(row, false);
        }
        this.size = 0;
    }

    @Override
    public final String toString() {
        // Prints only the index, so an unassigned tracker shows "-1".
        return "" + this.index;
    }

}
