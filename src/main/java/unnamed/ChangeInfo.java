package unnamed;

/** A swiped row whose action waits for the list's animations: the row, whether it was given up, whether its own animation ended. */
public final class ChangeInfo {
    public final ItemHolder holder;
    public boolean skipped;
    public boolean ended = true;

    public ChangeInfo(ItemHolder holder) {
        this.holder = holder;
    }
}
