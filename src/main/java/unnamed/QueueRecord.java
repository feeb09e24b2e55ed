package unnamed;

/**
 * The time of the courier's last package event, for the firm's queue: handed the courier's
 * sonPaketOlayiZamani under the queue's firm (or null: no firm, nothing is written), it writes the
 * time there.
 */
public final class QueueRecord implements ActionFunction {
    public final long time;

    public QueueRecord(long time) {
        this.time = time;
    }

    public final void deliver(DataStore ref) {
        if (ref != null) {
            ref.setValue(Long.valueOf(this.time));
        }
    }

    @Override
    public final Object apply2(Object ref) {
        deliver((DataStore) ref);
        return UnitValue.INSTANCE;
    }
}
