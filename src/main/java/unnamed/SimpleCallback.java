package unnamed;

/**
 * A step with nothing left to do: the caller's choice is already applied when it runs (16: the
 * neighbourhoods chosen in the job-ad filter, which the check boxes keep up to date).
 */

public final class SimpleCallback implements Task {
    public final byte kind;

    public SimpleCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        return UnitValue.INSTANCE;
    }
}
