/*
 * Works as a stack over a fixed array. push and addIfAbsent write at index count and then
 * increment it, and pop takes the item at count - 1 and clears that slot. count always stays
 * between 0 and items.length and is the only record of which slots are filled.
 */
package unnamed;

// Mode 0 is a pool of a given size; mode 1 holds up to 256 entries and rejects duplicates.
public class ObjectPool {
    public final Object[] items;
    public final byte mode;
    public int count;

    public ObjectPool(final int maxSize) {
        this.mode = 0;
        if (maxSize <= 0) {
            ErrorReporter.reportError("The max pool size must be > 0");
            // A size of zero or less is reported and construction ends by throwing, so no pool is
            // built for it.
            throw null;
        }
        this.items = new Object[maxSize];
    }

    public ObjectPool() {
        this.mode = 1;
        this.items = new Object[256];
    }

    public Object pop() {
        final byte mode = this.mode;
        final Object[] items = this.items;
        Object o = null;
        switch (mode) {
            default: {
                final int count = this.count;
                if (count > 0) {
                    // An empty pool returns null. Otherwise the top item is removed and its slot
                    // set to null, so the array no longer holds a reference to it.
                    o = items[count - 1];
                    items[count - 1] = null;
                    this.count = count - 1;
                }
                return o;
            }
            case 0: {
                final int count = this.count;
                if (count > 0) {
                    o = items[count - 1];
                    // In mode 0, a null item stored in the top slot throws here before count
                    // changes.
                    o.getClass();
                    items[count - 1] = null;
                    --this.count;
                }
                return o;
            }
        }
    }

    public void push(final SolverRow solverRow) {
        final int count = this.count;
        final Object[] items = this.items;
        // When the pool is full, the row is dropped and the caller gets no signal.
        if (count < items.length) {
            items[count] = solverRow;
            this.count = count + 1;
        }
    }

    public boolean addIfAbsent(final Object o) {
        // The duplicate test uses identity (==), not equals, and scans every filled slot, so its
        // cost grows with count.
        for (int count = this.count, i = 0; i < count; ++i) {
            if (this.items[i] == o) {
                MiscHelper.throwIllegalStateMessage("Already in the pool!");
                return false;
            }
        }
        // Returns false when full, for example once 256 entries are held in mode 1.
        if (this.count >= this.items.length) {
            return false;
        }
        this.items[this.count] = o;
        ++this.count;
        return true;
    }
}
