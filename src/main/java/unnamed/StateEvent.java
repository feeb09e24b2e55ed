package unnamed;

/** A change of the courier's break state: whether a break is on, and when it changed. */
public final class StateEvent {
    public final boolean onBreak;
    public final long time;

    public StateEvent(boolean onBreak, long time) {
        this.onBreak = onBreak;
        this.time = time;
    }
}
