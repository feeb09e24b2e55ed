package unnamed;

/** A kind of work offered on the job-ad screen, under another name (see JobType): its key (adi) and its name. */
public final class WorkType {
    public final String adi;
    public final String label;

    public WorkType(String adi, String label) {
        this.adi = adi;
        this.label = label;
    }
}
