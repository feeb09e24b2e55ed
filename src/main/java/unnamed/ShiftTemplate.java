package unnamed;

import java.util.List;

/** A shift template: its name, the people (keys) it puts on shift, and the hours in minutes of the day. */
public final class ShiftTemplate {
    public final String name;
    public final List names;
    public final int start;
    public final int end;

    public ShiftTemplate(String name, List names, int start, int end) {
        this.name = name;
        this.names = names;
        this.start = start;
        this.end = end;
    }
}
