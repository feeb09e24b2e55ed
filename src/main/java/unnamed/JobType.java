package unnamed;

/** A kind of work the user can switch this phone to (is_turu_sec): its key and its name. */
public final class JobType {
    public final String code;
    public final String label;

    public JobType(String code, String label) {
        this.code = code;
        this.label = label;
    }
}
