package unnamed;

/** Steps run once an account step or a save has succeeded; the tag picks the step. */
public final class SuccessAction implements Task {
    public final byte kind;

    public final Object next;

    public SuccessAction(byte kind) {
        this(null, kind);
    }

    public SuccessAction(Object next, byte kind) {
        this.kind = kind;
        this.next = next;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 1:
            case 2:
                // The courier (2) or company owner (1) is registered: the sign-up's session ends,
                // and they sign in from the login screen like every later time.
                AuthSession.signOut();
                break;
            case 15:
                // The courier's collection records were saved: the screen's step follows.
                ((Task) this.next).execute();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
