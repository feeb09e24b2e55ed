package unnamed;

/** Kind 6: the outcome of trying one's own key (null, or why it failed), for the account's status. */
public final class OrderHistory implements ActionFunction {
    public final byte kind;
    public final Object activity;
    public final Object account;

    public OrderHistory(Object activity, Object account, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final Object apply2(Object error) {
        return new ActivityCallback3(activity, account, kind).apply2(error);
    }
}
