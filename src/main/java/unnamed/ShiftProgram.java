package unnamed;

// One day's shift from the stored program: start and end times, "HH:mm-HH:mm", or a day off.
public final class ShiftProgram {
    public final long start;
    public final long end;
    public final String range;
    public final boolean dayOff;

    public ShiftProgram(long start, long end, String range, boolean dayOff) {
        this.start = start;
        this.end = end;
        this.range = range;
        this.dayOff = dayOff;
    }
}
