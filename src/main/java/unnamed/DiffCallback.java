/*
 * Compares items of an old and a new list by position for a list diff, with kind choosing the item
 * type. Identity is a whole-item Checks.areEqual for every kind, while contents are compared by
 * diffKey for kind 0 and by itemKey otherwise; the size methods return the same result whatever
 * the kind.
 */
package unnamed;

import java.util.List;

public final class DiffCallback {
    public final List oldList;
    public final List newList;
    // 0: the lists hold DiffableItem entries, any other value: KeyedItem entries
    public final byte kind;

    public DiffCallback(List oldList, List newList, byte kindTag) {
        this.kind = kindTag;
        this.oldList = oldList;
        this.newList = newList;
    }

    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.kind) {
            case 0:
                return Checks.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
            default:
                return Checks.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
        }
    }

    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.kind) {
            case 0:
                // Kind 0 calls equals directly on the old item's diffKey, so that key must be
                // non-null; the other branch goes through Checks.areEqual. A position beyond a
                // list's size throws from List.get.
                return ((DiffableItem) this.oldList.get(oldItemPosition)).diffKey.equals(((DiffableItem) this.newList.get(newItemPosition)).diffKey);
            default:
                return Checks.areEqual(((KeyedItem) this.oldList.get(oldItemPosition)).itemKey, ((KeyedItem) this.newList.get(newItemPosition)).itemKey);
        }
    }

    public final int getNewListSize() {
        switch (this.kind) {
            case 0:
                return this.newList.size();
            default:
                return this.newList.size();
        }
    }

    public final int getOldListSize() {
        switch (this.kind) {
            case 0:
                return this.oldList.size();
            default:
                return this.oldList.size();
        }
    }
}
