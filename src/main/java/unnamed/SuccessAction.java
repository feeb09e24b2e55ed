package unnamed;

/** Steps run once an account step has succeeded; the tag picks the step. */
public final class SuccessAction implements Task {
    public final byte kind;

    public SuccessAction(byte kind) {
        this.kind = kind;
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
        }
        return UnitValue.INSTANCE;
    }
}
