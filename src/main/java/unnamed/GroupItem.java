package unnamed;

/** A group header of the panel menu; its key is kept in kapaliGruplar while it is folded. */
public final class GroupItem {
    public final String key;

    public GroupItem(String key) {
        this.key = key;
    }
}
